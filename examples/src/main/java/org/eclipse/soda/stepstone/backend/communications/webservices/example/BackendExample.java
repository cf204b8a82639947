/*
 * Configures and launches an OSGi framework found through ServiceLoader, installs each entry of
 * BUNDLES by reference and starts it, then takes the edge registry from the service registry. Both
 * sends go through the WebservicesCommunications singleton. The second edge is registered by hand,
 * with a target on a port nothing listens on.
 */
package org.eclipse.soda.stepstone.backend.communications.webservices.example;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

import org.eclipse.soda.stepstone.backend.common.realm.EdgeProxy;
import org.eclipse.soda.stepstone.backend.communications.webservices.WebservicesCommunications;
import org.eclipse.soda.stepstone.backend.communications.webservices.WebservicesConstants;
import org.eclipse.soda.stepstone.backend.service.communications.IEdgeProxy;
import org.eclipse.soda.stepstone.backend.service.communications.IEdgeRegistryService;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/**
 * Starts the framework embedded with the backend's web-service bundle, its HTTP service and the
 * stand-ins, on a free port, with edge01 pointed at the backend's own SoaService. Then it sends
 * messages as the backend's other parts would: one to edge01, which comes back in and reaches the
 * message processor, and one to an edge that does not answer.
 */
public class BackendExample {
	/**
	 * Paths are relative to the working directory. They are installed and started in this order,
	 * so each start resolves only against the entries before it and the framework.
	 */
	private static final String[] BUNDLES = {"target/bundles/org.eclipse.equinox.common.jar",
			"target/bundles/org.apache.felix.http.servlet-api.jar", "target/bundles/org.apache.felix.http.jetty.jar", "stubs",
			"011_backend"};

	/**
	 * ServerSocket.getLocalPort still returns the bound port after close, so the port can be read
	 * after the socket has freed it.
	 */
	private static int freePort() throws Exception {
		ServerSocket socket = new ServerSocket(0);
		socket.close();
		return socket.getLocalPort();
	}

	public static void main(String[] arguments) throws Exception {
		int port = freePort();
		Map configuration = new HashMap();
		configuration.put(Constants.FRAMEWORK_BOOTDELEGATION, "*");
		// The application class loader is the parent and boot delegation covers all packages. So
		// bundles load shared types such as IEdgeRegistryService from the classpath, and the cast
		// on the service below matches main's own class.
		configuration.put("osgi.parentClassloader", "app");
		configuration.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("osgi").toString());
		configuration.put("org.osgi.service.http.port", Integer.toString(port));
		// Uses the same port as the HTTP service, so messages to edge01 come back into this
		// framework.
		configuration.put(WebservicesConstants.EDGE_URL_PROPERTY, "http://localhost:" + port + "/services/SoaService");
		Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(configuration);
		framework.start();
		BundleContext context = framework.getBundleContext();
		for (int i = 0; i < BUNDLES.length; i++) {
			context.installBundle("reference:file:" + new File(BUNDLES[i]).getAbsolutePath()).start();
		}
		IEdgeRegistryService registry = (IEdgeRegistryService) context.getService(context.getServiceReference(IEdgeRegistryService.SERVICE_NAME));
		System.out.println("edge01 target: " + registry.getEdgeProxy("edge01").getTarget());

		System.out.println("-- sending to edge01 --");
		WebservicesCommunications.getInstance().sendMessage("backend01", "sense", "edge01", "unit7", "scale", "scale1",
				"weight", "81.5", "2026-12-17T10:15:00.000Z");

		System.out.println("-- sending to edge02, which does not answer --");
		IEdgeProxy silent = new EdgeProxy("edge02");
		// A second free port on which nothing is started, so edge02 does not answer.
		silent.setTarget("http://localhost:" + freePort() + "/services/SoaService");
		registry.registerEdge(silent);
		WebservicesCommunications.getInstance().sendMessage("backend01", "command", "edge02", "unit7", "scale", "scale1",
				"tare", "0", "2026-12-17T10:16:00.000Z");

		framework.stop();
		framework.waitForStop(10000);
		// Ends the process even if threads started by the bundles are still running after the
		// wait.
		System.exit(0);
	}
}
