/*
 * Runs the GPS NMEA device test case through JUnit with the port setting pointing at different
 * files. On a recorded receiver file all three tests pass. On a file with no sentence of valid
 * checksum, and on a named pipe that sends nothing, testStartConnects fails. It also starts an
 * embedded framework and waits for the bundle's run to print its result.
 */
package org.eclipse.soda.dk.gps.nmea.device.testcase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;

import junit.framework.TestCase;
import junit.framework.TestResult;
import junit.framework.TestSuite;

import org.eclipse.soda.dk.gps.nmea.device.GpsNmeaDevice;
import org.eclipse.soda.sat.core.framework.EmbeddedFramework;
import org.osgi.framework.launch.Framework;

public class GpsNmeaDeviceTestcaseTest extends TestCase {

	protected void setUp() {
		System.setProperty(GpsNmeaDevice.PORT_PROPERTY, "stubs/gps/receiver.nmea");
	}

	protected void tearDown() {
		System.clearProperty(GpsNmeaDevice.PORT_PROPERTY);
	}

	public void testDeviceTestcasePassesOnTheReceiversPort() {
		TestResult result = new TestResult();
		new TestSuite(GpsNmeaDeviceTestcase.class).run(result);
		assertEquals(3, result.runCount());
		assertTrue(result.wasSuccessful());
	}

	public void testDeviceTestcaseFailsWhenNoSentenceHasAValidChecksum() throws Exception {
		File port = File.createTempFile("bad", ".nmea");
		// The second line has no leading $ and the third no *hh ending; the test expects the first
		// line's checksum to fail as well, so the device never connects.
		Files.write(port.toPath(), "$GPGGA,123519,4807.038,N,01131.000,E,1,08,0.9,545.4,M,46.9,M,,*48\nGPGSA,A,3*39\n$GPGSA,A,3\n".getBytes("US-ASCII"));
		System.setProperty(GpsNmeaDevice.PORT_PROPERTY, port.getPath());
		TestResult result = new TestResult();
		try {
			new GpsNmeaDeviceTestcase("testStartConnects").run(result);
		} finally {
			port.delete();
		}
		assertEquals(1, result.failureCount());
	}

	public void testDeviceTestcaseEndsOnASilentPort() throws Exception {
		File port = new File(System.getProperty("java.io.tmpdir"), "silent" + System.nanoTime() + ".nmea");
		// Needs mkfifo; on the pipe, ready() stays false, so the device's reader sleeps and polls
		// instead of blocking in readLine.
		assertEquals(0, new ProcessBuilder("mkfifo", port.getPath()).start().waitFor());
		// A sender that keeps the port open and sends nothing.
		RandomAccessFile sender = new RandomAccessFile(port, "rw");
		System.setProperty(GpsNmeaDevice.PORT_PROPERTY, port.getPath());
		final TestResult result = new TestResult();
		Thread run = new Thread() {
			public void run() {
				new GpsNmeaDeviceTestcase("testStartConnects").run(result);
			}
		};
		run.start();
		// Allows the connect wait plus 5 s; a thread still alive means the test case did not end
		// on the silent port.
		run.join(GpsNmeaDeviceTestcase.CONNECT_TIMEOUT + 5000);
		try {
			assertFalse("the test case does not end on a silent port", run.isAlive());
			assertEquals(1, result.failureCount());
		} finally {
			sender.close();
			port.delete();
		}
	}

	public void testBundleRunsTheTestcase() throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		System.setOut(new PrintStream(output, true));
		Framework framework = EmbeddedFramework.start(new String[] {"004_testcase"});
		try {
			// Polls up to 200 times 50 ms for the line OK (3 tests) in the captured output,
			// printing that output if it never appears.
			for (int wait = 0; output.toString().indexOf("OK (3 tests)") < 0; wait++) {
				assertTrue(output.toString(), wait < 200);
				Thread.sleep(50);
			}
		} finally {
			// Restores the console before stopping the framework, even when the wait fails.
			System.setOut(console);
			EmbeddedFramework.stop(framework);
		}
	}
}
