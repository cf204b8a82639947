package org.eclipse.soda.dk.rfid.inventory.with.gpio.profile.test.agent;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * <p>
 * RfidInventoryWithGpioProfileTestAgentResourceBundle is the default implementation for a resource bundle containing 
 * all strings used in RfidInventoryWithGpioProfileTestAgent. The strings are indexed with integers.
 * </p>
 * 
 * <dl>
 * <dt><b>Concurrent Semantics: </b></dt>
 * <dd>The handleGetObject and static getKey methods are thread safe. The getKeys method is
 * not thread safe. However, it is not considered necessary for the methods intended for use in resource
 * bundles to have thread safe implementations.</dd>
 * 
 * <dt><b>Overview: </b></dt>
 * <dd>This resource bundle has two purposes. First, as a base class it handles a set of key value pairs
 * via its handleGetObject and the other standard methods. Such sets can thus be localized for other languages
 * as needed. Second, as a static aggregation of keys the other projects may use to get at specific values. For this
 * purpose, the static method <code>getKey(int)</code> is provided. These values are mapped to the local
 * static set of values in this resource bundle. They are then searched for inside this bundle with
 * <code>handleGetObject(String)</code> to retrieve the localized set of values. For caching the resource bundle
 * users can call <code>ResourceBundle.getBundle(classname)</code>. This would typically parse and cache the
 * bundle if necessary into memory.</dd>
 * 
 * <dt><b>Attributes: </b></dt>
 * <dd>The Values provide the localized strings. The KEYS provide the mapping from integer keys to
 * string keys required by the ResourceBundle super class.</dd>
 * 
 * <dt><b>Usage: </b></dt>
 * <dd>The typical usage is from within classes for internationalizing strings. This is done with the following
 * boilerplate code:
 * <code>
 *
 *    private static final ResourceBundle NlsBundle = Nls.getResourceBundle(ResourceBundle.getBundle(MyClass.CLASS_NAME));
 *
 *    public static final int KEY1 = 0;
 *    private static final String KEY2 = "1";
 *
 *    ...
 *    
 *    public void someMethod() {
 *        ...
 *        // In all of the following statements use localized string
 *        System.out.println("Key1 is: " + getString(KEY1));
 *        System.out.println("Key2 is: " + getString(KEY2));
 *        System.out.println("Key1 is: " + getString("0"));
 *        ...
 *    }
 *
 * </code>
 * </dd>
 * </dl>
 */
public class RfidInventoryWithGpioProfileTestAgentResourceBundle extends ResourceBundle {
	//CLASS_NAME=org.eclipse.soda.dk.rfid.inventory.with.gpio.profile.test.agent.RfidInventoryWithGpioProfileTestAgentResourceBundle
	public static final String CLASS_NAME = RfidInventoryWithGpioProfileTestAgentResourceBundle.class.getName();

