/*
 * Stand-in for the GPIO profile, the component that the test agent tests. Each cycle it publishes
 * its reader's input and output counts and the level of input 1; it sets an output when asked
 * through a notification.
 */
package org.eclipse.soda.stubs.rfid;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.soda.dk.notification.service.NotificationListener;
import org.eclipse.soda.dk.notification.service.NotificationService;
import org.eclipse.soda.dk.rfid.inventory.with.gpio.profile.test.agent.RfidInventoryWithGpioProfileAbstractTestCase;

public class GpioProfile extends SimulatedProfile implements NotificationListener {

	public GpioProfile() {
		super(RfidInventoryWithGpioProfileAbstractTestCase.GPIO_PROFILE);
	}

	public void setNotificationService(NotificationService notificationService) {
		super.setNotificationService(notificationService);
		notificationService.addNotificationListener(this);
	}

	public void stop() {
		super.stop();
		notificationService.removeNotificationListener(this);
	}

	public void notificationReceived(String topic, Map properties) {
		if (topic.equals(RfidInventoryWithGpioProfileAbstractTestCase.GPIO_PROFILE + '/' + RfidInventoryWithGpioProfileAbstractTestCase.SET_OUTPUT)) {
			reader.setOutput(((Number) properties.get(RfidInventoryWithGpioProfileAbstractTestCase.OUTPUT)).intValue(),
					((Boolean) properties.get(RfidInventoryWithGpioProfileAbstractTestCase.VALUE)).booleanValue());
		}
	}

	protected void cycle() {
		Map measurements = new HashMap();
		measurements.put(RfidInventoryWithGpioProfileAbstractTestCase.gpioProfileServiceInputCountExternalKey, Integer.valueOf(SimulatedRfidReader.GPIO_LINES));
		measurements.put(RfidInventoryWithGpioProfileAbstractTestCase.gpioProfileServiceOutputCountExternalKey, Integer.valueOf(SimulatedRfidReader.GPIO_LINES));
		measurements.put(RfidInventoryWithGpioProfileAbstractTestCase.INPUT_1, Boolean.valueOf(reader.getInput(1)));
		publish(RfidInventoryWithGpioProfileAbstractTestCase.MEASUREMENT, measurements);
	}
}
