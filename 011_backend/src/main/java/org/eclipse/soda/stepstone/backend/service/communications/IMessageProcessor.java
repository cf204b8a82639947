package org.eclipse.soda.stepstone.backend.service.communications;

/**
 * The part of the backend that handles the messages its edges send, and the errors of its
 * communications.
 */
public interface IMessageProcessor {
	String SERVICE_NAME = IMessageProcessor.class.getName();

	void processIncomingMessage(String edgeId, String unitId, String deviceType, String deviceId, String parameterName,
			String parameterValue, String dateTime);

	void communicationsError(ICommunications communications, String message, boolean recoverable);
}
