/*
 * Contract for registering and removing listeners that receive device weight readings.
 */
package org.eclipse.soda.stepstone.dev.api.weight;

public interface IWeightService {

	/**
	 * Holds this interface's fully qualified class name.
	 */
	public static final String SERVICE_NAME = IWeightService.class.getName();

	void addListener(final IWeightListener listener);

	void removeListener(IWeightListener listener);

}
