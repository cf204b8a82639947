package org.eclipse.soda.dk.testagent.service;

/**
 * A test agent: the tests of one bundle that a test controller can run.
 */
public interface TestAgentService {
}
