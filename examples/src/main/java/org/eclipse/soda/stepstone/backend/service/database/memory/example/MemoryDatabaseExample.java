/*
 * Launches an OSGi framework found through ServiceLoader, installs the 013_memory directory by
 * reference and starts it. It then gets the database service from the service registry and drives
 * one connection through one table. The steps are creating the table, registering a callback,
 * three inserts, queries, an update and a delete.
 */
package org.eclipse.soda.stepstone.backend.service.database.memory.example;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

import org.eclipse.soda.stepstone.backend.service.database.IDatabaseConnection;
import org.eclipse.soda.stepstone.backend.service.database.IDatabaseService;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/**
 * Starts the framework embedded with the memory database bundle, as the host does, then plays a
 * client of the database service that it finds in the service registry.
 */
public class MemoryDatabaseExample {
	/**
	 * Public, static and taking one Map, so getMethod in main finds it, and as a static Method it
	 * can be invoked without an instance.
	 */
	public static void weightAdded(Map row) {
		System.out.println("callback: new row " + row);
	}

	/**
	 * Boxes pounds as an Integer, matching the INTEGER type given to the pounds column when the
	 * table is made.
	 */
	private static Map row(String patient, int pounds) {
		Map row = new HashMap();
		row.put("patient", patient);
		row.put("pounds", Integer.valueOf(pounds));
		return row;
	}

	public static void main(String[] arguments) throws Exception {
		Map configuration = new HashMap();
		configuration.put(Constants.FRAMEWORK_BOOTDELEGATION, "*");
		configuration.put("osgi.parentClassloader", "app");
		configuration.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("osgi").toString());
		Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(configuration);
		framework.start();
		BundleContext context = framework.getBundleContext();
		context.installBundle("reference:file:" + new File("013_memory").getAbsolutePath()).start();

		IDatabaseService service = (IDatabaseService) context.getService(context.getServiceReference(IDatabaseService.SERVICE_NAME));
		System.out.println("service found: " + service.getClass().getName());
		IDatabaseConnection connection = service.getDatabaseConnection();
		// Column names and types pair by index: patient is TEXT and pounds is INTEGER.
		connection.createTable("weights", new String[] {"patient", "pounds"}, new Object[] {"TEXT", "INTEGER"});
		System.out.println("table exists: " + connection.tableExists("weights"));
		// Registered before any insert.
		connection.registerCallback("weights", MemoryDatabaseExample.class.getMethod("weightAdded", new Class[] {Map.class}));
		connection.insertItem("weights", row("p1", 182));
		connection.insertItem("weights", row("p2", 140));
		// p1 now has two rows, 182 and 179, and p2 has one, 140.
		connection.insertItem("weights", row("p1", 179));
		System.out.println("rows of p1: " + connection.getReadings("weights", "patient", "p1", null));
		System.out.println("lightest two: " + connection.getReadings("weights", null, null, "pounds", 2));
		// The last argument names the column used to match the row to update, so the patient value
		// p2 selects it.
		connection.updateItem("weights", row("p2", 138), "patient");
		System.out.println("after updating p2: " + connection.getReadings("weights", null, null, null));
		System.out.println("rows deleted for p1: " + connection.deleteItem("weights", "patient", "p1"));
		System.out.println("left: " + connection.getReadings("weights", null, null, null));
		framework.stop();
		// Waits at most 10 seconds for the stop to finish.
		framework.waitForStop(10000);
	}
}
