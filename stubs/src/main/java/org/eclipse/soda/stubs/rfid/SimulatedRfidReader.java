/*
 * Stand-in for an RFID reader with GPIO lines (a device). Its field lives in a plain properties
 * file that the setting FIELD_PROPERTY names, read each time the reader is asked: "connected"
 * (true or false), "tags" (the tags in range, separated by commas) and "wired" (true when output 1
 * is wired to input 1). It has one antenna and two inputs and two outputs.
 */
package org.eclipse.soda.stubs.rfid;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.eclipse.soda.dk.device.service.DeviceService;

public class SimulatedRfidReader implements DeviceService {
	public static final String FIELD_PROPERTY = "org.eclipse.soda.stubs.rfid.field"; //$NON-NLS-1$

	public static final String READER_ID = "reader1"; //$NON-NLS-1$

	public static final int GPIO_LINES = 2;

	private volatile boolean started;

	private boolean[] outputs = new boolean[GPIO_LINES + 1];

	/**
	 * Returns the field as the file holds it now; a missing file is an empty field.
	 */
	private Properties field() {
		Properties field = new Properties();
		try {
			InputStream input = new FileInputStream(System.getProperty(FIELD_PROPERTY, "rfid-field.properties")); //$NON-NLS-1$
			try {
				field.load(input);
			} finally {
				input.close();
			}
		} catch (IOException e) {
			// No field: no reader is connected.
		}
		return field;
	}

	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
	}

	public boolean isConnected() {
		return started && Boolean.parseBoolean(field().getProperty("connected")); //$NON-NLS-1$
	}

	/**
	 * Returns the tags in range, none while the reader is not connected.
	 */
	public List readTags() {
		List tags = new ArrayList();
		if (isConnected()) {
			String[] inRange = field().getProperty("tags", "").split(","); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			for (int i = 0; i < inRange.length; i++) {
				if (inRange[i].trim().length() > 0) {
					tags.add(inRange[i].trim());
				}
			}
		}
		return tags;
	}

	public synchronized void setOutput(int output, boolean level) {
		outputs[output] = level;
	}

	/**
	 * Input 1 follows output 1 while they are wired; the other inputs stay low.
	 */
	public synchronized boolean getInput(int input) {
		return input == 1 && outputs[1] && Boolean.parseBoolean(field().getProperty("wired")); //$NON-NLS-1$
	}
}
