/*
 * Stand-in for an LLRP reader (a device): its command and its response signal. When the command is
 * executed, the reader answers on its signal with the response it was given.
 */
package org.eclipse.soda.stubs.llrp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.soda.dk.command.service.CommandService;
import org.eclipse.soda.dk.signal.service.SignalListener;
import org.eclipse.soda.dk.signal.service.SignalService;

public class SimulatedLlrpReader implements CommandService, SignalService {
	private List listeners = new ArrayList();

	private Object response;

	/**
	 * Sets what the reader answers to the next commands, typically a Map.
	 */
	public void setResponse(Object response) {
		this.response = response;
	}

	public void execute(Map parameters) {
		Long timestamp = Long.valueOf(System.currentTimeMillis());
		SignalListener[] current = (SignalListener[]) listeners.toArray(new SignalListener[listeners.size()]);
		for (int i = 0; i < current.length; i++) {
			current[i].signalOccurred(this, timestamp, response);
		}
	}

	public void addSignalListener(SignalListener listener) {
		listeners.add(listener);
	}

	public void removeSignalListener(SignalListener listener) {
		listeners.remove(listener);
	}
}
