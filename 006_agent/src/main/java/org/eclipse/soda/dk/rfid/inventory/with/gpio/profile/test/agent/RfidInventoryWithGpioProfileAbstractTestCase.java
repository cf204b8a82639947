package org.eclipse.soda.dk.rfid.inventory.with.gpio.profile.test.agent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import junit.framework.TestCase;

import org.eclipse.soda.dk.notification.Notification;
import org.eclipse.soda.dk.notification.service.NotificationListener;
import org.eclipse.soda.dk.rfid.inventory.profile.ExpressionFilterResults;
import org.eclipse.soda.dk.testagent.TestAgent;

/**
 * Base of the test cases of the RFID inventory and GPIO profiles. The cases learn what the
 * profiles do from their notifications, published through the process's broker under topics of
 * the form "profile name/kind", and wait a bounded time for each.
 */
public abstract class RfidInventoryWithGpioProfileAbstractTestCase extends TestCase {
	/**
	 * The setting that lists the tags of the test, separated by commas.
	 */
	public static final String TAGLIST_PROPERTY = "taglist"; //$NON-NLS-1$

	/**
	 * How long the cases wait for a notification, in milliseconds.
	 */
	public static final long TIMEOUT = 5000;

	/**
	 * How long input 1 may take to follow output 1, in milliseconds.
	 */
	public static final long IO_TIMEOUT = 1000;

	public static final String INVENTORY_PROFILE = "RfidInventoryProfile"; //$NON-NLS-1$

	public static final String GPIO_PROFILE = "GpioProfile"; //$NON-NLS-1$

	/**
	 * Kinds of notification: a profile's state ("state", an Integer), a tag reading report, a tag
	 * aggregation report ("aggregate", the list of tags of the period), the GPIO measurements, and
	 * the command that sets a GPIO output ("output" and "value").
	 */
	public static final String STATE = "state", TAG_READING = "tagReading", TAG_AGGREGATION = "tagAggregation", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			MEASUREMENT = "measurement", SET_OUTPUT = "setOutput"; //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * The properties of a tag reading report.
	 */
	public static final String TAG_ID = "tagId", ANTENNA = "antenna", COUNT = "count", READER_ID = "readerId", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			TIMESTAMP_FIRST = "timestampFirst", TIMESTAMP_LAST = "timestampLast", DATA_EXTENSIONS = "dataExtensions", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			FILTER_RESULTS = "filterResults", AGGREGATE = "aggregate", OUTPUT = "output", VALUE = "value"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	public static final int DISCONNECTED_STATE = 2;

	public static final int RUNNING_STATE = 5;

	public static final String gpioProfileServiceInputCountExternalKey = "inputCount"; //$NON-NLS-1$

	public static final String gpioProfileServiceOutputCountExternalKey = "outputCount"; //$NON-NLS-1$

	/**
	 * The measurement that holds the level of GPIO input 1.
	 */
	public static final String INPUT_1 = "input1"; //$NON-NLS-1$

	protected Set configuredTags;

	public RfidInventoryWithGpioProfileAbstractTestCase(final String name) {
		super(name);
	}

	protected void setUp() throws Exception {
		super.setUp();
		configuredTags = new LinkedHashSet();
		String[] tags = System.getProperty(TAGLIST_PROPERTY, "").split(","); //$NON-NLS-1$ //$NON-NLS-2$
		for (int i = 0; i < tags.length; i++) {
			if (tags[i].trim().length() > 0) {
				configuredTags.add(tags[i].trim());
			}
		}
	}

	protected void requestConfirmation(final String message) throws IOException {
		TestAgent.requestConfirmation(message);
	}

	private static String message(final int key) {
		return RfidInventoryWithGpioProfileTestAgent.DefaultResourceBundle.getString(Integer.toString(key));
	}

	/**
	 * Collects the notifications of a profile, each as its kind and properties, from the moment it
	 * is made.
	 */
	private static class Collector implements NotificationListener {
		private final String prefix;

		private final List received = new ArrayList();

		private final long deadline = System.currentTimeMillis() + TIMEOUT;

		Collector(final String profile) {
			prefix = profile + '/';
			Notification.getBroker().addNotificationListener(this);
		}

		public synchronized void notificationReceived(final String topic, final Map properties) {
			if (topic.startsWith(prefix)) {
				received.add(new Object[] {topic.substring(prefix.length()), properties});
				notifyAll();
			}
		}

