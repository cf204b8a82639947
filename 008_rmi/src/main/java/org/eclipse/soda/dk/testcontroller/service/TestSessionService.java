package org.eclipse.soda.dk.testcontroller.service;

import java.io.IOException;
import java.util.Dictionary;

import org.osgi.framework.InvalidSyntaxException;

/**
 * A session of a test controller, in which tests are run and their runs listened to.
 */
public interface TestSessionService {
	void addGlobalTestRunListener(TestRunListenerService testListener) throws IOException;

	void removeGlobalTestRunListener(TestRunListenerService testListener) throws IOException;

	void runMultipleTests(String symbolicName, String testClass, String method, String inputData, Dictionary properties, TestRunListenerService testRunListener) throws InvalidSyntaxException, IOException;

	void runSingleTest(String symbolicName, String testClass, String method, String inputData, Dictionary properties, TestRunListenerService testRunListener) throws InvalidSyntaxException, IOException;
}
