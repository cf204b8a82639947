package org.eclipse.soda.stepstone.dev.api.weight;

import java.util.Date;

/**
 * One device's measurement; both units are ints, so neither holds fractions.
 */
public interface IWeightReading {
	/**
	 * @return The number of pounds in the weight reading.
	 */
	int getWeightPounds();

	/**
	 * @return The number of kilograms in the weight reading.
	 */
	int getWeightKilograms();

	/**
	 * @return The date at which the weight was measured.
	 */
	Date getMeasurementDate();
	
	/**
	 * @return The ID of the device which took the measurement.
	 */
	String getDeviceID();
}
