package org.eclipse.soda.dk.rfid.inventory.with.gpio.profile.test.agent;

import junit.framework.Test;

import org.eclipse.soda.dk.testagent.TestAgent;
import org.eclipse.soda.dk.testagent.framework.ConfiguredTestSuite;

/**
 * A TestSuite is an aggregation of TestCases forming a test
 * suite. Ideally, a test suite will test a single class 
 * or a package and fully exercise and verify the specification of
 * the respective tested classes or packages.
 *
 * <p>
 * Conceptually, a test suite is a set of tests with related responsibility.
 * Take the ArithmeticAdditionSuite as an example. It is a suite of unit test
 * cases that together test the addition algorithm. Individual tests (here
 * identified by the addTest method) are in this example typically the same
 * algorithm tested with different inputs.
 * </p>
 * 
 * <p>
 * <em>1. Fundamentals</em>
 * 
 * <ul>
 * <li>This test suite can be used with the test agent framework for convenient
 * invocation.</li>
 * </ul>
 */
public class RfidInventoryWithGpioProfileTestSuite extends ConfiguredTestSuite {
	/**
	 * Runs the test suite using the test agent.
	 */
	public static void main(final String[] arguments) {
		TestAgent.main(new String[] { RfidInventoryWithGpioProfileTestSuite.class.getName() });
	}

	/**
	 * Cases are added in the order the operator steps assume: IO wiring first, then all tags
	 * removed, then one tag placed, and the disconnect and reconnect last. That way the earlier
	 * cases run with the reader connected.
	 */
	public static Test suite() {
		RfidInventoryWithGpioProfileTestSuite suite = new RfidInventoryWithGpioProfileTestSuite();
		// Goes first because its setUp waits for both profiles to start.
		suite.addTest(RfidInventoryWithGpioProfileIOTestCase.class);
		suite.addTest(RfidInventoryWithGpioProfileNoTagsTestCase.class);
		suite.addTest(RfidInventoryWithGpioProfileSingleTagTestCase.class);
		suite.addTest(RfidInventoryWithGpioProfileDisconnectTestCase.class);
		return suite;
	}
}
