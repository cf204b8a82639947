/*
 * Stand-in for the device simulator, which is not here: it holds device groups by id and tells
 * its listeners when their list changes.
 */
package org.eclipse.soda.stubs.simulator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.soda.stepstone.dev.sim.framework.DeviceGroup;
import org.eclipse.soda.stepstone.dev.sim.service.IDeviceSimulatorListener;
import org.eclipse.soda.stepstone.dev.sim.service.IDeviceSimulatorService;

public class DeviceSimulator implements IDeviceSimulatorService {
	/**
	 * The setting that names the device groups, separated by commas.
	 */
	public static final String GROUPS_PROPERTY = "org.eclipse.soda.stepstone.dev.sim.groups"; //$NON-NLS-1$

	private List groups = new ArrayList();

	private Map listeners = new LinkedHashMap();

	public DeviceSimulator(String[] groupIds) {
		setDeviceGroups(groupIds);
	}

	public synchronized DeviceGroup[] getDeviceGroups() {
		return (DeviceGroup[]) groups.toArray(new DeviceGroup[groups.size()]);
	}

	public synchronized DeviceGroup getDeviceGroup(String id) {
		for (Iterator iterator = groups.iterator(); iterator.hasNext();) {
			DeviceGroup group = (DeviceGroup) iterator.next();
			if (group.getId().equals(id)) {
				return group;
			}
		}
		return null;
	}

	public synchronized void addListener(String key, IDeviceSimulatorListener listener) {
		listeners.put(key, listener);
	}

	public synchronized void removeListener(String key) {
		listeners.remove(key);
	}

	/**
	 * Makes the groups with these ids the simulator's list, keeping the groups that stay, and
	 * tells the listeners.
	 */
	public void setDeviceGroups(String[] groupIds) {
		List told;
		synchronized (this) {
			List changed = new ArrayList();
			for (int i = 0; i < groupIds.length; i++) {
				DeviceGroup group = getDeviceGroup(groupIds[i]);
				changed.add(group == null ? new DeviceGroup(groupIds[i]) : group);
			}
			groups = changed;
			told = new ArrayList(listeners.values());
		}
		for (Iterator iterator = told.iterator(); iterator.hasNext();) {
			((IDeviceSimulatorListener) iterator.next()).deviceGroupListChanged();
		}
	}
}
