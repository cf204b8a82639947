package org.eclipse.soda.dk.parameter.service;

import java.util.BitSet;
import java.util.Map;

/**
 * A value of a message segment, encoded into the segment's bits (bit 0 is the most significant
 * bit of the first byte).
 */
public interface ParameterService {
	/**
	 * Writes this parameter's value, taken from values, into bits, where the segment starts at bit
	 * start and position is the first bit not yet written; returns the first bit after the value.
	 */
	int encode(BitSet bits, int start, int position, Map values);
}
