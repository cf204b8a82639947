package org.eclipse.soda.stepstone.dev.sim.service;

import org.eclipse.soda.stepstone.dev.sim.framework.DeviceGroup;

/**
 * The device simulator: the groups of simulated devices, and the listeners told of their changes
 * and messages.
 */
public interface IDeviceSimulatorService {
	public static final String SERVICE_NAME = IDeviceSimulatorService.class.getName();

	public DeviceGroup[] getDeviceGroups();

	/**
	 * Returns the device group with that id, or null when there is none.
	 */
	public DeviceGroup getDeviceGroup(String id);

	/**
	 * Adds a listener under a key, replacing any listener added under the same key.
	 */
	public void addListener(String key, IDeviceSimulatorListener listener);

	public void removeListener(String key);
}
