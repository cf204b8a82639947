package org.eclipse.soda.dk.testagent.service;

/**
 * Synchronizes a test agent with the test controller that runs its tests.
 */
public interface TestSynchronizationService {
}
