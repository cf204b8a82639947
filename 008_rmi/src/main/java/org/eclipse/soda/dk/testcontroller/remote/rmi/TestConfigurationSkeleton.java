/*
 * Server-side RMI object wrapping a TestConfigurationService. Extending UnicastRemoteObject
 * exports it on construction, which is why the constructor can throw RemoteException. Its four
 * configuration methods pass their arguments to the delegate unchanged, and the delegate's
 * exceptions travel back to the remote caller.
 */
package org.eclipse.soda.dk.testcontroller.remote.rmi;

import java.io.IOException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Dictionary;

import org.eclipse.soda.dk.notification.service.NotificationService;
import org.eclipse.soda.dk.testagent.service.TestAgentService;
import org.eclipse.soda.dk.testcontroller.service.TestConfigurationService;
import org.osgi.framework.InvalidSyntaxException;

public class TestConfigurationSkeleton extends UnicastRemoteObject implements RemoteTestConfigurationService {
	private static final long serialVersionUID = 2548172478600486010L;
	/**
	 * Must be non-null; the forwarding methods call it without a check, so null gives
	 * NullPointerException at the first call.
	 */
	private TestConfigurationService delegate;

	public TestConfigurationSkeleton(TestConfigurationService delegate) throws RemoteException {
		this.delegate = delegate;
	}


	public void createFactoryConfiguration(String factoryPid, String bundleLocation, Dictionary configurationProperties) throws IOException {
		delegate.createFactoryConfiguration(factoryPid, bundleLocation, configurationProperties);
	}

	public void createOrUpdateConfiguration(String pid, String bundleLocation, Dictionary configurationProperties) throws IOException {
		delegate.createOrUpdateConfiguration(pid, bundleLocation, configurationProperties);
	}

	/**
	 * Filter parsing is left to the delegate, whose InvalidSyntaxException reaches the client
	 * through the stub's matching catch.
	 */
	public void deleteConfigurations(String filter) throws IOException, InvalidSyntaxException {
		delegate.deleteConfigurations(filter);
	}

	public TestAgentService[] findTests(String testSymbolicName, String testClass) throws InvalidSyntaxException, IOException {

		return null;
	}

	public void setNotificationService(NotificationService notificationService) throws RemoteException {
	}

	public void updateConfigurations(String filter, Dictionary configurationProperties) throws IOException, InvalidSyntaxException {
		delegate.updateConfigurations(filter, configurationProperties);
	}
}
