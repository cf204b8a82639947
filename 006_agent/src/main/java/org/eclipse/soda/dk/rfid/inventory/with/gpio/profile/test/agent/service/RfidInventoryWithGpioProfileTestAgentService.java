/*
 * Gives the fully qualified names of the test agent's service, managed service and factory as
 * string constants.
 */
package org.eclipse.soda.dk.rfid.inventory.with.gpio.profile.test.agent.service;

/**
 * The RfidInventoryWithGpioProfileTestAgentService interface is the service API interface provided
 * by the RfidInventoryWithGpioProfileTestAgent.
 */
public interface RfidInventoryWithGpioProfileTestAgentService {
	public static final String SERVICE_NAME = "org.eclipse.soda.dk.rfid.inventory.with.gpio.profile.test.agent.service.RfidInventoryWithGpioProfileTestAgentService"; //$NON-NLS-1$
	/**
	 * Unlike SERVICE_NAME, which is this interface's own name, this and the factory name point
	 * into the managed and factory packages.
	 */
	public static final String MANAGED_SERVICE_NAME = "org.eclipse.soda.dk.rfid.inventory.with.gpio.profile.test.agent.managed.RfidInventoryWithGpioProfileTestAgentManaged"; //$NON-NLS-1$
	public static final String FACTORY_SERVICE_NAME = "org.eclipse.soda.dk.rfid.inventory.with.gpio.profile.test.agent.factory.RfidInventoryWithGpioProfileTestAgentFactory"; //$NON-NLS-1$
}
