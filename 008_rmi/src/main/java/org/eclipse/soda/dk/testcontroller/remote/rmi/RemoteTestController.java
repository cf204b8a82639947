/*
 * Test controller service made callable over RMI, with a session factory.
 */
package org.eclipse.soda.dk.testcontroller.remote.rmi;

import java.io.IOException;
import java.rmi.Remote;

import org.eclipse.soda.dk.testcontroller.service.TestControllerService;
import org.eclipse.soda.dk.testcontroller.service.TestSessionService;

public interface RemoteTestController extends TestControllerService, Remote {

	/**
	 * IOException covers RemoteException, as RMI requires of each remote method.
	 */
	TestSessionService createTestSession(LocalTestSynchronization testSynchronization) throws IOException;
}
