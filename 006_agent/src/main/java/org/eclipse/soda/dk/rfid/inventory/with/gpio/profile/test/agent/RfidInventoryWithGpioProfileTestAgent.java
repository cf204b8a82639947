package org.eclipse.soda.dk.rfid.inventory.with.gpio.profile.test.agent;

import java.util.ResourceBundle;

import org.eclipse.soda.dk.core.EscObject;
import org.eclipse.soda.dk.device.service.DeviceService;
import org.eclipse.soda.dk.nls.Nls;
import org.eclipse.soda.dk.notification.Notification;
import org.eclipse.soda.dk.profile.Profile;
import org.eclipse.soda.dk.rfid.inventory.with.gpio.profile.test.agent.service.RfidInventoryWithGpioProfileTestAgentService;
import org.eclipse.soda.dk.testagent.TestAgent;

/**
 * RfidInventoryWithGpioProfileTestAgent is the class containing the main method for running the
 * Rfid Inventory with Gpio profile test suite.
 *
 * The following string resource keys are used in this class:
 *    <pre>7550=Incorrect number of TagAggregationReports received.</pre>
 *    <pre>7551=Received aggregate should not contain duplicates.</pre>
 *    <pre>7552=Received aggregate set does not match expected tag set.</pre>
 *    <pre>7553=Received tags should not contain duplicates.</pre>
 *    <pre>7554=Received tag set does not match expected tag set.</pre>
 *    <pre>7555=Invalid antenna.</pre>
 *    <pre>7556=Invalid count.</pre>
 *    <pre>7557=Invalid reader id.</pre>
 *    <pre>7558=Invalid timestampFirst.</pre>
 *    <pre>7559=Invalid timestampLast.</pre>
 *    <pre>7560=Invalid dataExtensions.</pre>
 *    <pre>7561=Invalid dataExtensions size.</pre>
 *    <pre>7567=Need at least one tag in taglist property.</pre>
 *    <pre>7568=Place single tag {0} within reading range and press OK</pre>
 *    <pre>7569=Move all tags out of reading range and press OK</pre>
 *    <pre>7570=Disconnect the reader and press OK</pre>
 *    <pre>7571=Reconnect the reader and press OK</pre>
 *    <pre>7572=Connect output 1 to input 1 and press OK</pre>
 */
public class RfidInventoryWithGpioProfileTestAgent extends TestAgent implements RfidInventoryWithGpioProfileTestAgentService {
	/**
	 * A string containing the qualified class name of this class. (Value is
	 * "org.eclipse.soda.dk.rfid.inventory.with.gpio.profile.test.agent.RfidInventoryWithGpioProfileTestAgent")
	 */
	public static final String CLASS_NAME = "org.eclipse.soda.dk.rfid.inventory.with.gpio.profile.test.agent.RfidInventoryWithGpioProfileTestAgent"; //$NON-NLS-1$

	/**
	 * A string containing the description of this test agent. (Value is
	 * "RfidInventory With Gpio Profile Test Agent")
	 */
	public static final String DESCRIPTION = "RfidInventory With Gpio Profile Test Agent"; //$NON-NLS-1$

	/**
	 * A constant with value 7570.
	 * @see DefaultResourceBundle
	 */
	public static final int DISCONNECT_READER = 7570;

	/**
	 * A constant with value 7550.
	 * @see DefaultResourceBundle
	 */
	public static final int INCORRECT_NUMBER_OF_AGGREGATIONREPORTS = 7550;

	/**
	 * A constant with value 7555.
	 * @see DefaultResourceBundle
	 */
	public static final int INVALID_ANTENNA = 7555;

	/**
	 * A constant with value 7556.
	 * @see DefaultResourceBundle
	 */
	public static final int INVALID_COUNT = 7556;

	/**
	 * A constant with value 7560.
	 * @see DefaultResourceBundle
	 */
	public static final int INVALID_DATAEXTENSIONS = 7560;

	/**
	 * A constant with value 7561.
	 * @see DefaultResourceBundle
	 */
	public static final int INVALID_DATAEXTENSIONS_SIZE = 7561;

