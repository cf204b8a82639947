/*
 * Holds the three LocateController messages, keyed by their codes as decimal strings.
 * handleGetObject binary-searches KEYS, so KEYS must stay in ascending order and line up index for
 * index with Values. Values is a public static field, so reassigning it changes what every
 * instance returns.
 */
package org.eclipse.soda.dk.testcontroller.remote.rmi;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class LocateControllerResourceBundle extends ResourceBundle {

	public static final String CLASS_NAME = LocateControllerResourceBundle.class.getName();
	private static final String MESSAGE_7120 = "No remote TestController found on {0}:{1} ({2})"; //$NON-NLS-1$
	private static final String MESSAGE_7121 = "Failed to bind TestController to RMI registry on port {0} ({1})"; //$NON-NLS-1$
	private static final String MESSAGE_7122 = "Failed to unbind TestController from RMI registry ({0})"; //$NON-NLS-1$
	protected static final String[] VALUES_LOCAL = new String[]{MESSAGE_7120, MESSAGE_7121, MESSAGE_7122};
	public static final String[] KEYS = new String[]{Integer.toString(LocateController.CONTROLLER_NOT_FOUND), Integer.toString(LocateController.FAILED_TO_BIND_CONTROLLER), Integer.toString(LocateController.FAILED_TO_UNBIND_CONTROLLER)};
	protected static final int START_INDEX = 7120;

	public static String[] Values = VALUES_LOCAL;

	/**
	 * Maps a code to its key by offset: 7121 gives index 1 and key "7121", while 7119 gives -1 and
	 * throws.
	 */
	public static String getKey(int keyNumber) throws IndexOutOfBoundsException {
		return KEYS[keyNumber - START_INDEX];
	}

	public LocateControllerResourceBundle() {
		super();
	}

	public Enumeration getKeys() {
		Enumeration enumeration = new Enumeration() {

			private int index = 0;

			public Object nextElement() {
				return KEYS[index++];
			}

			public boolean hasMoreElements() {
				if (index < Values.length) {
					return true;
				}
				return false;
			}
		};
		return enumeration;
	}

	protected Object handleGetObject(String key) throws MissingResourceException {
		try {
			// An absent key such as "7123" yields a negative index, here -4, so Values throws and
			// the catch turns that into MissingResourceException.
			int index = Arrays.binarySearch(KEYS, key);
			return Values[index];
		} catch (RuntimeException e) {
			throw new MissingResourceException(key, this.getClass().getName(), key);
		}
	}
}
