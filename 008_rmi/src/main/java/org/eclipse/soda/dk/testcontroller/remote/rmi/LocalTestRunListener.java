/*
 * Test run listener service variant that does not extend java.rmi.Remote.
 */
package org.eclipse.soda.dk.testcontroller.remote.rmi;

import org.eclipse.soda.dk.testcontroller.service.TestRunListenerService;

public interface LocalTestRunListener extends TestRunListenerService {
}
