/*
 * Collects the fully qualified class names and the method or member names the agent generator
 * refers to. As interface constants, they can be used unqualified by any type that implements the
 * interface.
 */
package com.ibm.agent.gen.model.elements;

public interface AgentGenerationConstants {
	/**
	 * Default superclass returned by AgentElement.getSuperClass when the agent node has no
	 * superclass attribute.
	 */
	String CLASS_ABSTRACT_READER_AGENT = "com.ibm.kimono.abstractreaderagent.AbstractReaderAgent";
	/**
	 * Fixed superclass returned by AgentTestElement.getSuperClass; unlike the agent and model
	 * defaults, no attribute can override it.
	 */
	String CLASS_AGENT_TEST_SUPERCLASS = "com.ibm.kimono.reader.agent.test.KimonoReaderAgentTest";
	String CLASS_IRFID_READER = "com.ibm.kimono.abstractreader.IRfidReader";
	String CLASS_DICTIONARY = "java.util.Dictionary";
	String CLASS_MANAGED_SERVICE_FACTORY_BUNDLE_ACTIVATOR = "org.eclipse.soda.sat.base.framework.ManagedServiceFactoryBundleActivator";
	String CLASS_EDGE_CONFIGURATION_SERVICE = "com.ibm.witt.robe.edge.configuration.service.EdgeConfigurationService";
	String CLASS_FACTORY_CONFIGURATION_ADVISOR = "com.ibm.witt.robe.edge.configuration.service.FactoryConfigurationAdvisor";
	String CLASS_IMANAGED_SERVICE_FACTORY_ADVISOR = "org.eclipse.soda.sat.base.framework.interfaces.IManagedServiceFactoryAdvisor";
	/**
	 * Default superclass returned by AgentModelElement.getSuperClass when no superclass attribute
	 * is given.
	 */
	String CLASS_ABSTRACT_RFID_READER = "com.ibm.kimono.abstractreader.AbstractRfidReader";
	String CLASS_RFID_READER_LISTENER = "com.ibm.kimono.abstractreader.RfidReaderListener";
	String CLASS_MODEL_TEST_SUPERCLASS = "com.ibm.kimono.reader.test.KimonoReaderTest";
	/**
	 * The entries from here on are plain identifier strings rather than class names.
	 */
	String DESTROY_EXPORTED_SERVICES = "destroyExportedServices";
	String CREATE_EXPORTED_SERVICES = "createExportedServices";
	String CREATE_ADVISOR = "createAdvisor";
	String CREATE_MODEL = "createModel";
	String CREATE_AGENT = "createAgent";
	String PROPERTIES = "properties";
	String CREATE_DEVICE = "createDevice";
	String CONSTANTS = "constants";
	String GET_IMPORTED_SERVICE_NAMES = "getImportedServiceNames";
	String CONFIGURATION_ADVISOR = "configurationAdvisor";
	String GET_EDGE_CONFIGURATION_SERVICE = "getEdgeConfigurationService";
	String GET_IMPORTED_SERVICE = "getImportedService";
}
