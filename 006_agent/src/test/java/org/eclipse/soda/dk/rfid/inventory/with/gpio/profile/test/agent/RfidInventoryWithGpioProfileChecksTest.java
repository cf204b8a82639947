/*
 * Checks that verifyTagReadingAndAggregation fails with the agent's own message for each kind of
 * faulty report. A thread plays the inventory profile, broadcasting through the broker an
 * aggregation report, the readings and a second aggregation report, while the check's collector
 * takes the readings between the two reports as one period.
 */
package org.eclipse.soda.dk.rfid.inventory.with.gpio.profile.test.agent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import junit.framework.AssertionFailedError;
import junit.framework.TestCase;

import org.eclipse.soda.dk.notification.Notification;

public class RfidInventoryWithGpioProfileChecksTest extends TestCase {
	private static final String TOPIC = RfidInventoryWithGpioProfileAbstractTestCase.INVENTORY_PROFILE + '/';

	/**
	 * Empty anonymous subclass, as the base class is abstract; its setUp never runs.
	 */
	private RfidInventoryWithGpioProfileAbstractTestCase checks = new RfidInventoryWithGpioProfileAbstractTestCase("checks") {
	};

	/**
	 * Builds a reading that passes every check: antenna 1 and count 3 are at least 1, and the
	 * timestamps, 300 and 100 ms before now, are ordered and precede the check's own later now.
	 */
	private static Map reading(String tag) {
		long now = System.currentTimeMillis();
		Map reading = new HashMap();
		reading.put(RfidInventoryWithGpioProfileAbstractTestCase.TAG_ID, tag);
		reading.put(RfidInventoryWithGpioProfileAbstractTestCase.ANTENNA, Integer.valueOf(1));
		reading.put(RfidInventoryWithGpioProfileAbstractTestCase.COUNT, Integer.valueOf(3));
		reading.put(RfidInventoryWithGpioProfileAbstractTestCase.READER_ID, "reader1");
		reading.put(RfidInventoryWithGpioProfileAbstractTestCase.TIMESTAMP_FIRST, Long.valueOf(now - 300));
		reading.put(RfidInventoryWithGpioProfileAbstractTestCase.TIMESTAMP_LAST, Long.valueOf(now - 100));
		reading.put(RfidInventoryWithGpioProfileAbstractTestCase.DATA_EXTENSIONS, Collections.singletonMap("peakRSSI", Integer.valueOf(-50)));
		return reading;
	}

	/**
	 * Plays a faulty profile that reports the readings in one aggregation period of tag A, and
	 * returns the message the check fails with.
	 */
	private String failure(final Map[] readings) throws Exception {
		Thread profile = new Thread() {
			public void run() {
				try {
					// Gives the check time to register its collector; reports broadcast before
					// that would not reach it.
					Thread.sleep(200);
				} catch (InterruptedException e) {
					return;
				}
				// Lists only tag A, so the aggregate checks pass and any failure comes from the
				// readings.
				Map aggregation = Collections.singletonMap(RfidInventoryWithGpioProfileAbstractTestCase.AGGREGATE, new ArrayList(Arrays.asList(new String[] {"A"})));
				Notification.getBroker().broadcast(TOPIC + RfidInventoryWithGpioProfileAbstractTestCase.TAG_AGGREGATION, aggregation);
				for (int i = 0; i < readings.length; i++) {
					Notification.getBroker().broadcast(TOPIC + RfidInventoryWithGpioProfileAbstractTestCase.TAG_READING, readings[i]);
				}
				Notification.getBroker().broadcast(TOPIC + RfidInventoryWithGpioProfileAbstractTestCase.TAG_AGGREGATION, aggregation);
			}
		};
		profile.start();
		try {
			checks.verifyTagReadingAndAggregation(new HashSet(Collections.singleton("A")));
		} catch (AssertionFailedError expected) {
			return expected.getMessage();
		} finally {
			// Joining keeps this player's broadcasts from reaching the next call's collector.
			profile.join();
		}
		return null;
	}

	private static String message(int key) {
		return RfidInventoryWithGpioProfileTestAgent.DefaultResourceBundle.getString(Integer.toString(key));
	}

	public void testEachFaultFailsWithTheAgentsMessageForIt() throws Exception {
		assertNull(failure(new Map[] {reading("A")}));
		// The duplicate and tag set checks use assertEquals, which appends the expected and actual
		// values to the message, hence startsWith; the per-reading checks use assertTrue, so their
		// messages match exactly.
		assertTrue(failure(new Map[] {reading("A"), reading("A")}).startsWith(message(RfidInventoryWithGpioProfileTestAgent.RECEIVED_TAGS_HAS_DUPLICATES)));
		assertTrue(failure(new Map[] {reading("B")}).startsWith(message(RfidInventoryWithGpioProfileTestAgent.RECEIVED_TAG_SET_INCORRECT)));
		Map badAntenna = reading("A");
		badAntenna.put(RfidInventoryWithGpioProfileAbstractTestCase.ANTENNA, Integer.valueOf(0));
		assertEquals(message(RfidInventoryWithGpioProfileTestAgent.INVALID_ANTENNA), failure(new Map[] {badAntenna}));
		Map badTimestamp = reading("A");
		badTimestamp.put(RfidInventoryWithGpioProfileAbstractTestCase.TIMESTAMP_LAST, Long.valueOf(1));
		assertEquals(message(RfidInventoryWithGpioProfileTestAgent.INVALID_TIMESTAMPLAST), failure(new Map[] {badTimestamp}));
	}
}
