/*
 * A single broker, reached through getBroker, guards its listener list with its lock. broadcast
 * copies the list under that lock and calls each listener outside it, so listeners added or
 * removed during delivery do not affect that notification.
 */
package org.eclipse.soda.dk.notification;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.soda.dk.notification.service.NotificationListener;
import org.eclipse.soda.dk.notification.service.NotificationService;

/**
 * The process's notification broker: each notification is delivered, in the publisher's thread,
 * to the listeners added at the time it is published.
 */
public class Notification implements NotificationService {
	private static final Notification BROKER = new Notification();

	private List listeners = new ArrayList();

	private Notification() {
	}

	public static NotificationService getBroker() {
		return BROKER;
	}

	public void broadcast(String topic, Map properties) {
		NotificationListener[] current;
		synchronized (this) {
			current = (NotificationListener[]) listeners.toArray(new NotificationListener[listeners.size()]);
		}
		for (int i = 0; i < current.length; i++) {
			current[i].notificationReceived(topic, properties);
		}
	}

	public synchronized void addNotificationListener(NotificationListener listener) {
		listeners.add(listener);
	}

	public synchronized void removeNotificationListener(NotificationListener listener) {
		// ArrayList.remove drops only the first occurrence, so a listener added twice is notified
		// twice until it is removed twice.
		listeners.remove(listener);
	}
}
