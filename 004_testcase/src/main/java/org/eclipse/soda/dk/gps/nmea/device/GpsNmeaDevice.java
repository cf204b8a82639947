package org.eclipse.soda.dk.gps.nmea.device;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import org.eclipse.soda.dk.device.service.DeviceService;
import org.eclipse.soda.sat.core.util.LogUtility;

/**
 * An NMEA GPS receiver on the serial port that the setting PORT_PROPERTY names. Starting it opens
 * the port and reads sentences from it on a thread of its own; the device counts as connected once
 * a sentence with a valid checksum has arrived. Stopping it closes the port.
 */
public class GpsNmeaDevice implements DeviceService {
	public static final String PORT_PROPERTY = "org.eclipse.soda.dk.gps.nmea.device.port"; //$NON-NLS-1$

	public static final String DEFAULT_PORT = "/dev/ttyS0"; //$NON-NLS-1$

	private BufferedReader port;

	private volatile Thread reader;

	private volatile boolean connected;

	public synchronized void start() {
		if (reader != null) {
			return;
		}
		String name = System.getProperty(PORT_PROPERTY, DEFAULT_PORT);
		try {
			port = new BufferedReader(new FileReader(name));
		} catch (IOException e) {
			LogUtility.logError("Cannot open the GPS port " + name, e); //$NON-NLS-1$
			return;
		}
		final BufferedReader input = port;
		reader = new Thread("GPS NMEA " + name) { //$NON-NLS-1$
			public void run() {
				read(input);
			}
		};
		reader.setDaemon(true);
		reader.start();
	}

	public void stop() {
		Thread stopped;
		synchronized (this) {
			stopped = reader;
			reader = null;
			connected = false;
			if (port != null) {
				try {
					port.close();
				} catch (IOException e) {
					LogUtility.logWarning("Cannot close the GPS port", e); //$NON-NLS-1$
				}
				port = null;
			}
		}
		if (stopped != null) {
			stopped.interrupt();
		}
	}

	public boolean isConnected() {
		return connected;
	}

	/**
	 * Reads sentences until the device stops; like a serial port, the port is read again after
	 * it has no more data for now. A line is read only once data is ready, so that the reader is
	 * never blocked when stop closes it. A read error that stop did not cause stops the device.
	 */
	private void read(BufferedReader input) {
		try {
			while (reader == Thread.currentThread()) {
				String sentence = input.ready() ? input.readLine() : null;
				if (sentence == null) {
					Thread.sleep(100);
				} else if (isValid(sentence.trim())) {
					synchronized (this) {
						if (reader == Thread.currentThread()) {
							connected = true;
						}
					}
				}
			}
		} catch (IOException e) {
			synchronized (this) {
				if (reader == Thread.currentThread()) {
					LogUtility.logError("Cannot read the GPS port", e); //$NON-NLS-1$
					stop();
				}
			}
		} catch (InterruptedException e) {
			// Stopped.
		}
	}

	/**
	 * Returns true for "$...*hh" where hh is the exclusive or of the characters between $ and *,
	 * in hexadecimal.
	 */
	public static boolean isValid(String sentence) {
		int star = sentence.lastIndexOf('*');
		if (!sentence.startsWith("$") || star < 0 || star + 3 != sentence.length()) { //$NON-NLS-1$
			return false;
		}
		int checksum = 0;
		for (int i = 1; i < star; i++) {
			checksum ^= sentence.charAt(i);
		}
		try {
			return checksum == Integer.parseInt(sentence.substring(star + 1), 16);
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
