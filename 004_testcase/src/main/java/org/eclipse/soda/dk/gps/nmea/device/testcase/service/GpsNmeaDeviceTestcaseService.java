package org.eclipse.soda.dk.gps.nmea.device.testcase.service;

/**
 * The GpsNmeaDeviceTestcaseService interface is the service API interface provided by the
 * GpsNmeaDeviceTestcase Bundle.
 */
public interface GpsNmeaDeviceTestcaseService {
	/**
	 * SERVICE_NAME equals this interface's fully qualified name, so moving or renaming the
	 * interface means updating this string by hand.
	 */
	public static final String SERVICE_NAME = "org.eclipse.soda.dk.gps.nmea.device.testcase.service.GpsNmeaDeviceTestcaseService"; //$NON-NLS-1$
	public static final String MANAGED_SERVICE_NAME = "org.eclipse.soda.dk.gps.nmea.device.testcase.managed.GpsNmeaDeviceTestcaseManaged"; //$NON-NLS-1$
	public static final String FACTORY_SERVICE_NAME = "org.eclipse.soda.dk.gps.nmea.device.testcase.factory.GpsNmeaDeviceTestcaseFactory"; //$NON-NLS-1$
}
