/*
 * Exercises the single-tag scenario. setUp waits for both profiles and picks one configured tag,
 * and test000 asks the operator to place it. The later tests verify reading, aggregation,
 * duplicate filtering and the expression-based variants against the same one-element set.
 */
package org.eclipse.soda.dk.rfid.inventory.with.gpio.profile.test.agent;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.soda.dk.nls.Nls;
import org.eclipse.soda.dk.testagent.TestAgent;

public class RfidInventoryWithGpioProfileSingleTagTestCase extends RfidInventoryWithGpioProfileAbstractTestCase {
	private Set expectedTags;

	public RfidInventoryWithGpioProfileSingleTagTestCase(final String name) {
		super(name);
	}

	public static void main(final String[] arguments) {
		TestAgent.main(new String[] { RfidInventoryWithGpioProfileSingleTagTestCase.class.getName() });
	}

	/*
	 * @see TestCase#setUp()
	 */
	@Override
	protected void setUp() throws Exception {
		super.setUp();
		waitForProfileStart("RfidInventoryProfile"); //$NON-NLS-1$
		waitForProfileStart("GpioProfile"); //$NON-NLS-1$
		// Fails with message 7567 on an empty tag list, which keeps the iterator().next() call
		// below from throwing NoSuchElementException.
		assertTrue(RfidInventoryWithGpioProfileTestAgent.DefaultResourceBundle.getString(Integer.toString(RfidInventoryWithGpioProfileTestAgent.NEED_AT_LEAST_ONE_TAG)), configuredTags.size() >= 1);
		expectedTags = new HashSet(1);
		// Only the first tag in iteration order is expected; for example, of configured tags A and
		// B, whichever the iterator yields first.
		expectedTags.add(configuredTags.iterator().next());
	}

	/**
	 * Fills the {0} placeholder of message 7568 with the expected set, so the prompt names the tag
	 * to place.
	 */
	public void test000_PromptSingleTag() throws InterruptedException, IOException {
		/* Place a single tag within range */
		requestConfirmation(Nls.format(RfidInventoryWithGpioProfileTestAgent.DefaultResourceBundle.getString(Integer.toString(RfidInventoryWithGpioProfileTestAgent.PLACE_SINGLE_TAG)), expectedTags));
	}

	public void test010_TagReadingAndAggregation() throws InterruptedException {
		verifyTagReadingAndAggregation(expectedTags);
	}

	public void test020_DuplicateFiltering() throws InterruptedException {
		verifyDuplicateFiltering(expectedTags);
	}

	public void test030_TagReadingExpression() throws InterruptedException {
		verifyTagReadingExpression(expectedTags);
	}

	public void test040_TagAggregatingExpression() throws InterruptedException {
		verifyTagAggregatingExpression(expectedTags);
	}

	public void test050_DuplicateFilteringExpression() throws InterruptedException {
		verifyDuplicateFilteringExpression(expectedTags);
	}
}
