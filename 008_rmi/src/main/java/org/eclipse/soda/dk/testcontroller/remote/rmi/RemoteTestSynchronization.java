/*
 * Test synchronization service made callable over RMI by extending Remote.
 */
package org.eclipse.soda.dk.testcontroller.remote.rmi;

import java.rmi.Remote;

import org.eclipse.soda.dk.testagent.service.TestSynchronizationService;

public interface RemoteTestSynchronization extends TestSynchronizationService, Remote {
}
