package org.eclipse.soda.dk.block;

import java.util.BitSet;
import java.util.Map;

import org.eclipse.soda.dk.parameter.IntegerParameter;
import org.eclipse.soda.dk.parameter.service.ParameterService;

/**
 * A field of a segment that describes the whole segment. Encoding reserves its bits; once the
 * segment is written, complete fills them with the value computed from the segment's extent.
 */
public abstract class SegmentBlock implements ParameterService {
	private int bitLength;

	private int position;

	protected SegmentBlock(int bitLength) {
		this.bitLength = bitLength;
	}

	public int encode(BitSet bits, int start, int position, Map values) {
		this.position = position;
		return position + bitLength;
	}

	public void complete(BitSet bits, int start, int end) {
		IntegerParameter.write(bits, position, bitLength, value(end - start));
	}

	/**
	 * Returns the value of this block for a segment of the given length in bits.
	 */
	protected abstract long value(int segmentBits);
}
