package org.eclipse.soda.stepstone.backend.common.communications;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Turns the time stamps of messages into text.
 */
public final class Timestamper {
	private Timestamper() {
	}

	/**
	 * Returns the time in the calendar's own time zone, as "2009-03-01 14:05:00.000", or null for
	 * no calendar.
	 */
	public static String toString(Calendar calendar) {
		return format(calendar, "yyyy-MM-dd HH:mm:ss.SSS", calendar == null ? null : calendar.getTimeZone()); //$NON-NLS-1$
	}

	/**
	 * Returns the time in UTC as an xsd:dateTime, such as "2009-03-01T13:05:00.000Z", or null for
	 * no calendar.
	 */
	public static String toUTCStringISO(Calendar calendar) {
		return format(calendar, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", TimeZone.getTimeZone("UTC")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private static String format(Calendar calendar, String pattern, TimeZone zone) {
		if (calendar == null) {
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setTimeZone(zone);
		return format.format(calendar.getTime());
	}
}
