package org.eclipse.soda.dk.notification.service;

/**
 * The broker through which parts of the program publish notifications and listen to them.
 */
public interface NotificationService {
}
