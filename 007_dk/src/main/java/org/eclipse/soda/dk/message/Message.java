/*
 * Wraps a device message's bytes, keeping and returning the very array passed in.
 */
package org.eclipse.soda.dk.message;

import org.eclipse.soda.dk.message.service.MessageService;

public class Message implements MessageService {
	private byte[] bytes;

	public Message(byte[] bytes) {
		this.bytes = bytes;
	}

	public byte[] getBytes() {
		return bytes;
	}
}
