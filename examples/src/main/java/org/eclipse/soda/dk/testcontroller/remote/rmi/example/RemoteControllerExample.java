/*
 * Runs both sides of two RMI paths inside one JVM. First a PrintingController is exported and
 * bound through LocateController's registry on a port found free. It is then reached both by a
 * direct lookup and through RemoteControllerLocater, and each remote call prints on the serving
 * side. Then a PrintingConfiguration is wrapped in a TestConfigurationSkeleton and called through
 * its stub, so checked exceptions thrown by the delegate reach the caller. Both remote objects are
 * unexported at the end.
 */
package org.eclipse.soda.dk.testcontroller.remote.rmi.example;

import java.io.IOException;
import java.net.ServerSocket;
import java.rmi.server.RemoteObject;
import java.rmi.server.UnicastRemoteObject;
import java.util.Dictionary;
import java.util.Hashtable;

import org.eclipse.soda.dk.notification.service.NotificationService;
import org.eclipse.soda.dk.testagent.service.TestAgentService;
import org.eclipse.soda.dk.testagent.service.TestSynchronizationService;
import org.eclipse.soda.dk.testcontroller.remote.rmi.ControllerRegistry;
import org.eclipse.soda.dk.testcontroller.remote.rmi.LocalTestSynchronization;
import org.eclipse.soda.dk.testcontroller.remote.rmi.LocateController;
import org.eclipse.soda.dk.testcontroller.remote.rmi.RemoteControllerLocater;
import org.eclipse.soda.dk.testcontroller.remote.rmi.RemoteTestConfigurationService;
import org.eclipse.soda.dk.testcontroller.remote.rmi.RemoteTestController;
import org.eclipse.soda.dk.testcontroller.remote.rmi.TestConfigurationSkeleton;
import org.eclipse.soda.dk.testcontroller.service.TestConfigurationService;
import org.eclipse.soda.dk.testcontroller.service.TestControllerService;
import org.eclipse.soda.dk.testcontroller.service.TestSessionService;
import org.osgi.framework.InvalidSyntaxException;

/**
 * Plays the caller's part on a free loopback port: serves a small test controller, locates it as
 * a client would, then reaches a configuration delegate through the RMI skeleton and its stub.
 */
public class RemoteControllerExample {
	/**
	 * Both overloads end in the one that prints, and each returns null, so callers here get no
	 * session.
	 */
	static class PrintingController implements RemoteTestController {
		public TestSessionService createTestSession(LocalTestSynchronization testSynchronization) {
			System.out.println("controller: createTestSession(" + testSynchronization + ")");
			return null;
		}

		public TestSessionService createTestSession(TestSynchronizationService testSynchronization) {
			// The cast picks the LocalTestSynchronization overload, so the argument received is
			// dropped and null is printed.
			return createTestSession((LocalTestSynchronization) null);
		}
	}

	static class PrintingConfiguration implements TestConfigurationService {
		public void createFactoryConfiguration(String factoryPid, String bundleLocation, Dictionary properties) {
			System.out.println("delegate: createFactoryConfiguration(" + factoryPid + ", " + bundleLocation + ", " + properties + ")");
		}

		public void createOrUpdateConfiguration(String pid, String bundleLocation, Dictionary properties) {
			System.out.println("delegate: createOrUpdateConfiguration(" + pid + ", " + bundleLocation + ", " + properties + ")");
		}

		public void deleteConfigurations(String filter) throws InvalidSyntaxException {
			System.out.println("delegate: deleteConfigurations(" + filter + ")");
			// Thrown after printing, so the caller's catch shows a checked exception crossing the
			// stub.
			throw new InvalidSyntaxException("Missing ')'", filter);
		}

		public TestAgentService[] findTests(String testSymbolicName, String testClass) {
			return null;
		}

		public void setNotificationService(NotificationService notificationService) {
		}

		public void updateConfigurations(String filter, Dictionary properties) throws IOException {
			System.out.println("delegate: updateConfigurations(" + filter + ", " + properties + ")");
			throw new IOException("configuration store is read-only");
		}
	}

	public static void main(String[] arguments) throws Exception {
		// Must be set before any object is exported, because RMI writes this host into each stub.
		// With it, stubs point at the loopback address the lookups use.
		System.setProperty("java.rmi.server.hostname", "127.0.0.1");
		// Port 0 lets the system pick a free port. The socket is closed so the registry can bind
		// that port.
		ServerSocket free = new ServerSocket(0);
		int port = free.getLocalPort();
		free.close();

		System.out.println("before bind, client got " + LocateController.getController("127.0.0.1", port));
		PrintingController controller = new PrintingController();
		// Port 0 exports on any free port. An exported object is marshalled as its stub, so the
		// registry and the lookups hand out a proxy rather than the object itself.
		UnicastRemoteObject.exportObject(controller, 0);
		ControllerRegistry registry = LocateController.createRegistry(port);
		registry.bind(controller);
		System.out.println("controller bound on port " + port);

		RemoteTestController stub = LocateController.getController("127.0.0.1", port);
		System.out.println("client got " + stub.getClass().getName());
		stub.createTestSession((LocalTestSynchronization) null);
		RemoteControllerLocater locater = new RemoteControllerLocater();
		// The locater takes host and port as one "host:port" string.
		TestControllerService located = locater.findController("127.0.0.1:" + port);
		((RemoteTestController) located).createTestSession((LocalTestSynchronization) null);
		// The == operator compares identity, so this prints true only when the locater returns the
		// same object for the same address.
		System.out.println("second lookup is cached: " + (located == locater.findController("127.0.0.1:" + port)));

		registry.unbind();

		TestConfigurationSkeleton skeleton = new TestConfigurationSkeleton(new PrintingConfiguration());
		// RemoteObject.toStub throws NoSuchObjectException for an object that is not exported, so
		// this works only because the skeleton is exported by the time its constructor returns.
		// Calls on the stub go through RMI, so properties reaches the skeleton as a serialized
		// copy.
		RemoteTestConfigurationService configuration = (RemoteTestConfigurationService) RemoteObject.toStub(skeleton);
		System.out.println("configuration stub: " + configuration.getClass().getName());
		Hashtable properties = new Hashtable();
		properties.put("taglist", "3000ABCD");
		configuration.createOrUpdateConfiguration("reader.agent", "reference:file:006_agent", properties);
		try {
			configuration.deleteConfigurations("(pid=reader.agent");
		} catch (InvalidSyntaxException e) {
			System.out.println("caller got InvalidSyntaxException: " + e.getMessage());
		}
		try {
			configuration.updateConfigurations("(pid=*)", properties);
		} catch (IOException e) {
			System.out.println("caller got IOException: " + e.getMessage());
		}
		// Forced unexport ends even calls in progress. Otherwise exported objects keep RMI's
		// threads, and with them the JVM, alive.
		UnicastRemoteObject.unexportObject(controller, true);
		UnicastRemoteObject.unexportObject(skeleton, true);
	}
}
