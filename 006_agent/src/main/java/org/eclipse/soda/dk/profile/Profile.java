package org.eclipse.soda.dk.profile;

import org.eclipse.soda.dk.device.service.DeviceService;
import org.eclipse.soda.dk.notification.service.NotificationService;

/**
 * A profile: the behaviour of an application on top of a device, publishing what it observes
 * through a notification service.
 */
public interface Profile {
	/**
	 * Returns a new instance of the device this profile works with by default.
	 */
	DeviceService getDefaultDevice();

	void setDevice(DeviceService device);

	void setNotificationService(NotificationService notificationService);

	void start();

	void stop();
}
