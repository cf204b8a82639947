/*
 * Checks the GPIO side after the operator wires output 1 to input 1. setUp waits for both profiles
 * to start and test000 prompts for the wiring. The later tests then read the input and output
 * counts and run the inherited timing test.
 */
package org.eclipse.soda.dk.rfid.inventory.with.gpio.profile.test.agent;

import java.io.IOException;

import org.eclipse.soda.dk.testagent.TestAgent;

public class RfidInventoryWithGpioProfileIOTestCase extends RfidInventoryWithGpioProfileAbstractTestCase {
	public RfidInventoryWithGpioProfileIOTestCase(final String name) {
		super(name);
	}

	public static void main(final String[] arguments) {
		TestAgent.main(new String[] { RfidInventoryWithGpioProfileIOTestCase.class.getName() });
	}

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		waitForProfileStart("RfidInventoryProfile"); //$NON-NLS-1$
		waitForProfileStart("GpioProfile"); //$NON-NLS-1$
	}

	public void test000_PromptConnectIO() throws InterruptedException, IOException {
		requestConfirmation(RfidInventoryWithGpioProfileTestAgent.DefaultResourceBundle.getString(Integer.toString(RfidInventoryWithGpioProfileTestAgent.CONNECT_IO)));
	}

	public void test001_GpioInputCount() throws InterruptedException {
		// The measurement is parsed from its string form, so a non-numeric value fails with
		// NumberFormatException; at least one input is required.
		final long count = Long.parseLong(getMeasurement(gpioProfileServiceInputCountExternalKey).toString());
		assertTrue(count >= 1);
	}

	public void test002_GpioOutputCount() throws InterruptedException {
		final long count = Long.parseLong(getMeasurement(gpioProfileServiceOutputCountExternalKey).toString());
		assertTrue(count >= 1);
	}
	
	public void test004_IOTimingTest() throws InterruptedException{
		ioTimingTest();
	}
}
