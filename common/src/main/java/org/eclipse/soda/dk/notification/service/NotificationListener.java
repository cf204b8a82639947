package org.eclipse.soda.dk.notification.service;

import java.util.Map;

/**
 * Told of each notification that the broker it listens to publishes.
 */
public interface NotificationListener {
	void notificationReceived(String topic, Map properties);
}
