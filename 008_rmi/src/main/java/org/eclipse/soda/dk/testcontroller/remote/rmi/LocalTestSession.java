/*
 * Test session service variant that does not extend java.rmi.Remote.
 */
package org.eclipse.soda.dk.testcontroller.remote.rmi;

import org.eclipse.soda.dk.testcontroller.service.TestSessionService;

public interface LocalTestSession extends TestSessionService {
}
