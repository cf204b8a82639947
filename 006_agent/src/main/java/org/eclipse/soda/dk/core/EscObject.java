package org.eclipse.soda.dk.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Loads the implementations of services by service name.
 */
public class EscObject {
	public static final String SERVICES_FOLDER = "META-INF/services/"; //$NON-NLS-1$

	/**
	 * Returns a new instance of the first class that the resource META-INF/services/serviceName
	 * names (one name a line, "#" starting a comment), found through the class loader (this
	 * class's loader when null), or null when there is no such resource or it names no class.
	 */
	public static Object loadService(String serviceName, ClassLoader loader) {
		ClassLoader classLoader = loader == null ? EscObject.class.getClassLoader() : loader;
		URL resource = classLoader.getResource(SERVICES_FOLDER + serviceName);
		if (resource == null) {
			return null;
		}
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(resource.openStream(), "UTF-8")); //$NON-NLS-1$
			try {
				for (String line = reader.readLine(); line != null; line = reader.readLine()) {
					String className = line.replaceFirst("#.*", "").trim(); //$NON-NLS-1$ //$NON-NLS-2$
					if (className.length() > 0) {
						return classLoader.loadClass(className).getDeclaredConstructor().newInstance();
					}
				}
				return null;
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read " + resource, e); //$NON-NLS-1$
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot create the implementation of " + serviceName, e); //$NON-NLS-1$
		}
	}
}
