/*
 * Stand-in for the backend's message processor, which is not here: it prints each message that an
 * edge sends and each error of the communications.
 */
package org.eclipse.soda.stubs.backend;

import org.eclipse.soda.stepstone.backend.service.communications.ICommunications;
import org.eclipse.soda.stepstone.backend.service.communications.IMessageProcessor;

public class PrintingMessageProcessor implements IMessageProcessor {

	public void processIncomingMessage(String edgeId, String unitId, String deviceType, String deviceId, String parameterName,
			String parameterValue, String dateTime) {
		System.out.println("message processor: from edge " + edgeId + ", unit " + unitId + ", " + deviceType + " " + deviceId
				+ ": " + parameterName + "=" + parameterValue + " at " + dateTime);
	}

	public void communicationsError(ICommunications communications, String message, boolean recoverable) {
		System.out.println("message processor: communications error (" + (recoverable ? "recoverable" : "fatal") + "): " + message);
	}
}