	/*_BEGIN_LANGUAGE_STRINGS_*/
	/**
	 * <b>7550</b> neverVisible=<b>false</b> doc=<i>Incorrect number of TagAggregationReports received.</i>
	 */
	private static final String MESSAGE_7550 = "Incorrect number of TagAggregationReports received."; //$NON-NLS-1$
	/**
	 * <b>7551</b> neverVisible=<b>false</b> doc=<i>Received aggregate should not contain duplicates.</i>
	 */
	private static final String MESSAGE_7551 = "Received aggregate should not contain duplicates."; //$NON-NLS-1$
	/**
	 * <b>7552</b> neverVisible=<b>false</b> doc=<i>Received aggregate set does not match expected tag set.</i>
	 */
	private static final String MESSAGE_7552 = "Received aggregate set does not match expected tag set."; //$NON-NLS-1$
	/**
	 * <b>7553</b> neverVisible=<b>false</b> doc=<i>Received tags should not contain duplicates.</i>
	 */
	private static final String MESSAGE_7553 = "Received tags should not contain duplicates."; //$NON-NLS-1$
	/**
	 * <b>7554</b> neverVisible=<b>false</b> doc=<i>Received tag set does not match expected tag set.</i>
	 */
	private static final String MESSAGE_7554 = "Received tag set does not match expected tag set."; //$NON-NLS-1$
	/**
	 * <b>7555</b> neverVisible=<b>false</b> doc=<i>Invalid antenna.</i>
	 */
	private static final String MESSAGE_7555 = "Invalid antenna."; //$NON-NLS-1$
	/**
	 * <b>7556</b> neverVisible=<b>false</b> doc=<i>Invalid count.</i>
	 */
	private static final String MESSAGE_7556 = "Invalid count."; //$NON-NLS-1$
	/**
	 * <b>7557</b> neverVisible=<b>false</b> doc=<i>Invalid reader id.</i>
	 */
	private static final String MESSAGE_7557 = "Invalid reader id."; //$NON-NLS-1$
	/**
	 * <b>7558</b> neverVisible=<b>false</b> doc=<i>Invalid timestampFirst.</i>
	 */
	private static final String MESSAGE_7558 = "Invalid timestampFirst."; //$NON-NLS-1$
	/**
	 * <b>7559</b> neverVisible=<b>false</b> doc=<i>Invalid timestampLast.</i>
	 */
	private static final String MESSAGE_7559 = "Invalid timestampLast."; //$NON-NLS-1$
	/**
	 * <b>7560</b> neverVisible=<b>false</b> doc=<i>Invalid dataExtensions.</i>
	 */
	private static final String MESSAGE_7560 = "Invalid dataExtensions."; //$NON-NLS-1$
	/**
	 * <b>7561</b> neverVisible=<b>false</b> doc=<i>Invalid dataExtensions size.</i>
	 */
	private static final String MESSAGE_7561 = "Invalid dataExtensions size."; //$NON-NLS-1$
	/**
	 * <b>7567</b> neverVisible=<b>false</b> doc=<i>Need at least one tag in taglist property.</i>
	 */
	private static final String MESSAGE_7567 = "Need at least one tag in taglist property."; //$NON-NLS-1$
	/**
	 * <b>7568</b> neverVisible=<b>false</b> doc=<i>Place single tag {0} within reading range and press OK</i>
	 */
	private static final String MESSAGE_7568 = "Place single tag {0} within reading range and press OK"; //$NON-NLS-1$
	/**
	 * <b>7569</b> neverVisible=<b>false</b> doc=<i>Move all tags out of reading range and press OK</i>
	 */
	private static final String MESSAGE_7569 = "Move all tags out of reading range and press OK"; //$NON-NLS-1$
	/**
	 * <b>7570</b> neverVisible=<b>false</b> doc=<i>Disconnect the reader and press OK</i>
	 */
	private static final String MESSAGE_7570 = "Disconnect the reader and press OK"; //$NON-NLS-1$
	/**
	 * <b>7571</b> neverVisible=<b>false</b> doc=<i>Reconnect the reader and press OK</i>
	 */
	private static final String MESSAGE_7571 = "Reconnect the reader and press OK"; //$NON-NLS-1$
	/**
	 * <b>7572</b> neverVisible=<b>false</b> doc=<i>Connect output 1 to input 1 and press OK</i>
	 */
	private static final String MESSAGE_7572 = "Connect output 1 to input 1 and press OK"; //$NON-NLS-1$
	
	/*_END_LANGUAGE_STRINGS_*/
	/**
	 * Localized values.
	 */
	protected static final String[] VALUES_LOCAL = { 
		/*_BEGIN_LANGUAGE_STRINGS_*/
		MESSAGE_7550,
		MESSAGE_7551,
		MESSAGE_7552,
		MESSAGE_7553,
		MESSAGE_7554,
		MESSAGE_7555,
		MESSAGE_7556,
		MESSAGE_7557,
		MESSAGE_7558,
		MESSAGE_7559,
		MESSAGE_7560,
		MESSAGE_7561,
		MESSAGE_7567,
		MESSAGE_7568,
		MESSAGE_7569,
		MESSAGE_7570,
		MESSAGE_7571,
		MESSAGE_7572,
		
		/*_END_LANGUAGE_STRINGS_*/
	};
	
