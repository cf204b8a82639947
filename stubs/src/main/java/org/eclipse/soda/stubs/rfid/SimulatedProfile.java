/*
 * Base of the stand-ins for the RFID inventory and GPIO profiles: on a thread of its own, each
 * cycle publishes the profile's state (2 while its reader is disconnected, 5 while it is connected
 * and the profile runs) and then what the profile observes.
 */
package org.eclipse.soda.stubs.rfid;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.soda.dk.device.service.DeviceService;
import org.eclipse.soda.dk.notification.service.NotificationService;
import org.eclipse.soda.dk.profile.Profile;
import org.eclipse.soda.dk.rfid.inventory.with.gpio.profile.test.agent.RfidInventoryWithGpioProfileAbstractTestCase;

public abstract class SimulatedProfile implements Profile {
	public static final long CYCLE = 100;

	private final String name;

	protected SimulatedRfidReader reader;

	protected NotificationService notificationService;

	private volatile Thread thread;

	protected SimulatedProfile(String name) {
		this.name = name;
	}

	public DeviceService getDefaultDevice() {
		return new SimulatedRfidReader();
	}

	public void setDevice(DeviceService device) {
		reader = (SimulatedRfidReader) device;
	}

	public void setNotificationService(NotificationService notificationService) {
		this.notificationService = notificationService;
	}

	public synchronized void start() {
		thread = new Thread(name) {
			public void run() {
				while (thread == this) {
					boolean connected = reader.isConnected();
					publish(RfidInventoryWithGpioProfileAbstractTestCase.STATE, RfidInventoryWithGpioProfileAbstractTestCase.STATE,
							Integer.valueOf(connected ? RfidInventoryWithGpioProfileAbstractTestCase.RUNNING_STATE
									: RfidInventoryWithGpioProfileAbstractTestCase.DISCONNECTED_STATE));
					if (connected) {
						cycle();
					}
					try {
						Thread.sleep(CYCLE);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		thread.setDaemon(true);
		thread.start();
	}

	public synchronized void stop() {
		Thread stopped = thread;
		thread = null;
		if (stopped != null) {
			stopped.interrupt();
		}
	}

	/**
	 * Observes the connected reader once.
	 */
	protected abstract void cycle();

	protected void publish(String kind, Map properties) {
		notificationService.broadcast(name + '/' + kind, properties);
	}

	protected void publish(String kind, String key, Object value) {
		Map properties = new HashMap();
		properties.put(key, value);
		publish(kind, properties);
	}
}
