package org.eclipse.soda.dk.device.testcase;

import junit.framework.TestCase;

import org.eclipse.soda.dk.device.service.DeviceService;

/**
 * Tests the life cycle of the device that createDevice() returns: once started it connects within
 * a bounded wait, once stopped it is disconnected, and it can be started again.
 */
public abstract class DeviceTestcase extends TestCase {
	/**
	 * How long a started device may take to connect, in milliseconds.
	 */
	public static final long CONNECT_TIMEOUT = 5000;

	private DeviceService device;

	public DeviceTestcase() {
		super();
	}

	public DeviceTestcase(final String name) {
		super(name);
	}

	public abstract DeviceService createDevice();

	protected void setUp() throws Exception {
		device = createDevice();
	}

	protected void tearDown() throws Exception {
		device.stop();
	}

	/**
	 * Fails unless the device says it is connected within CONNECT_TIMEOUT.
	 */
	protected void assertConnects() throws InterruptedException {
		long end = System.currentTimeMillis() + CONNECT_TIMEOUT;
		while (!device.isConnected()) {
			assertTrue("device did not connect within " + CONNECT_TIMEOUT + " ms", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	public void testStartConnects() throws InterruptedException {
		device.start();
		assertConnects();
	}

	public void testStopDisconnects() throws InterruptedException {
		device.start();
		assertConnects();
		device.stop();
		assertFalse("device is still connected after stop", device.isConnected());
	}

	public void testStartAgain() throws InterruptedException {
		device.start();
		assertConnects();
		device.stop();
		device.start();
		assertConnects();
	}
}
