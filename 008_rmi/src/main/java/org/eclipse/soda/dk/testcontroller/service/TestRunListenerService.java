package org.eclipse.soda.dk.testcontroller.service;

/**
 * Listens to the runs of a test session.
 */
public interface TestRunListenerService {
}
