package org.eclipse.soda.dk.testcontroller.service;

import java.io.IOException;
import java.util.Dictionary;

import org.eclipse.soda.dk.notification.service.NotificationService;
import org.eclipse.soda.dk.testagent.service.TestAgentService;
import org.osgi.framework.InvalidSyntaxException;

/**
 * Manages the configurations of the bundles under test, and finds their tests.
 */
public interface TestConfigurationService {
	void createFactoryConfiguration(String factoryPid, String bundleLocation, Dictionary configurationProperties) throws IOException;

	void createOrUpdateConfiguration(String pid, String bundleLocation, Dictionary configurationProperties) throws IOException;

	/**
	 * Deletes the configurations that the filter matches.
	 */
	void deleteConfigurations(String filter) throws IOException, InvalidSyntaxException;

	TestAgentService[] findTests(String testSymbolicName, String testClass) throws InvalidSyntaxException, IOException;

	void setNotificationService(NotificationService notificationService) throws IOException;

	/**
	 * Updates the configurations that the filter matches with the given properties.
	 */
	void updateConfigurations(String filter, Dictionary configurationProperties) throws IOException, InvalidSyntaxException;
}
