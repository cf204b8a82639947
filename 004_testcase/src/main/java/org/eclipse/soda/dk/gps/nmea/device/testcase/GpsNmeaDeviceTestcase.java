package org.eclipse.soda.dk.gps.nmea.device.testcase;

import junit.textui.TestRunner;

import org.eclipse.soda.dk.device.service.DeviceService;
import org.eclipse.soda.dk.device.testcase.DeviceTestcase;
import org.eclipse.soda.dk.gps.nmea.device.GpsNmeaDevice;
import org.eclipse.soda.dk.gps.nmea.device.testcase.service.GpsNmeaDeviceTestcaseService;

/**
 * This class is the TestCase for testing GpsNmeaDevice
 */
public class GpsNmeaDeviceTestcase extends DeviceTestcase implements GpsNmeaDeviceTestcaseService {
	/**
	 * Creates a GpsNmeaDeviceTestcase
	 */
	public GpsNmeaDeviceTestcase() {
		super();
	}

	/**
	 * Creates a GpsNmeaDeviceTestcase
	 * @param name name of testcase.
	 */
	public GpsNmeaDeviceTestcase(final String name) {
		super(name);
	}

	/**
	 * Launch testcase
	 * @param arguments command line arguments. Currently ignored.
	 */
	public static void main(final String[] arguments) {
		TestRunner.run(GpsNmeaDeviceTestcase.class);
		// Ends the JVM once the text run returns, with status 0 whatever the test results were.
		System.exit(0);
	}

	/**
	 * Creates GpsNmeaDevice
	 * @return device created
	 */
	public DeviceService createDevice() {
		// Each call returns a new GpsNmeaDevice, not a shared instance.
		return new GpsNmeaDevice();
	}
}
