/*
 * Tests BaseBundleActivator's activation rules in an embedded framework started with no bundles,
 * calling an Importer's start directly with the system bundle's context. Importer imports a
 * CharSequence filtered to role=main and a Runnable, logs activate and deactivate in events, and
 * exports a Comparable on each activation. Whether the export is registered therefore shows
 * whether the importer is active. String and Thread serve as service objects because they
 * implement those interfaces.
 */
package org.eclipse.soda.sat.core.framework;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import junit.framework.TestCase;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;
import org.osgi.framework.launch.Framework;

public class BaseBundleActivatorTest extends TestCase {
	private static final String TEXT = CharSequence.class.getName();

	private static final String TASK = Runnable.class.getName();

	private static final String EXPORTED = Comparable.class.getName();

	static class Importer extends BaseBundleActivator {
		List events = new ArrayList();

		protected void start() {
			// The filter is added in start, which runs before the trackers are built, so the text
			// tracker matches only services with role=main.
			addImportedServiceFilter(TEXT, "(role=main)");
		}

		protected String[] getImportedServiceNames() {
			return new String[] {TEXT, TASK};
		}

		protected void activate() {
			events.add("activate " + getImportedService(TEXT));
			addExportedService(EXPORTED, "exported", null);
		}

		protected void deactivate() {
			events.add("deactivate");
		}
	}

	private Framework framework;

	private BundleContext context;

	private Importer importer = new Importer();

	protected void setUp() throws Exception {
		framework = EmbeddedFramework.start(new String[0]);
		context = framework.getBundleContext();
		importer.start(context);
	}

	protected void tearDown() throws Exception {
		EmbeddedFramework.stop(framework);
	}

	private ServiceRegistration registerText(String text, String role) {
		Hashtable properties = new Hashtable();
		properties.put("role", role);
		return context.registerService(TEXT, text, properties);
	}

	public void testActivatesOnlyWhenEveryFilteredImportIsPresent() {
		// A text with role spare does not pass the filter, so even with the task present the
		// importer stays inactive.
		registerText("other", "spare");
		context.registerService(TASK, new Thread(), null);
		assertTrue(importer.events.isEmpty());

		registerText("main", "main");

		assertEquals("[activate main]", importer.events.toString());
		assertNotNull(context.getServiceReference(EXPORTED));
	}

	public void testDeactivatesAndUnregistersWhenAnImportLeaves() throws Exception {
		ServiceRegistration first = registerText("first", "main");
		ServiceRegistration second = registerText("second", "main");
		ServiceRegistration task = context.registerService(TASK, new Thread(), null);
		// The first text was the one chosen. When it goes, the other matching text, second, takes
		// its place without a deactivation.
		first.unregister();
		assertEquals("[activate first]", importer.events.toString());
		assertEquals("second", importer.getImportedService(TEXT));

		// Losing the task deactivates the importer and unregisters its export. A new task
		// activates it again with second.
		task.unregister();

		assertEquals("[activate first, deactivate]", importer.events.toString());
		assertNull(context.getServiceReference(EXPORTED));
		context.registerService(TASK, new Thread(), null);
		assertNotNull(context.getServiceReference(EXPORTED));
		// Stopping the activator deactivates it once more and unregisters the export from the
		// second activation.
		importer.stop(context);
		assertEquals("[activate first, deactivate, activate second, deactivate]", importer.events.toString());
		assertNull(context.getServiceReference(EXPORTED));
		second.unregister();
	}
}
