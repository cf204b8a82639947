/*
 * Checks that calls through the RMI stub of TestConfigurationSkeleton reach the wrapped
 * TestConfigurationService in order, with their arguments intact. It also checks that checked
 * exceptions thrown by the delegate reach the caller with their type and details. The skeleton is
 * unexported in a finally block, so a failed assertion leaves no export behind.
 */
package org.eclipse.soda.dk.testcontroller.remote.rmi;

import java.io.IOException;
import java.rmi.server.RemoteObject;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;

import junit.framework.TestCase;

import org.eclipse.soda.dk.notification.service.NotificationService;
import org.eclipse.soda.dk.testagent.service.TestAgentService;
import org.eclipse.soda.dk.testcontroller.service.TestConfigurationService;
import org.osgi.framework.InvalidSyntaxException;

public class TestConfigurationSkeletonTest extends TestCase {
	/**
	 * Each method records its call before doing anything else. Two of them then throw, so the
	 * record shows that those calls arrived before the exception.
	 */
	static class Delegate implements TestConfigurationService {
		List calls = new ArrayList();

		public void createFactoryConfiguration(String factoryPid, String bundleLocation, Dictionary properties) {
			calls.add("factory " + factoryPid + " " + bundleLocation + " " + properties);
		}

		public void createOrUpdateConfiguration(String pid, String bundleLocation, Dictionary properties) throws IOException {
			calls.add("update " + pid + " " + bundleLocation + " " + properties);
			throw new IOException("store failed");
		}

		public void deleteConfigurations(String filter) throws InvalidSyntaxException {
			calls.add("delete " + filter);
			throw new InvalidSyntaxException("bad filter", filter);
		}

		public TestAgentService[] findTests(String testSymbolicName, String testClass) {
			return null;
		}

		public void setNotificationService(NotificationService notificationService) {
		}

		public void updateConfigurations(String filter, Dictionary properties) {
			calls.add("updateAll " + filter + " " + properties);
		}
	}

	public void testStubCallsReachTheDelegateAndItsExceptionsTheCaller() throws Exception {
		System.setProperty("java.rmi.server.hostname", "127.0.0.1");
		Delegate delegate = new Delegate();
		TestConfigurationSkeleton skeleton = new TestConfigurationSkeleton(delegate);
		try {
			RemoteTestConfigurationService stub = (RemoteTestConfigurationService) RemoteObject.toStub(skeleton);
			// toStub returns the skeleton's own _Stub class rather than a dynamic proxy.
			assertTrue(stub instanceof TestConfigurationSkeleton_Stub);
			// The Hashtable's text "{k=v}" is what appears in each record.
			Hashtable properties = new Hashtable();
			properties.put("k", "v");

			stub.createFactoryConfiguration("factory.pid", "loc", properties);
			stub.updateConfigurations("(k=*)", properties);
			try {
				stub.createOrUpdateConfiguration("pid", "loc", properties);
				fail("the delegate's IOException must reach the caller");
			} catch (IOException expected) {
				// RemoteException is also an IOException, so the message check shows that the
				// delegate's exception arrived and not a transport failure.
				assertEquals("store failed", expected.getMessage());
			}
			try {
				stub.deleteConfigurations("(k=");
				fail("the delegate's InvalidSyntaxException must reach the caller");
			} catch (InvalidSyntaxException expected) {
				// The filter field survives serialization back to the caller.
				assertEquals("(k=", expected.getFilter());
			}
			// The records are in call order, including the two calls that threw.
			assertEquals("[factory factory.pid loc {k=v}, updateAll (k=*) {k=v}, update pid loc {k=v}, delete (k=]",
					delegate.calls.toString());
		} finally {
			UnicastRemoteObject.unexportObject(skeleton, true);
			System.clearProperty("java.rmi.server.hostname");
		}
	}
}
