/*
 * Tests MemoryConnection's reads, updates, deletes and table creation on a readings table. setUp
 * fills it with ids 1, 2 and 3, units kg, lb and kg, and values 30, 10 and 20. ids joins the id
 * column of the returned rows, so each assertion checks row order as a string such as "231".
 */
package org.eclipse.soda.stepstone.backend.service.database.memory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import junit.framework.TestCase;

public class MemoryConnectionTest extends TestCase {
	private MemoryConnection connection = new MemoryConnection();

	private static Map row(int id, String unit, int value) {
		Map row = new HashMap();
		row.put("id", Integer.valueOf(id));
		row.put("unit", unit);
		row.put("value", Integer.valueOf(value));
		return row;
	}

	protected void setUp() {
		connection.createTable("readings", null, null);
		connection.insertItem("readings", row(1, "kg", 30));
		connection.insertItem("readings", row(2, "lb", 10));
		connection.insertItem("readings", row(3, "kg", 20));
	}

	private static String ids(List rows) {
		StringBuffer ids = new StringBuffer();
		for (int i = 0; i < rows.size(); i++) {
			ids.append(((Map) rows.get(i)).get("id"));
		}
		return ids.toString();
	}

	public void testReadingsAreFilteredOrderedAndLimited() {
		assertEquals("123", ids(connection.getReadings("readings", null, null, null)));
		// Ordered by value ascending: 10 (id 2), 20 (id 3), 30 (id 1), which gives 231.
		assertEquals("231", ids(connection.getReadings("readings", null, null, "value")));
		assertEquals("13", ids(connection.getReadings("readings", "unit", "kg", null)));
		// With 0 as the fifth argument both kg rows still come back in value order. With 1 only
		// the first remains: id 3 with value 20.
		assertEquals("31", ids(connection.getReadings("readings", "unit", "kg", "value", 0)));
		assertEquals("3", ids(connection.getReadings("readings", "unit", "kg", "value", 1)));
		// Repeating the plain read shows that the ordered reads left the stored order 123 as it
		// was.
		assertEquals("123", ids(connection.getReadings("readings", null, null, null)));
	}

	public void testUpdateDeleteAndCreateTable() {
		// Row 1 is replaced through its id column. A row with id 9 matches nothing, and the table
		// keeps its three rows.
		connection.updateItem("readings", row(1, "lb", 66), "id");
		connection.updateItem("readings", row(9, "lb", 1), "id");
		// The updated row 1 now comes back last, giving 231 rather than 123.
		assertEquals("231", ids(connection.getReadings("readings", null, null, null)));
		assertEquals("lb", ((Map) connection.getReadings("readings", "id", Integer.valueOf(1), null).get(0)).get("unit"));

		// Rows 1 and 2 are now both lb and are both deleted and counted. A second delete finds
		// none and gives 0.
		assertEquals(2, connection.deleteItem("readings", "unit", "lb"));
		assertEquals(0, connection.deleteItem("readings", "unit", "lb"));
		assertEquals("3", ids(connection.getReadings("readings", null, null, null)));

		// Creating a table that already exists leaves it in place but empty.
		connection.createTable("readings", null, null);
		assertTrue(connection.tableExists("readings"));
		assertEquals(0, connection.getReadings("readings", null, null, null).size());
	}
}