		/**
		 * Returns the next notification, or null when none arrives before the deadline.
		 */
		synchronized Object[] next() throws InterruptedException {
			long left;
			while (received.isEmpty() && (left = deadline - System.currentTimeMillis()) > 0) {
				wait(left);
			}
			return received.isEmpty() ? null : (Object[]) received.remove(0);
		}

		void close() {
			Notification.getBroker().removeNotificationListener(this);
		}
	}

	/**
	 * Returns the profile's next notification of that kind whose key holds the value (any value
	 * when null), failing with the message when none arrives in time.
	 */
	private static Map awaitNotification(final String profile, final String kind, final String key, final Object value, final String failure)
			throws InterruptedException {
		Collector collector = new Collector(profile);
		try {
			while (true) {
				Object[] notification = collector.next();
				assertNotNull(failure, notification);
				Map properties = (Map) notification[1];
				if (kind.equals(notification[0]) && properties.containsKey(key) && (value == null || value.equals(properties.get(key)))) {
					return properties;
				}
			}
		} finally {
			collector.close();
		}
	}

	protected void waitForProfileStart(final String name) throws InterruptedException {
		waitForProfileState(name, RUNNING_STATE);
	}

	protected void waitForProfileState(final String name, final int state) throws InterruptedException {
		awaitNotification(name, STATE, STATE, Integer.valueOf(state), "Profile " + name + " did not reach state " + state + " within " + TIMEOUT + " ms"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	/**
	 * Returns the value of the GPIO profile's next measurement of that key.
	 */
	protected Object getMeasurement(final String key) throws InterruptedException {
		return awaitNotification(GPIO_PROFILE, MEASUREMENT, key, null, "No measurement " + key + " from " + GPIO_PROFILE + " within " + TIMEOUT + " ms").get(key); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	/**
	 * With output 1 wired to input 1, sets output 1 high and then low through the GPIO profile;
	 * input 1 must follow each time within IO_TIMEOUT.
	 */
	protected void ioTimingTest() throws InterruptedException {
		setOutputAndAwaitInput(Boolean.TRUE);
		setOutputAndAwaitInput(Boolean.FALSE);
	}

	private void setOutputAndAwaitInput(final Boolean level) throws InterruptedException {
		Map command = new HashMap();
		command.put(OUTPUT, Integer.valueOf(1));
		command.put(VALUE, level);
		long start = System.currentTimeMillis();
		Notification.getBroker().broadcast(GPIO_PROFILE + '/' + SET_OUTPUT, command);
		awaitNotification(GPIO_PROFILE, MEASUREMENT, INPUT_1, level, "Input 1 did not follow output 1 to " + level); //$NON-NLS-1$
		long elapsed = System.currentTimeMillis() - start;
		assertTrue("Input 1 followed output 1 after " + elapsed + " ms", elapsed <= IO_TIMEOUT); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Returns the tag reading reports of the next whole aggregation period of the inventory
	 * profile, followed by the period's aggregation report.
	 */
	private static List period() throws InterruptedException {
		Collector collector = new Collector(INVENTORY_PROFILE);
		try {
			List period = new ArrayList();
			int aggregations = 0;
			while (aggregations < 2) {
				Object[] notification = collector.next();
				assertNotNull(message(RfidInventoryWithGpioProfileTestAgent.INCORRECT_NUMBER_OF_AGGREGATIONREPORTS), notification);
				if (TAG_AGGREGATION.equals(notification[0])) {
					aggregations++;
				}
				if (aggregations == 2 || aggregations == 1 && TAG_READING.equals(notification[0])) {
					period.add(notification[1]);
				}
			}
			return period;
		} finally {
			collector.close();
		}
	}

	private static List readings() throws InterruptedException {
		List readings = period();
		readings.remove(readings.size() - 1);
		return readings;
	}

	/**
	 * The tags of the readings must be the expected ones, each once.
	 */
	private static void verifyTags(final Collection readings, final Set expected) {
		List tags = new ArrayList();
		for (Iterator iterator = readings.iterator(); iterator.hasNext();) {
			tags.add(((Map) iterator.next()).get(TAG_ID));
		}
		assertEquals(message(RfidInventoryWithGpioProfileTestAgent.RECEIVED_TAGS_HAS_DUPLICATES), tags.size(), new HashSet(tags).size());
		assertEquals(message(RfidInventoryWithGpioProfileTestAgent.RECEIVED_TAG_SET_INCORRECT), expected, new HashSet(tags));
	}

	private static boolean isNumberIn(final Object value, final long lowest, final long highest) {
		return value instanceof Number && ((Number) value).longValue() >= lowest && ((Number) value).longValue() <= highest;
	}

	protected void verifyTagReadingAndAggregation(final Set expected) throws InterruptedException {
		List readings = period();
		long now = System.currentTimeMillis();
		List aggregate = (List) ((Map) readings.remove(readings.size() - 1)).get(AGGREGATE);
		assertEquals(message(RfidInventoryWithGpioProfileTestAgent.RECEIVED_AGGREGATE_HAS_DUPLICATES), aggregate.size(), new HashSet(aggregate).size());
		assertEquals(message(RfidInventoryWithGpioProfileTestAgent.RECEIVED_AGGREGATE_SET_INCORRECT), expected, new HashSet(aggregate));
		verifyTags(readings, expected);
		for (Iterator iterator = readings.iterator(); iterator.hasNext();) {
			Map reading = (Map) iterator.next();
			assertTrue(message(RfidInventoryWithGpioProfileTestAgent.INVALID_ANTENNA), isNumberIn(reading.get(ANTENNA), 1, Integer.MAX_VALUE));
			assertTrue(message(RfidInventoryWithGpioProfileTestAgent.INVALID_COUNT), isNumberIn(reading.get(COUNT), 1, Integer.MAX_VALUE));
			assertTrue(message(RfidInventoryWithGpioProfileTestAgent.INVALID_READER_ID), reading.get(READER_ID) instanceof String
					&& ((String) reading.get(READER_ID)).length() > 0);
			Object first = reading.get(TIMESTAMP_FIRST);
			assertTrue(message(RfidInventoryWithGpioProfileTestAgent.INVALID_TIMESTAMPFIRST), isNumberIn(first, 1, now));
			assertTrue(message(RfidInventoryWithGpioProfileTestAgent.INVALID_TIMESTAMPLAST), isNumberIn(reading.get(TIMESTAMP_LAST), ((Number) first).longValue(), now));
			Object extensions = reading.get(DATA_EXTENSIONS);
			assertTrue(message(RfidInventoryWithGpioProfileTestAgent.INVALID_DATAEXTENSIONS), extensions instanceof Map);
			assertFalse(message(RfidInventoryWithGpioProfileTestAgent.INVALID_DATAEXTENSIONS_SIZE), ((Map) extensions).isEmpty());
		}
	}

	protected void verifyDuplicateFiltering(final Set expected) throws InterruptedException {
		verifyTags(readings(), expected);
	}

	/**
	 * Returns the readings whose filter results say that the filter (0 tag reading, 1 tag
	 * aggregating, 2 duplicate filtering) has an expression and that it passed.
	 */
	private static List passing(final List readings, final int filter) {
		List passing = new ArrayList();
		for (Iterator iterator = readings.iterator(); iterator.hasNext();) {
			Map reading = (Map) iterator.next();
			ExpressionFilterResults results = (ExpressionFilterResults) reading.get(FILTER_RESULTS);
			boolean passed = filter == 0 ? results.isTagReadingLdapFilterNotNull() && results.isTagReadingLdapFilter()
					: filter == 1 ? results.isTagAggregatingLdapFilterNotNull() && results.isTagAggregatingLdapFilter()
							: results.isDuplicateFilteringLdapFilterNotNull() && results.isDuplicateFilteringLdapFilter();
			if (passed) {
				passing.add(reading);
			}
		}
		return passing;
	}

	protected void verifyTagReadingExpression(final Set expected) throws InterruptedException {
		verifyTags(passing(readings(), 0), expected);
	}

	protected void verifyTagAggregatingExpression(final Set expected) throws InterruptedException {
		Set tags = new HashSet();
		for (Iterator iterator = passing(readings(), 1).iterator(); iterator.hasNext();) {
			tags.add(((Map) iterator.next()).get(TAG_ID));
		}
		assertEquals(message(RfidInventoryWithGpioProfileTestAgent.RECEIVED_AGGREGATE_SET_INCORRECT), expected, tags);
	}

	protected void verifyDuplicateFilteringExpression(final Set expected) throws InterruptedException {
		verifyTags(passing(readings(), 2), expected);
	}
}
