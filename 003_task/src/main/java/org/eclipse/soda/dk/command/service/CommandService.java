package org.eclipse.soda.dk.command.service;

import java.util.Map;

/**
 * A command of a device: executing it sends the command with its parameters to the device.
 */
public interface CommandService {
	void execute(Map parameters);
}
