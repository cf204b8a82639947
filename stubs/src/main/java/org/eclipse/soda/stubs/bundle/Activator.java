/*
 * Activator of the stubs bundle: it registers the stand-ins for the parts of the program that are
 * not here.
 */
package org.eclipse.soda.stubs.bundle;

import org.eclipse.soda.stepstone.backend.service.communications.IEdgeRegistryService;
import org.eclipse.soda.stepstone.backend.service.communications.IMessageProcessor;
import org.eclipse.soda.stubs.backend.EdgeRegistry;
import org.eclipse.soda.stubs.backend.PrintingMessageProcessor;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class Activator implements BundleActivator {

	public void start(BundleContext context) {
		context.registerService(IMessageProcessor.SERVICE_NAME, new PrintingMessageProcessor(), null);
		context.registerService(IEdgeRegistryService.SERVICE_NAME, new EdgeRegistry(), null);
	}

	public void stop(BundleContext context) {
	}
}
