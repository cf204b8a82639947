package org.eclipse.soda.dk.nls;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Looks up the resource bundles of classes and fills their message patterns.
 */
public final class Nls {

	private Nls() {
	}

	/**
	 * Returns the bundle that the given class names, for the default locale.
	 */
	public static ResourceBundle getResourceBundle(Class bundleClass) {
		return ResourceBundle.getBundle(bundleClass.getName(), Locale.getDefault(), bundleClass.getClassLoader());
	}

	public static String format(String pattern, Object value) {
		return format(pattern, new Object[] {value});
	}

	public static String format(String pattern, Object[] values) {
		return MessageFormat.format(pattern, values);
	}
}
