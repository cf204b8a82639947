package org.eclipse.soda.dk.block;

/**
 * Holds the size of its whole segment in bytes.
 */
public class SegmentSizeBlock extends SegmentBlock {

	public SegmentSizeBlock(int bitLength) {
		super(bitLength);
	}

	protected long value(int segmentBits) {
		return (segmentBits + 7) / 8;
	}
}
