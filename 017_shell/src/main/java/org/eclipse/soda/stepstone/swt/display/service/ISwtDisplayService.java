package org.eclipse.soda.stepstone.swt.display.service;

import org.eclipse.swt.widgets.Display;

/**
 * Gives the SWT Display whose user-interface thread the windows of the program share.
 */
public interface ISwtDisplayService {
	public static final String SERVICE_NAME = ISwtDisplayService.class.getName();

	public Display getDisplay();
}
