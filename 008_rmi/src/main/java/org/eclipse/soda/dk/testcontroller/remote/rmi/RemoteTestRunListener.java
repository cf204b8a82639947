/*
 * Test run listener service made callable over RMI by extending Remote.
 */
package org.eclipse.soda.dk.testcontroller.remote.rmi;

import java.rmi.Remote;

import org.eclipse.soda.dk.testcontroller.service.TestRunListenerService;

public interface RemoteTestRunListener extends TestRunListenerService, Remote {
}
