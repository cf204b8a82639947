package org.eclipse.soda.stepstone.dev.sim.framework;

/**
 * A group of simulated devices, named by its id.
 */
public class DeviceGroup {
	private String id;

	public DeviceGroup(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
