package org.eclipse.soda.dk.signal.service;

/**
 * Told each time a signal occurs, with the signal, the time it occurred and its data.
 */
public interface SignalListener {
	void signalOccurred(SignalService source, Object timestamp, Object data);
}
