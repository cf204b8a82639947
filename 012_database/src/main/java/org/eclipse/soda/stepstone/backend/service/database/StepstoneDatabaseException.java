/*
 * Unchecked exception for database failures, so callers need not declare or catch it; it can carry
 * a message, a cause, or both.
 */
package org.eclipse.soda.stepstone.backend.service.database;

@SuppressWarnings("serial")
public class StepstoneDatabaseException extends RuntimeException {
    @SuppressWarnings("unused")
	static final long serialVersionUID = 0;

	public StepstoneDatabaseException(String message) {
		super(message);
	}

	public StepstoneDatabaseException(Throwable cause) {
		super(cause);
	}

	public StepstoneDatabaseException(String message, Throwable cause) {
		super(message, cause);
	}

}
