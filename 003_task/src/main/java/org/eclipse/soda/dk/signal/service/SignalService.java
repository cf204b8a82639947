package org.eclipse.soda.dk.signal.service;

/**
 * A signal of a device, such as the response to a command, delivered to its listeners.
 */
public interface SignalService {
	void addSignalListener(SignalListener listener);

	void removeSignalListener(SignalListener listener);
}
