/*
 * Hands out in-memory connections by database name, creating an empty one on first request and
 * returning that same instance afterwards, so callers using one name share its tables.
 */
package org.eclipse.soda.stepstone.backend.service.database.memory;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.soda.stepstone.backend.service.database.IDatabaseConnection;
import org.eclipse.soda.stepstone.backend.service.database.IDatabaseService;
import org.eclipse.soda.stepstone.backend.service.database.StepstoneDatabaseException;

public class MemoryDatabaseService implements IDatabaseService {
	private Map databases = new HashMap(); 
	
	public IDatabaseConnection getDatabaseConnection() throws StepstoneDatabaseException {
		return getDatabaseConnection("default-database");
	}

	/**
	 * Synchronized so two concurrent first requests for a name cannot each store a separate
	 * connection.
	 */
	public synchronized IDatabaseConnection getDatabaseConnection(String databaseName) throws StepstoneDatabaseException {
		if (databases.containsKey(databaseName)) {
			return (IDatabaseConnection) databases.get(databaseName);
		} else {
			IDatabaseConnection newDB = new MemoryConnection();
			databases.put(databaseName, newDB);
			return newDB;
		}
	}

	/**
	 * Replaces any existing connection for the name; callers already holding the old one keep its
	 * tables.
	 */
	public synchronized void initializeDatabase(String databaseName, Map tables) {
		databases.put(databaseName, new MemoryConnection(tables));
	}

}
