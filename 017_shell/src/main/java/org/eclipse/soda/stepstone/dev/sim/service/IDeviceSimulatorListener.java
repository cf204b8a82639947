package org.eclipse.soda.stepstone.dev.sim.service;

import org.eclipse.soda.stepstone.dev.sim.framework.DeviceGroup;

/**
 * Told when the device simulator's list of device groups changes and when a simulated device
 * receives a message.
 */
public interface IDeviceSimulatorListener {
	public void deviceGroupListChanged();

	public void receivedMessage(String theDeviceId, String theMessage, DeviceGroup theDeviceGroup);
}
