/*
 * Checks that tag reading and aggregation report nothing once the operator moves every tag out of
 * range. setUp waits for both profiles and creates an empty expected set, test000 prompts, and
 * test010 verifies against that set.
 */
package org.eclipse.soda.dk.rfid.inventory.with.gpio.profile.test.agent;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.soda.dk.testagent.TestAgent;

public class RfidInventoryWithGpioProfileNoTagsTestCase extends RfidInventoryWithGpioProfileAbstractTestCase {
	Set expectedTags;

	public RfidInventoryWithGpioProfileNoTagsTestCase(final String name) {
		super(name);
	}

	public static void main(final String[] arguments) {
		TestAgent.main(new String[] { RfidInventoryWithGpioProfileNoTagsTestCase.class.getName() });
	}

	/*
	 * @see TestCase#setUp()
	 */
	@Override
	protected void setUp() throws Exception {
		super.setUp();
		waitForProfileStart("RfidInventoryProfile"); //$NON-NLS-1$
		waitForProfileStart("GpioProfile"); //$NON-NLS-1$
		// JUnit calls setUp before each test, so every test gets a fresh empty set, and no tag is
		// ever added to it.
		expectedTags = new HashSet();
	}

	public void test000_PromptNoTags() throws InterruptedException, IOException {
		/* Remove all tags */
		final String message = RfidInventoryWithGpioProfileTestAgent.DefaultResourceBundle.getString(Integer.toString(RfidInventoryWithGpioProfileTestAgent.MOVE_OUT_OF_RANGE));
		requestConfirmation(message);
	}

	public void test010_TagReadingAndAggregation() throws InterruptedException {
		verifyTagReadingAndAggregation(expectedTags);
	}
}
