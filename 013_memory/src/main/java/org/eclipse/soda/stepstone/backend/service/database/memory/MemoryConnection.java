/*
 * Keeps each table in memory as a list of row maps, looked up by table name. Lookups match one
 * field by equals, and getReadings filters, copies, optionally sorts by one field and truncates,
 * so callers never receive the stored list. Inserts append and then fire callbacks registered for
 * the table, while deletes and updates remove matches through the list iterator.
 */
package org.eclipse.soda.stepstone.backend.service.database.memory;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.soda.stepstone.backend.service.database.CallbackRegistry;
import org.eclipse.soda.stepstone.backend.service.database.IDatabaseConnection;
import org.eclipse.soda.stepstone.backend.service.database.StepstoneDatabaseException;

public class MemoryConnection implements IDatabaseConnection {
	private Map allTables = new HashMap();
	private CallbackRegistry callbacks = new CallbackRegistry();
	private class FieldComparator implements Comparator {
		private String comparisonField;
		public FieldComparator(String comparisonField) {
			this.comparisonField = comparisonField;
		}
		public int compare(Object o1, Object o2) {
			Map m1 = (Map) o1;
			Map m2 = (Map) o2;
			// Rows sort by the natural order of this field's values, so every row must hold a
			// mutually comparable value there.
			return ((Comparable) m1.get(this.comparisonField))
					.compareTo((Comparable) m2.get(this.comparisonField));
		}		
	}

	public MemoryConnection() {
	}
	/**
	 * Uses the given map as the table store directly, so each table value must be an ArrayList, or
	 * getReadings fails with ClassCastException in cloneList.
	 */
	protected MemoryConnection(Map initMap) {
		this.allTables = initMap;
	}
	public void cleanUp() throws StepstoneDatabaseException {
	}

	/**
	 * Field names and types are ignored; calling this again for an existing name replaces that
	 * table with an empty list.
	 */
	public void createTable(String tableName, String[] fields, Object[] types) throws RuntimeException {
		allTables.put(tableName, new ArrayList());		
	}

	public int deleteItem(String tableName, String queryField, Object queryValue) {
		List thisTable = (List) allTables.get(tableName);
		Iterator it = thisTable.iterator();
		int deleteCount = 0;
		while (it.hasNext()) {
			Map thisRow = (Map) it.next();
			if (thisRow.containsKey(queryField)
					&& thisRow.get(queryField).equals(queryValue)) {
				deleteCount++;
				it.remove();
			}
		}
		return deleteCount;
	}
	
	private List cloneList(List original) {
		return (List) ((ArrayList)original).clone();
	}

	public List getReadings(String tableName, String queryField,
			Object queryValue, String orderField, int maxRecords) throws RuntimeException {
		List thisTable = (List) allTables.get(tableName);
		if (queryField != null) {
			Iterator it = thisTable.iterator();
			thisTable = new ArrayList();
			while (it.hasNext()) {
				Map thisRow = (Map) it.next();
				if (thisRow.containsKey(queryField)
						&& thisRow.get(queryField).equals(queryValue)) {
					thisTable.add(thisRow);
				}
			}
		}
		// Copying here keeps the sort below from reordering the stored table when no filter ran.
		thisTable = cloneList(thisTable);
		if (orderField != null) {
			Comparator c = new FieldComparator(orderField);
			Collections.sort(thisTable,c);
		}
		// Zero or negative means no limit; with 10 rows, maxRecords 3 returns the first three and
		// 20 returns all ten.
		if (maxRecords > 0 && maxRecords < thisTable.size()) {
			thisTable = thisTable.subList(0, maxRecords);
		}
		return thisTable;
	}
	public List getReadings(String tableName, String queryField,
			Object queryValue, String orderField) throws StepstoneDatabaseException {
		return getReadings(tableName, queryField, queryValue, orderField, 0);
	}

	public void insertItem(String tableName, Map item) throws RuntimeException {
		List thisTable = (List) allTables.get(tableName);
		thisTable.add(item);
		// Callbacks run after the row is stored; updateItem never triggers them.
		callbacks.invokeCallbacks(tableName, item);
	}
	public void registerCallback(String tableName, Method callbackMethod) {
		callbacks.registerCallback(tableName, callbackMethod);
	}

	public boolean tableExists(String tableName) throws StepstoneDatabaseException {
		return allTables.containsKey(tableName);
	}

	// Replaces rows with a matching key; the item is only added if such a row existed.
	public void updateItem(String tableName, Map item, String keyField) {
		List thisTable = (List) allTables.get(tableName);
		Object keyValue = item.get(keyField);
		Iterator it = thisTable.iterator();
		boolean addItem = false;
		while (it.hasNext()) {
			Map thisRow = (Map) it.next();
			if (thisRow.containsKey(keyField)
					&& thisRow.get(keyField).equals(keyValue)) {
				addItem = true;
				it.remove();
			}
		}
		// The replacement is appended, so it moves to the end of the table's order, and two
		// matching rows become one.
		if (addItem) {
			thisTable.add(item);
		}
	}

}
