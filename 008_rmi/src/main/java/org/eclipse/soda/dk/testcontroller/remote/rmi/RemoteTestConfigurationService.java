/*
 * Configuration service made callable over RMI by also extending Remote.
 */
package org.eclipse.soda.dk.testcontroller.remote.rmi;

import java.rmi.Remote;

import org.eclipse.soda.dk.testcontroller.service.TestConfigurationService;

public interface RemoteTestConfigurationService extends TestConfigurationService, Remote {
}
