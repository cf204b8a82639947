package org.eclipse.soda.dk.message.service;

/**
 * A message of a device: its bytes.
 */
public interface MessageService {
	byte[] getBytes();
}
