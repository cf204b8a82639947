package org.eclipse.soda.dk.testcontroller.service;

import org.eclipse.soda.dk.notification.service.NotificationService;

/**
 * Finds the test controller that an id names.
 */
public interface ControllerLocaterService {
	/**
	 * Returns the controller that the id names, or null when none is found.
	 */
	TestControllerService findController(String id);

	void setNotificationService(NotificationService notificationService);
}
