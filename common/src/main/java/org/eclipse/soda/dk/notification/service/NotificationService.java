package org.eclipse.soda.dk.notification.service;

import java.util.Map;

/**
 * The broker through which parts of the program publish notifications and listen to them. A
 * notification is a topic and a map of properties.
 */
public interface NotificationService {
	void broadcast(String topic, Map properties);

	void addNotificationListener(NotificationListener listener);

	void removeNotificationListener(NotificationListener listener);
}
