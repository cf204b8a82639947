package org.eclipse.soda.dk.parameter;

import java.util.BitSet;
import java.util.Map;

import org.eclipse.soda.dk.parameter.service.ParameterService;

/**
 * An integer of bitLength bits, most significant bit first, at bitOffset bits from the start of
 * its segment; a negative offset places it right after the value before it.
 */
public class IntegerParameter implements ParameterService {
	private String key;

	private int bitOffset;

	private int bitLength;

	public IntegerParameter(String key, int bitOffset, int bitLength) {
		this.key = key;
		this.bitOffset = bitOffset;
		this.bitLength = bitLength;
	}

	public int encode(BitSet bits, int start, int position, Map values) {
		Object value = values.get(key);
		if (!(value instanceof Number)) {
			throw new IllegalArgumentException("No integer value for " + key); //$NON-NLS-1$
		}
		int first = bitOffset < 0 ? position : start + bitOffset;
		write(bits, first, bitLength, ((Number) value).longValue());
		return first + bitLength;
	}

	/**
	 * Writes the lowest length bits of value at position, most significant bit first.
	 */
	public static void write(BitSet bits, int position, int length, long value) {
		for (int i = 0; i < length; i++) {
			bits.set(position + i, ((value >>> (length - 1 - i)) & 1) != 0);
		}
	}
}
