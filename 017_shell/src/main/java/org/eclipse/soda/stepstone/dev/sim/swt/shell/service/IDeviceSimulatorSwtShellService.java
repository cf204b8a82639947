package org.eclipse.soda.stepstone.dev.sim.swt.shell.service;

import org.eclipse.soda.stepstone.dev.sim.framework.DeviceGroup;
import org.eclipse.swt.widgets.Display;

/**
 * Service through which panels are shown in the simulator window and learn which device group is
 * selected.
 */
public interface IDeviceSimulatorSwtShellService
{
	/**
	 * Fully qualified interface name, used as the key when the service is exported and imported.
	 */
	public static final String SERVICE_NAME = IDeviceSimulatorSwtShellService.class.getName();
	
	/**
	 * Install a panel in the simulator shell.
	 * @param panel The panel to install.
	 */
	public void installPanel(ISimulatorPanel panel);
	/**
	 * Uninstall a panel in the simulator shell.
	 * @param panel The panel to uninstall.
	 */
	public void uninstallPanel(ISimulatorPanel panel);
	
	/**
	 * Get the associated <code>Display</code>.
	 * @return The <code>Display</code> used by the <code>IDeviceSimulatorSwtShellService</code>.
	 */
	public Display getDisplay();

	/**
	 * Get the currently selected DeviceGroup.
	 * @return The currently selected DeviceGroup.
	 */
	public DeviceGroup getSelectedDeviceGroup();
}
