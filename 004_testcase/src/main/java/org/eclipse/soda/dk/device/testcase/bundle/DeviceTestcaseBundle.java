package org.eclipse.soda.dk.device.testcase.bundle;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * A bundle that runs a device test case: starting it runs run() on a thread of its own.
 */
public abstract class DeviceTestcaseBundle implements BundleActivator, Runnable {

	public void start(BundleContext context) {
		Thread thread = new Thread(this, getClass().getName());
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * A run in progress is left to finish on its own.
	 */
	public void stop(BundleContext context) {
	}
}
