/*
 * Activator of the stubs bundle: it registers the stand-ins for the parts of the program that are
 * not here, and installs the sample simulator panel through the simulator window's service when
 * that appears.
 */
package org.eclipse.soda.stubs.bundle;

import org.eclipse.soda.stepstone.backend.service.communications.IEdgeRegistryService;
import org.eclipse.soda.stepstone.backend.service.communications.IMessageProcessor;
import org.eclipse.soda.stepstone.dev.sim.service.IDeviceSimulatorService;
import org.eclipse.soda.stepstone.dev.sim.swt.shell.service.IDeviceSimulatorSwtShellService;
import org.eclipse.soda.stepstone.swt.display.service.ISwtDisplayService;
import org.eclipse.soda.stubs.backend.EdgeRegistry;
import org.eclipse.soda.stubs.backend.PrintingMessageProcessor;
import org.eclipse.soda.stubs.display.SwtDisplayService;
import org.eclipse.soda.stubs.simulator.DeviceSimulator;
import org.eclipse.soda.stubs.simulator.SampleSimulatorPanel;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.ServiceRegistration;
import org.osgi.util.tracker.ServiceTracker;

public class Activator implements BundleActivator {
	private SwtDisplayService display = new SwtDisplayService();

	private ServiceRegistration simulatorRegistration;

	private ServiceRegistration displayRegistration;

	private ServiceTracker shellTracker;

	public void start(BundleContext context) {
		context.registerService(IMessageProcessor.SERVICE_NAME, new PrintingMessageProcessor(), null);
		context.registerService(IEdgeRegistryService.SERVICE_NAME, new EdgeRegistry(), null);
		String groups = context.getProperty(DeviceSimulator.GROUPS_PROPERTY);
		DeviceSimulator simulator = new DeviceSimulator((groups == null ? "scale,thermometer" : groups).split(",")); //$NON-NLS-1$ //$NON-NLS-2$
		simulatorRegistration = context.registerService(IDeviceSimulatorService.SERVICE_NAME, simulator, null);
		displayRegistration = context.registerService(ISwtDisplayService.SERVICE_NAME, display, null);
		shellTracker = new ServiceTracker(context, IDeviceSimulatorSwtShellService.SERVICE_NAME, null) {
			public Object addingService(ServiceReference reference) {
				IDeviceSimulatorSwtShellService shell = (IDeviceSimulatorSwtShellService) super.addingService(reference);
				shell.installPanel(new SampleSimulatorPanel());
				return shell;
			}
		};
		shellTracker.open();
	}

	/**
	 * The simulator and display services go before the display is disposed, so that the window
	 * that uses them closes first.
	 */
	public void stop(BundleContext context) {
		shellTracker.close();
		simulatorRegistration.unregister();
		displayRegistration.unregister();
		display.dispose();
	}
}
