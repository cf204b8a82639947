package org.eclipse.soda.dk.epcglobal.llrp.helper.task;

import java.util.Map;

/**
 * The capabilities that an LLRP reader reported.
 */
public interface ILLRPCapabilities {
	/**
	 * Returns the reader's capabilities response, or null until one has arrived.
	 */
	Map getCapabilities();

	/**
	 * Returns the capabilities as text, one section after another.
	 */
	String printAllCapabilities();
}
