package org.eclipse.soda.dk.parameter;

/**
 * A 32-bit integer right after the value before it.
 */
public class SimpleIntegerParameter extends IntegerParameter {

	public SimpleIntegerParameter(String key) {
		super(key, -1, 32);
	}
}