	/**
	 * A constant with value 7557.
	 * @see DefaultResourceBundle
	 */
	public static final int INVALID_READER_ID = 7557;

	/**
	 * A constant with value 7558.
	 * @see DefaultResourceBundle
	 */
	public static final int INVALID_TIMESTAMPFIRST = 7558;

	/**
	 * A constant with value 7559.
	 * @see DefaultResourceBundle
	 */
	public static final int INVALID_TIMESTAMPLAST = 7559;

	/**
	 * A constant with value 7569.
	 * @see DefaultResourceBundle
	 */
	public static final int MOVE_OUT_OF_RANGE = 7569;

	/**
	 * A constant with value 7567.
	 * @see DefaultResourceBundle
	 */
	public static final int NEED_AT_LEAST_ONE_TAG = 7567;

	/**
	 * A constant with value 7568.
	 * @see DefaultResourceBundle
	 */
	public static final int PLACE_SINGLE_TAG = 7568;

	/**
	 * A constant with value 7551.
	 * @see DefaultResourceBundle
	 */
	public static final int RECEIVED_AGGREGATE_HAS_DUPLICATES = 7551;

	/**
	 * A constant with value 7552.
	 * @see DefaultResourceBundle
	 */
	public static final int RECEIVED_AGGREGATE_SET_INCORRECT = 7552;

	/**
	 * A constant with value 7554.
	 * @see DefaultResourceBundle
	 */
	public static final int RECEIVED_TAG_SET_INCORRECT = 7554;

	/**
	 * A constant with value 7553.
	 * @see DefaultResourceBundle
	 */
	public static final int RECEIVED_TAGS_HAS_DUPLICATES = 7553;

	/**
	 * A constant with value 7571.
	 * @see DefaultResourceBundle
	 */
	public static final int RECONNECT_READER = 7571;
	
	/**
	 * A constant with value 7572.
	 * @see DefaultResourceBundle
	 */
	public static final int CONNECT_IO = 7572;

	/**
	 * A string resource bundler the default language for this class.
	 * 
	 * @see ResourceBundle
	 */
	public static ResourceBundle DefaultResourceBundle = Nls.getResourceBundle(RfidInventoryWithGpioProfileTestAgentResourceBundle.class);

	/**
	 * Starts both profiles on one shared device, runs the tests, then stops everything in reverse
	 * order.
	 */
	public static void main(final String[] arguments) {
		// The cast throws ClassCastException if the loaded service is not a Profile. A null result
		// fails at the first call made on it.
		Profile inventoryProfile = (Profile) EscObject.loadService("org.eclipse.soda.dk.rfid.inventory.profile.service.RfidInventoryProfileService", null); //$NON-NLS-1$
		Profile gpioProfile = (Profile) EscObject.loadService("org.eclipse.soda.dk.gpio.profile.service.GpioProfileService", null); //$NON-NLS-1$
		// The device comes from the inventory profile and is also handed to the GPIO profile, so
		// both use the same reader.
		DeviceService device = inventoryProfile.getDefaultDevice();
		// The device is started before either profile and stopped after both.
		device.start();
		inventoryProfile.setDevice(device);
		// Both profiles publish through the same notification broker.
		inventoryProfile.setNotificationService(Notification.getBroker());
		// A profile is started only after its device and notification service are set.
		inventoryProfile.start();
		gpioProfile.setDevice(device);
		gpioProfile.setNotificationService(Notification.getBroker());
		gpioProfile.start();
		// The profiles and the device are stopped only after runMain returns.
		runMain(arguments);
		// Profiles stop before the device they use.
		inventoryProfile.stop();
		gpioProfile.stop();
		device.stop();
	}

	/*
	 * @see org.eclipse.soda.dk.testagent.TestAgent#getDescription()
	 */
	@Override
	public String getDescription() {
		// Returned as this agent's readable name.
		return DESCRIPTION;
	}

	/*
	 * @see org.eclipse.soda.dk.testagent.TestAgent#loadTestClass()
	 */
	@Override
	public Class loadTestClass() {
		// Returns the suite rather than a single case, so all four test cases run.
		return RfidInventoryWithGpioProfileTestSuite.class;
	}
}
