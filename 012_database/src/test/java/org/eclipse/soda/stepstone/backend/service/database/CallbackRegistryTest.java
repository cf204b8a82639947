/*
 * Tests that CallbackRegistry runs each callback registered for a table with the given item,
 * counts them, and leaves other tables' callbacks alone. The static methods record and throwing
 * are registered as callbacks by reflection. record keeps each item in the static list seen, which
 * setUp empties before every test.
 */
package org.eclipse.soda.stepstone.backend.service.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import junit.framework.TestCase;

public class CallbackRegistryTest extends TestCase {
	/**
	 * Static so that the static callback record can reach it; being shared, it must be cleared in
	 * setUp.
	 */
	private static List seen = new ArrayList();

	public static void record(Map item) {
		seen.add(item);
	}

	public static void throwing(Map item) {
		throw new IllegalStateException("callback failed");
	}

	protected void setUp() {
		seen.clear();
	}

	public void testEveryCallbackOfTheTableRunsAndFailuresStillCount() throws Exception {
		CallbackRegistry registry = new CallbackRegistry();
		registry.registerCallback("readings", getClass().getMethod("record", new Class[] {Map.class}));
		registry.registerCallback("readings", getClass().getMethod("throwing", new Class[] {Map.class}));
		registry.registerCallback("readings", getClass().getMethod("record", new Class[] {Map.class}));
		registry.registerCallback("other", getClass().getMethod("record", new Class[] {Map.class}));
		Map item = new HashMap();
		item.put("weight", Integer.valueOf(80));

		// readings has three callbacks, and all three are counted although one throws. The "other"
		// table's callback does not run, so seen holds only the two record calls.
		assertEquals(3, registry.invokeCallbacks("readings", item));
		assertEquals(2, seen.size());
		assertSame(item, seen.get(0));
		assertSame(item, seen.get(1));
	}

	public void testTableWithoutCallbacksGivesZero() {
		assertEquals(0, new CallbackRegistry().invokeCallbacks("readings", new HashMap()));
		assertTrue(seen.isEmpty());
	}
}
