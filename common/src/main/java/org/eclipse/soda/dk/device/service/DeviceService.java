package org.eclipse.soda.dk.device.service;

/**
 * A device: once started it connects to its hardware, and stopping it disconnects.
 */
public interface DeviceService {
	void start();

	void stop();

	/**
	 * Returns true while the device is connected to its hardware.
	 */
	boolean isConnected();
}
