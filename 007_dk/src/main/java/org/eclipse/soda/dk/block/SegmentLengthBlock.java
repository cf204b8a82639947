package org.eclipse.soda.dk.block;

/**
 * Holds the length of its whole segment in bits.
 */
public class SegmentLengthBlock extends SegmentBlock {

	public SegmentLengthBlock(int bitLength) {
		super(bitLength);
	}

	protected long value(int segmentBits) {
		return segmentBits;
	}
}
