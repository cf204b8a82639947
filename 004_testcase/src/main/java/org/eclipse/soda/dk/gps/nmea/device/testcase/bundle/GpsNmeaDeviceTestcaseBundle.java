package org.eclipse.soda.dk.gps.nmea.device.testcase.bundle;

import junit.textui.TestRunner;

import org.eclipse.soda.dk.device.testcase.bundle.DeviceTestcaseBundle;
import org.eclipse.soda.dk.gps.nmea.device.testcase.GpsNmeaDeviceTestcase;

/**
 * A GpsNmeaDeviceTestcaseBundle is an OSGi Bundle that runs the GpsNmeaDeviceTestcase.
 */
public class GpsNmeaDeviceTestcaseBundle extends DeviceTestcaseBundle {
	/**
	 * Run GpsNmeaDeviceTestcase
	 */
	public void run() {
		// Unlike main, this does not call System.exit, so the hosting framework keeps running.
		TestRunner.run(GpsNmeaDeviceTestcase.class);
	}
}
