/*
 * Starts an embedded OSGi framework with the 013_memory bundle and gets a database connection
 * through the IDatabaseService it registers. It then checks that inserting a row runs the callback
 * registered for the table and that the row reads back by id. The static rowAdded method is that
 * callback, and it collects rows in the static list added.
 */
package org.eclipse.soda.stepstone.backend.service.database.memory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import junit.framework.TestCase;

import org.eclipse.soda.sat.core.framework.EmbeddedFramework;
import org.eclipse.soda.stepstone.backend.service.database.IDatabaseConnection;
import org.eclipse.soda.stepstone.backend.service.database.IDatabaseService;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.launch.Framework;

public class MemoryDatabaseBundleTest extends TestCase {
	private static List added = new ArrayList();

	public static void rowAdded(Map row) {
		added.add(row);
	}

	public void testBundleExportsTheDatabaseServiceThatClientsUse() throws Exception {
		Framework framework = EmbeddedFramework.start(new String[] {"013_memory"});
		try {
			BundleContext context = framework.getBundleContext();
			ServiceReference reference = context.getServiceReference(IDatabaseService.SERVICE_NAME);
			IDatabaseConnection connection = ((IDatabaseService) context.getService(reference)).getDatabaseConnection();
			// Column names and their types are given as parallel arrays: id and pounds, both
			// INTEGER.
			connection.createTable("weights", new String[] {"id", "pounds"}, new Object[] {"INTEGER", "INTEGER"});
			connection.registerCallback("weights", getClass().getMethod("rowAdded", new Class[] {Map.class}));
			Map row = new HashMap();
			row.put("id", Integer.valueOf(1));
			row.put("pounds", Integer.valueOf(180));

			connection.insertItem("weights", row);

			// One insert gives exactly one callback call.
			assertEquals(1, added.size());
			// Map equality compares content, so an equal copy of the row would pass as well as the
			// row itself.
			assertEquals(row, connection.getReadings("weights", "id", Integer.valueOf(1), null).get(0));
		} finally {
			// Stopping in finally shuts the framework down even when an assertion fails. After the
			// stop, the framework gives no bundle context.
			EmbeddedFramework.stop(framework);
		}
		assertNull(framework.getBundleContext());
	}
}
