/*
 * Stand-in for the Eclipse IDE's workspace API (org.eclipse.core.runtime.CoreException): the failure
 * of a workspace or Java model operation.
 */
package org.eclipse.core.runtime;

public class CoreException extends Exception {
	private static final long serialVersionUID = 1L;

	public CoreException(String message) {
		super(message);
	}
}
