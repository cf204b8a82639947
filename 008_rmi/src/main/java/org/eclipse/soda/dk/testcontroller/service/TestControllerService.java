package org.eclipse.soda.dk.testcontroller.service;

import java.io.IOException;

import org.eclipse.soda.dk.testagent.service.TestSynchronizationService;

/**
 * A test controller: it opens the sessions in which tests run.
 */
public interface TestControllerService {
	TestSessionService createTestSession(TestSynchronizationService testSynchronization) throws IOException;
}
