/*
 * Test synchronization service variant that does not extend java.rmi.Remote.
 */
package org.eclipse.soda.dk.testcontroller.remote.rmi;

import org.eclipse.soda.dk.testagent.service.TestSynchronizationService;

public interface LocalTestSynchronization extends TestSynchronizationService {
}
