/*
 * Declares a contract that exposes a string key and renders any value object as text.
 */
package org.eclipse.soda.dk.units.service;

public interface UnitsService {
	public String getKey();

	public String getValueText(Object value);
}
