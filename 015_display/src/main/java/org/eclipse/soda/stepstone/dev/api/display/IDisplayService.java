package org.eclipse.soda.stepstone.dev.api.display;

public interface IDisplayService {
	/**
	 * Service name constant to use for specifying what service the
	 * Display component requires.
	 */
	public static final String SERVICE_NAME = IDisplayService.class.getName();

	/**
	 * Service method part of the Display Service.  This service
	 * displays a title and message.
	 * 
	 * @param title The title of the message to be displayed
	 * @param message The message of the content.
	 */
	public void displayMessage(String title, String message);
}
