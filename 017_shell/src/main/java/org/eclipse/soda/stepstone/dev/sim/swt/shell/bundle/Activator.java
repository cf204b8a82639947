/*
 * Bundle activator that creates the simulator shell, binds it to the imported display and
 * simulator services, and exports it as the shell service. deactivate unbinds it, which closes the
 * window and drops the services.
 */
package org.eclipse.soda.stepstone.dev.sim.swt.shell.bundle;

import org.eclipse.soda.sat.core.framework.BaseBundleActivator;
import org.eclipse.soda.stepstone.dev.sim.service.IDeviceSimulatorService;
import org.eclipse.soda.stepstone.dev.sim.swt.shell.DeviceSimulatorSwtShell;
import org.eclipse.soda.stepstone.dev.sim.swt.shell.service.IDeviceSimulatorSwtShellService;
import org.eclipse.soda.stepstone.swt.display.service.ISwtDisplayService;

public class Activator extends BaseBundleActivator
{	
	private DeviceSimulatorSwtShell deviceSimulatorSwtShell;

	protected void activate() {
		deviceSimulatorSwtShell = new DeviceSimulatorSwtShell();
		// bind opens the window before the export, so users of the exported service get a shell
		// whose widgets already exist.
		deviceSimulatorSwtShell.bind(getSwtDisplayService(),getDeviceSimulatorService());
		addExportedService(IDeviceSimulatorSwtShellService.SERVICE_NAME,deviceSimulatorSwtShell,null);
	}

	protected void deactivate() {
		// unbind removes the listener and disposes the window before the reference is dropped.
		deviceSimulatorSwtShell.unbind();
		deviceSimulatorSwtShell = null;
	}

	private IDeviceSimulatorService getDeviceSimulatorService() {
		return (IDeviceSimulatorService)getImportedService(IDeviceSimulatorService.SERVICE_NAME);
	}

	private ISwtDisplayService getSwtDisplayService() {
		return (ISwtDisplayService)getImportedService(ISwtDisplayService.SERVICE_NAME);
	}

	/**
	 * These are the same two service names the private getters look up.
	 */
	protected String[] getImportedServiceNames() {
		return new String[] {IDeviceSimulatorService.SERVICE_NAME,ISwtDisplayService.SERVICE_NAME};
	}
}
