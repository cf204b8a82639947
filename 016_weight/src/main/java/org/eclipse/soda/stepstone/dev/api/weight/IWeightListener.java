package org.eclipse.soda.stepstone.dev.api.weight;

/**
 * Receives batches of readings; register implementations through IWeightService.addListener.
 */
public interface IWeightListener {

	/**
	 * This method is called when one or more Weights have been reported from the
	 * device.  This is the callback the plumbing will use to deliver weights to
	 * the StepStone application.
	 * @param weightReadings The weight readings sent by the device.
	 */
	void readingsAcquired(IWeightReading[] weightReadings);

}
