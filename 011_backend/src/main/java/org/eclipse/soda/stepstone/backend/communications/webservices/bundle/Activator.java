package org.eclipse.soda.stepstone.backend.communications.webservices.bundle;

import java.io.IOException;
import java.io.InputStream;
import java.util.Dictionary;
import java.util.Hashtable;

import org.apache.axis2.transport.http.AxisServlet;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.equinox.http.helper.BundleEntryHttpContext;
import org.eclipse.soda.sat.core.framework.BaseBundleActivator;
import org.eclipse.soda.sat.core.util.LogUtility;
import org.eclipse.soda.stepstone.backend.common.realm.EdgeProxy;
import org.eclipse.soda.stepstone.backend.communications.webservices.WebservicesCommunications;
import org.eclipse.soda.stepstone.backend.communications.webservices.WebservicesConstants;
import org.eclipse.soda.stepstone.backend.service.communications.IEdgeProxy;
import org.eclipse.soda.stepstone.backend.service.communications.IEdgeRegistryService;
import org.eclipse.soda.stepstone.backend.service.communications.IMessageProcessor;
import org.osgi.service.http.HttpService;

/**
 * 
 * Activate the the component. This is the entry point for the OSGi system to 
 * start it. It will load the AxisServlet into the servlet engine and establish
 * the initial configuration for the communications to the edge.
 */
public class Activator extends BaseBundleActivator {
	/** 
	 * The edge name.
	 */
	private static final String EDGE_NAME = "edge01"; 
	
	/**
	 * Alias for the services.
	 */
	private static final String SERVICES_ALIAS = "/services"; 
	
	/** 
	 * Bind the edge registry service. Once this is bound it is remembered and used
	 * throughout the execution.
	 */
	private IEdgeRegistryService edgeRegistry; 
	
	/**
	 * The HttpService used to register the AxisServlet.
	 */
	private HttpService httpService;

	/**
	 * Override's BaseBundleActivator.start().
	 */
	protected void start() {

		// Only when the property is exactly "true" is the processor import narrowed to services
		// registered with the same property, so tests get their own processor.
		if (System.getProperty("org.soda.stepstone.backend.test") != null) {
			if (System.getProperty("org.soda.stepstone.backend.test").equals("true")) {
				final String filter = "(org.soda.stepstone.backend.test=true)";
				addImportedServiceFilter(IMessageProcessor.SERVICE_NAME, filter);
			}
		}
	}

	/**
	 * Override's BaseBundleActivator.activate().
	 */
	protected void activate() {

		// Step 1: Get/bind the implementation of the IMessageProcessor
		IMessageProcessor messageProcessor = getIMessageProcessor();

		// Step 2: Get/bind the implementation of the IEdgeRegistry
		this.edgeRegistry = getIEdgeRegistryService();

		// Step 3: Tell the web services communications that the message processor is
		// there and have it start listening.
		WebservicesCommunications.getInstance().startUp(messageProcessor);

		// Step 4: Tell the web services communications the edge registry is available.
		WebservicesCommunications.getInstance().bind(this.edgeRegistry);

		// Step 5: Create the AxisServlet and prepare for the http service to use it.
		httpService = (HttpService) getImportedService(HttpService.class.getName());

		// Setting the content loader to this class loader.
		Dictionary initParms = new Hashtable();
		// While Axis2 starts, the context class loader is switched to this bundle's loader so
		// Axis2 finds this bundle's classes and resources. The finally block restores the previous
		// loader.
		Thread currentThread = Thread.currentThread();
		ClassLoader contextClassLoader = currentThread.getContextClassLoader();
		currentThread.setContextClassLoader(getClass().getClassLoader());
		try {
			// 1. Set the Axis server to be the repository for this bundle.
			// 2. Set the axis2.xml configuration file to the file in this bundle
			String path = FileLocator.toFileURL(getBundle().getEntry("/")).getPath();
			// Publishing the path as axis2.repo lets SoaServiceClient build its outbound
			// configuration from the same repository.
			System.setProperty("axis2.repo", path);
			initParms.put("axis2.repository.path", path);
			initParms.put("axis2.xml.path", FileLocator.toFileURL(getBundle().getEntry("/conf/axis2.xml")).getPath());

			// 3. Load the AxisServlet into the web queue for tomcat.
			AxisServlet axisServlet = new AxisServlet();
			// Requests under /services are served by Axis2, with resources read from this bundle.
			httpService.registerServlet(SERVICES_ALIAS, axisServlet, initParms, new BundleEntryHttpContext(getBundle()));

		} catch (Exception e) {
			// Activation goes on and still registers the edge; with no servlet registered there is
			// no alias for deactivate to unregister.
			LogUtility.logError("Could not register the Axis2 servlet under " + SERVICES_ALIAS, e);
			httpService = null;
		} finally {
			currentThread.setContextClassLoader(contextClassLoader);
		}

		// Step 6: Get/bind the edge proxy for the webservices. 
		IEdgeProxy edge = new EdgeProxy(EDGE_NAME);

		// Step 7: Determine the name of the web service to access on the edge.
		String edgeURL = getProperty(WebservicesConstants.EDGE_URL_PROPERTY,
				WebservicesConstants.EDGE_URL_DEFAULT);
		// The edge URL property overrides the default endpoint on port 8081.
		edge.setTarget(edgeURL);
		edge.setDefaultCommunications(WebservicesCommunications.getInstance());

		// Step 8: Get/register the edge proxy...(after this it is available to all
		// components on this system...not just the backend)...
		this.edgeRegistry = (IEdgeRegistryService) getImportedService(IEdgeRegistryService.SERVICE_NAME);
		// The registry is fetched again just before registering, which replaces the field set in
		// step 2.
		edgeRegistry.registerEdge(edge);

		super.activate();
	}

	/**
	 * Override's BaseBundleActivator.deactivate().
	 */
	protected void deactivate() {
		super.deactivate();
		
		// httpService is set only when activate registered the servlet.
		if (httpService != null) {
			httpService.unregister(SERVICES_ALIAS);
		}

		// Release the edge registry.
		WebservicesCommunications.getInstance().unbind();
	}

	/**
	 * Override's BaseBundleActivator.getImportedServiceNames().
	 */
	protected String[] getImportedServiceNames() {
		// activate reads all three of these services through getImportedService.
		return new String[] { org.osgi.service.http.HttpService.class.getName(),
				IMessageProcessor.SERVICE_NAME, 
				IEdgeRegistryService.SERVICE_NAME };
	}

	/**
	 * Override's BaseBundleActivator.getPropertiesInputStream().
	 */
	protected InputStream getPropertiesInputStream() throws IOException {
		return getResourcePropertiesInputStream();
	}

	/**
	 * Return the instance of IMessageProcessor.
	 * 
	 * @return IMessageProcessor instance.
	 */
	private IMessageProcessor getIMessageProcessor() {
		return (IMessageProcessor) getImportedService(IMessageProcessor.SERVICE_NAME);
	}

	/**
	 * Return the instance of IEdgeRegistryService.
	 * 
	 * @return IEdgeRegistryService instance.
	 */
	private IEdgeRegistryService getIEdgeRegistryService() {
		return (IEdgeRegistryService) getImportedService(IEdgeRegistryService.SERVICE_NAME);
	}
}
