package org.eclipse.soda.stepstone.backend.service.communications;

/**
 * A way the backend talks to its edges: it receives their messages for a message processor, and
 * sends messages to them.
 */
public interface ICommunications extends Runnable {
	/**
	 * Starts receiving, handing the messages that arrive to the processor.
	 */
	void startUp(IMessageProcessor processor);

	void shutDown();

	void sendMessage(String serverId, String sendType, String edgeId, String unitId, String deviceType, String deviceId,
			String parameterId, String parameterValue, String dateTime);
}
