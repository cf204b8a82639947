/*
 * Test session service made callable over RMI. It adds and removes global run listeners and has
 * two test-run calls that take a bundle symbolic name, class, method, input data, properties and a
 * listener.
 */
package org.eclipse.soda.dk.testcontroller.remote.rmi;

import java.io.IOException;
import java.rmi.Remote;
import java.util.Dictionary;

import org.eclipse.soda.dk.testcontroller.service.TestSessionService;
import org.osgi.framework.InvalidSyntaxException;

public interface RemoteTestSession extends TestSessionService, Remote {
	/**
	 * Each method declares IOException, which covers RMI's RemoteException.
	 */
	void addGlobalTestRunListener(LocalTestRunListener testListener) throws IOException;
	void removeGlobalTestRunListener(LocalTestRunListener testListener) throws IOException;
	void runMultipleTests(String symbolicName, String testClass, String method, String inputData, Dictionary properties, LocalTestRunListener testRunListener) throws InvalidSyntaxException, IOException;
	void runSingleTest(String symbolicName, String testClass, String method, String inputData, Dictionary properties, LocalTestRunListener testRunListener) throws InvalidSyntaxException, IOException;
}
