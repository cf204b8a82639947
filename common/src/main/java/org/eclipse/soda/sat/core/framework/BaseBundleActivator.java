package org.eclipse.soda.sat.core.framework;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.eclipse.soda.sat.core.util.LogUtility;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.ServiceRegistration;
import org.osgi.util.tracker.ServiceTracker;
import org.osgi.util.tracker.ServiceTrackerCustomizer;

/**
 * The activator of a bundle that imports services and exports its own. Starting the bundle calls
 * the start() hook and then tracks the services that getImportedServiceNames() names: once all of
 * them are present activate() is called, and when one goes away deactivate(). The services the
 * bundle exported are unregistered when it deactivates or stops.
 */
public abstract class BaseBundleActivator implements BundleActivator {
	/**
	 * The bundle entry that holds the bundle's properties.
	 */
	public static final String PROPERTIES_ENTRY = "/bundle.properties"; //$NON-NLS-1$

	private BundleContext context;

	private Map filters = new HashMap();

	private Map importedServices = new HashMap();

	private List trackers = new ArrayList();

	private List exportedServices = new ArrayList();

	private Properties properties;

	private boolean active;

	public void start(BundleContext context) throws Exception {
		this.context = context;
		start();
		String[] names = getImportedServiceNames();
		for (int i = 0; i < names.length; i++) {
			String filter = "(objectClass=" + names[i] + ")"; //$NON-NLS-1$ //$NON-NLS-2$
			if (filters.containsKey(names[i])) {
				filter = "(&" + filter + filters.get(names[i]) + ")"; //$NON-NLS-1$ //$NON-NLS-2$
			}
			ImportCustomizer customizer = new ImportCustomizer(names[i]);
			customizer.tracker = new ServiceTracker(context, context.createFilter(filter), customizer);
			trackers.add(customizer.tracker);
		}
		for (int i = 0; i < trackers.size(); i++) {
			((ServiceTracker) trackers.get(i)).open();
		}
		update();
	}

	public void stop(BundleContext context) throws Exception {
		for (int i = 0; i < trackers.size(); i++) {
			((ServiceTracker) trackers.get(i)).close();
		}
		trackers.clear();
		synchronized (this) {
			if (active) {
				active = false;
				deactivate();
			}
			unregisterExportedServices();
		}
	}

	/**
	 * Called when the bundle starts, before the imported services are tracked.
	 */
	protected void start() {
	}

	/**
	 * Called once every imported service is present.
	 */
	protected void activate() {
	}

	/**
	 * Called when an imported service has gone away, before the exported services are
	 * unregistered.
	 */
	protected void deactivate() {
	}

	protected String[] getImportedServiceNames() {
		return new String[0];
	}

	/**
	 * Narrows the imported service of that name to the services that the filter matches; called
	 * from start().
	 */
	protected void addImportedServiceFilter(String name, String filter) {
		filters.put(name, filter);
	}

	protected synchronized Object getImportedService(String name) {
		return importedServices.get(name);
	}

	protected synchronized void addExportedService(String name, Object service, Dictionary properties) {
		exportedServices.add(context.registerService(name, service, properties));
	}

	public Bundle getBundle() {
		return context.getBundle();
	}

	/**
	 * Returns the value of the bundle's property, else of the framework's property, else the
	 * default.
	 */
	public String getProperty(String key, String defaultValue) {
		String value = getBundleProperties().getProperty(key);
		if (value == null) {
			value = context.getProperty(key);
		}
		return value == null ? defaultValue : value;
	}

	/**
	 * Returns the stream of the bundle's properties, none unless a subclass gives one.
	 */
	protected InputStream getPropertiesInputStream() throws IOException {
		return null;
	}

	/**
	 * Returns the stream of the bundle's properties entry, or null when the bundle has none.
	 */
	protected InputStream getResourcePropertiesInputStream() throws IOException {
		URL entry = getBundle().getEntry(PROPERTIES_ENTRY);
		return entry == null ? null : entry.openStream();
	}

	private synchronized Properties getBundleProperties() {
		if (properties == null) {
			properties = new Properties();
			try {
				InputStream input = getPropertiesInputStream();
				if (input != null) {
					try {
						properties.load(input);
					} finally {
						input.close();
					}
				}
			} catch (IOException e) {
				throw new IllegalStateException("Cannot read the properties of " + getBundle().getSymbolicName(), e); //$NON-NLS-1$
			}
		}
		return properties;
	}

	private synchronized void update() {
		boolean present = importedServices.size() == trackers.size();
		if (present && !active) {
			active = true;
			activate();
			LogUtility.logInfo(getBundle().getSymbolicName() + " activated"); //$NON-NLS-1$
		} else if (!present && active) {
			active = false;
			deactivate();
			unregisterExportedServices();
			LogUtility.logInfo(getBundle().getSymbolicName() + " deactivated"); //$NON-NLS-1$
		}
	}

	private void unregisterExportedServices() {
		for (Iterator iterator = exportedServices.iterator(); iterator.hasNext();) {
			((ServiceRegistration) iterator.next()).unregister();
		}
		exportedServices.clear();
	}

	private class ImportCustomizer implements ServiceTrackerCustomizer {
		private final String name;

		ServiceTracker tracker;

		ImportCustomizer(String name) {
			this.name = name;
		}

		public Object addingService(ServiceReference reference) {
			Object service = context.getService(reference);
			synchronized (BaseBundleActivator.this) {
				if (!importedServices.containsKey(name)) {
					importedServices.put(name, service);
				}
			}
			update();
			return service;
		}

		public void modifiedService(ServiceReference reference, Object service) {
		}

		public void removedService(ServiceReference reference, Object service) {
			synchronized (BaseBundleActivator.this) {
				if (importedServices.get(name) == service) {
					Object other = tracker.getService();
					if (other == null) {
						importedServices.remove(name);
					} else {
						importedServices.put(name, other);
					}
				}
			}
			update();
			context.ungetService(reference);
		}
	}
}
