/*
 * Drives a manual disconnect and reconnect of the reader, then checks tag reading with one
 * configured tag. setUp builds a one-element expected set from configuredTags. test000 prompts the
 * operator and waits for the inventory and GPIO profiles to reach DISCONNECTED_STATE. test010
 * prompts again and waits for RUNNING_STATE, and test020 asks for the single tag and verifies
 * reading and aggregation against that set. Unlike the other cases, setUp does not wait for the
 * profiles to start, because they are expected to be disconnected between test000 and test010.
 */
package org.eclipse.soda.dk.rfid.inventory.with.gpio.profile.test.agent;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.soda.dk.nls.Nls;
import org.eclipse.soda.dk.testagent.TestAgent;

public class RfidInventoryWithGpioProfileDisconnectTestCase extends RfidInventoryWithGpioProfileAbstractTestCase {

	private Set expectedTags;

	public RfidInventoryWithGpioProfileDisconnectTestCase(final String name) {
		super(name);
	}

	public static void main(final String[] arguments) {
		TestAgent.main(new String[] { RfidInventoryWithGpioProfileDisconnectTestCase.class.getName() });
	}

	/*
	 * @see TestCase#setUp()
	 */
	@Override
	protected void setUp() throws Exception {
		super.setUp();
		// Fails with message 7567 when no tags are configured, before iterator().next() can be
		// called on an empty set.
		assertTrue(RfidInventoryWithGpioProfileTestAgent.DefaultResourceBundle.getString(Integer.toString(RfidInventoryWithGpioProfileTestAgent.NEED_AT_LEAST_ONE_TAG)), configuredTags.size() >= 1);
		expectedTags = new HashSet(1);
		expectedTags.add(configuredTags.iterator().next());
	}

	public void test000_Disconnect() throws InterruptedException, IOException {
		/* Disconnect the reader */
		requestConfirmation(RfidInventoryWithGpioProfileTestAgent.DefaultResourceBundle.getString(Integer.toString(RfidInventoryWithGpioProfileTestAgent.DISCONNECT_READER)));
		waitForProfileState("RfidInventoryProfile", DISCONNECTED_STATE); //$NON-NLS-1$
		waitForProfileState("GpioProfile", DISCONNECTED_STATE); //$NON-NLS-1$
	}

	public void test010_Reconnect() throws InterruptedException, IOException {
		/* Reconnect the reader */
		requestConfirmation(RfidInventoryWithGpioProfileTestAgent.DefaultResourceBundle.getString(Integer.toString(RfidInventoryWithGpioProfileTestAgent.RECONNECT_READER)));
		// Tags are read only after both profiles report RUNNING_STATE.
		waitForProfileState("RfidInventoryProfile", RUNNING_STATE); //$NON-NLS-1$
		waitForProfileState("GpioProfile", RUNNING_STATE); //$NON-NLS-1$
	}

	public void test020_TagReadingAndAggregation() throws InterruptedException, IOException {
		/* Place a single tag within range */
		requestConfirmation(Nls.format(RfidInventoryWithGpioProfileTestAgent.DefaultResourceBundle.getString(Integer.toString(RfidInventoryWithGpioProfileTestAgent.PLACE_SINGLE_TAG)), expectedTags));
		verifyTagReadingAndAggregation(expectedTags);
	}
}
