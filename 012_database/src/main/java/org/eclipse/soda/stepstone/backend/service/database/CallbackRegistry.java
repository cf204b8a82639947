/*
 * Keeps an ordered list of reflective methods for each table name and calls each one with a row
 * map when invokeCallbacks runs for that table. Registering appends to the table's list and
 * creates the list on first use, so a method registered twice is called twice.
 */
package org.eclipse.soda.stepstone.backend.service.database;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.soda.sat.core.util.LogUtility;

public class CallbackRegistry {

	private Map callbacks = new HashMap();

	public void registerCallback(String tableName, Method callbackMethod) {
		List callbackList;
		if (callbacks.containsKey(tableName)) {
			callbackList = (List) callbacks.get(tableName);
		} else {
			callbackList = new ArrayList();
			callbacks.put(tableName, callbackList);
		}
		callbackList.add(callbackMethod);
	}

	public int invokeCallbacks(String tableName, Map newItem) {
		List callbackList = (List) callbacks.get(tableName);
		if (callbackList != null) {
			for (Iterator it = callbackList.iterator(); it.hasNext();) {
				Method callback = (Method) it.next();
				try {
					// The null target means only static methods can be called here; an access or
					// invocation failure is logged as a warning and the loop moves on to the next
					// callback.
					callback.invoke(null, new Object[] { newItem });
				} catch (IllegalAccessException e) {
					LogUtility.logWarning("Problem with database callback", e); //$NON-NLS-1$
				} catch (InvocationTargetException e) {
					LogUtility.logWarning("Problem with database callback", e); //$NON-NLS-1$
				}
			}
			// The count covers every registered callback, including any that failed.
			return callbackList.size();
		} else {
			return 0;
		}
	}
}
