package org.eclipse.soda.stepstone.dev.sim.swt.shell.service;

import org.eclipse.soda.stepstone.dev.sim.framework.DeviceGroup;
import org.eclipse.swt.widgets.Composite;

/**
 * The label is both the panelCombo text and the lookup key. Children built in loadComposite are
 * disposed when another panel is shown.
 */
public interface ISimulatorPanel {

	/**
	 * Returns the label for this panel when it is displayed
	 * in the context of the simulator.
	 * @return the label for this panel.
	 */
	public String getLabel();

	/**
	 * Loads this panel into the parent composite.
	 * @param theParent the parent <code>Composite</code>.
	 */
	public void loadComposite(Composite theParent);

	/**
	 * Notifies this panel that a different DeviceGroup has
	 * been selected.
	 * @param theDeviceGroup the newly selected DeviceGroup, or null if there is none.
	 */
	public void selectedDeviceGroupChanged(DeviceGroup theDeviceGroup);

}
