package org.eclipse.soda.dk.segment;

import org.eclipse.soda.dk.parameter.MapParameter;

/**
 * A segment that is written in front of the message's prior content.
 */
public class OptionalSegment extends SimpleSegment {

	public OptionalSegment(String key, byte[] pattern, byte[] mask, MapParameter parameters) {
		super(key, pattern, mask, parameters);
	}

	protected byte[] combine(byte[] segment, byte[] prior) {
		byte[] bytes = new byte[segment.length + prior.length];
		System.arraycopy(segment, 0, bytes, 0, segment.length);
		System.arraycopy(prior, 0, bytes, segment.length, prior.length);
		return bytes;
	}
}
