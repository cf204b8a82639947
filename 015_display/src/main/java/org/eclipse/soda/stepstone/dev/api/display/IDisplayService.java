package org.eclipse.soda.stepstone.dev.api.display;

public interface IDisplayService {
	/**
	 * Service name constant to use for specifying what service the
	 * Display component requires.
	 */
	public static final String SERVICE_NAME = begin$SERVICE_NAME();

/**
 * Find service name.
 *
 * @return String service name
 */
static String begin$SERVICE_NAME() {
	Class serviceClass;
	try {
		serviceClass = Class.forName("org.eclipse.soda.stepstone.dev.api.display.IDisplayService"); //$NON-NLS-1$
	} catch (ClassNotFoundException exception) {
		// ClassNotFoundException is checked, so it is rethrown as an Error, because a constant's
		// initializer cannot throw checked exceptions.
		throw new NoClassDefFoundError(exception.getMessage());
	}
	// Returns the fully qualified interface name, the same string passed to forName.
	return serviceClass.getName();
}

	/**
	 * Service method part of the Display Service.  This service
	 * displays a title and message.
	 * 
	 * @param title The title of the message to be displayed
	 * @param message The message of the content.
	 */
	public void displayMessage(String title, String message);
}
