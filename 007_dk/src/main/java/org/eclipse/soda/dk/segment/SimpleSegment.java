package org.eclipse.soda.dk.segment;

import java.util.BitSet;
import java.util.Map;

import org.eclipse.soda.dk.block.SegmentBlock;
import org.eclipse.soda.dk.message.Message;
import org.eclipse.soda.dk.message.service.MessageService;
import org.eclipse.soda.dk.parameter.MapParameter;
import org.eclipse.soda.dk.parameter.service.ParameterService;

/**
 * A segment of a message: its parameters one after another, explicit bit offsets counting from
 * the segment's start. Encoded into a message, it is written over the message from its start;
 * nested in another segment, it takes its values from the map under its key.
 */
public class SimpleSegment implements ParameterService {
	private String key;

	private MapParameter parameters;

	/**
	 * The pattern and mask identify the segment when a message is decoded (the bits set in the
	 * mask, every bit when it is null, equal the pattern); encoding does not use them.
	 */
	public SimpleSegment(String key, byte[] pattern, byte[] mask, MapParameter parameters) {
		this.key = key;
		this.parameters = parameters;
	}

	public int encode(BitSet bits, int start, int position, Map values) {
		return encodeSegment(bits, position, (Map) values.get(key));
	}

	private int encodeSegment(BitSet bits, int start, Map values) {
		int end = parameters.encode(bits, start, start, values);
		ParameterService[] members = parameters.getParameters();
		for (int i = 0; i < members.length; i++) {
			if (members[i] instanceof SegmentBlock) {
				((SegmentBlock) members[i]).complete(bits, start, end);
			}
		}
		return end;
	}

	public MessageService encodeValue(MessageService message, Map values) {
		BitSet bits = new BitSet();
		byte[] segment = new byte[(encodeSegment(bits, 0, values) + 7) / 8];
		for (int bit = bits.nextSetBit(0); bit >= 0; bit = bits.nextSetBit(bit + 1)) {
			segment[bit / 8] |= 0x80 >>> (bit % 8);
		}
		return new Message(combine(segment, message.getBytes()));
	}

	/**
	 * Returns the message's bytes with the segment written over them from the start.
	 */
	protected byte[] combine(byte[] segment, byte[] prior) {
		byte[] bytes = new byte[Math.max(segment.length, prior.length)];
		System.arraycopy(prior, 0, bytes, 0, prior.length);
		System.arraycopy(segment, 0, bytes, 0, segment.length);
		return bytes;
	}
}