	/**
	 * The keys to lookup the values.
	 */
	public static final String[] KEYS = { 
		/*_BEGIN_INTEGER_STRINGS_*/
		"7550", //$NON-NLS-1$
		"7551", //$NON-NLS-1$
		"7552", //$NON-NLS-1$
		"7553", //$NON-NLS-1$
		"7554", //$NON-NLS-1$
		"7555", //$NON-NLS-1$
		"7556", //$NON-NLS-1$
		"7557", //$NON-NLS-1$
		"7558", //$NON-NLS-1$
		"7559", //$NON-NLS-1$
		"7560", //$NON-NLS-1$
		"7561", //$NON-NLS-1$
		"7567", //$NON-NLS-1$
		"7568", //$NON-NLS-1$
		"7569", //$NON-NLS-1$
		"7570", //$NON-NLS-1$
		"7571", //$NON-NLS-1$
		"7572", //$NON-NLS-1$
		
		/*_END_INTEGER_STRINGS_*/
	};
	
	/**
	 * The integer keys to lookup the values.
	 */
	public static final int[] INTEGER_KEYS = { 
		/*_BEGIN_STRINGS_*/
		7550,
		7551,
		7552,
		7553,
		7554,
		7555,
		7556,
		7557,
		7558,
		7559,
		7560,
		7561,
		7567,
		7568,
		7569,
		7570,
		7571,
		7572,
		
		/*_END_STRINGS_*/
	};
	
	/**
	 * Parallel to KEYS, so Values[i] is the text for KEYS[i]. Values, KEYS and INTEGER_KEYS must
	 * keep the same length and ascending order. Lookups binary search one array and use the found
	 * index in another. The string keys sort correctly only because all have four digits; "10000"
	 * would sort before "7550". A new message must go at the same position in all three arrays.
	 */
	public static String[] Values = VALUES_LOCAL;

	/* 
	 * @see java.util.ResourceBundle#handleGetObject(java.lang.String)
	 */
	@Override
	protected Object handleGetObject(final String key) throws MissingResourceException {
		// Callers pass Integer.toString of a constant. For example, 7570 becomes "7570", which
		// finds "Disconnect the reader and press OK".
		try {
			// An exact match gives the index. An absent key gives a negative index, so
			// Values[index] throws ArrayIndexOutOfBoundsException, which is caught below.
			final int index = Arrays.binarySearch(KEYS, key);
			return Values[index];
		} catch (final RuntimeException runtimeException) {
			// Turns any lookup failure into the exception ResourceBundle expects for an unknown
			// key. For example, "7562" is not in KEYS, so it ends up here.
			throw new MissingResourceException(key, getClass().getName(), key);
		}
	}

	/**
	 * Look up for a specific integer key the associated key in the resource
	 * bundle. The returned value may be used in the handleGetObject method in
	 * the resource bundle for retrieving a concrete value.
	 * 
	 * @param integerKey
	 *            the integer key to look up an associated key for
	 * 
	 * @exception IndexOutOfBoundsException
	 *                if the resource bundle does not contain a key for the
	 *                specified integer value
	 * 
	 * @return a key to access a value in the resource bundle
	 * 
	 * @see #handleGetObject
	 */
	public static String getKey(final int integerKey) throws IndexOutOfBoundsException {
		// Example: 7567 is at index 12, so "7567" is returned. An integer that is not present
		// gives a negative index, and KEYS then throws ArrayIndexOutOfBoundsException, a subclass
		// of the declared IndexOutOfBoundsException.
		final int index = Arrays.binarySearch(INTEGER_KEYS, integerKey);
		return KEYS[index];
	}
	
	/* 
	 * @see java.util.ResourceBundle#getKeys()
	 */
	@Override
	public Enumeration getKeys() {
		// Each call returns a new enumeration starting at index 0, so separate calls do not
		// interfere. A single enumeration is not meant to be shared between threads.
		Enumeration enumeration = new Enumeration() {
		   private int index = 0;

		   public Object nextElement() {
		      return KEYS[index++];
		   }

		   public boolean hasMoreElements() {
		      // Bounded by Values.length while nextElement reads KEYS. This holds only while both
		      // arrays have the same length, currently 18 entries.
		      if(index < Values.length) {
		         return true;
		      } else {
		         return false;
		      }
		   }
		};
		
		return enumeration;
	}
}
