/*
 * Encodes maps of named integers into messages through SimpleSegment and OptionalSegment, then
 * checks the produced bytes against expected arrays. Each test builds its parameters and wraps
 * them in a MapParameter, whose parameter order matches the order of the values in the expected
 * bytes. It then creates a segment, calls encodeValue with a starting message and an input map,
 * and compares the output byte by byte. Integers appear in the expected arrays as four big-endian
 * bytes, so 1 becomes 00 00 00 01. Only as many bytes as the expected array holds are compared, so
 * any trailing output bytes go unchecked.
 */
package org.eclipse.soda.dk.segment.testcase;

import java.util.Hashtable;
import java.util.Map;

import junit.framework.TestCase;
import junit.textui.TestRunner;

import org.eclipse.soda.dk.block.SegmentLengthBlock;
import org.eclipse.soda.dk.block.SegmentSizeBlock;
import org.eclipse.soda.dk.message.Message;
import org.eclipse.soda.dk.message.service.MessageService;
import org.eclipse.soda.dk.parameter.IntegerParameter;
import org.eclipse.soda.dk.parameter.MapParameter;
import org.eclipse.soda.dk.parameter.SimpleIntegerParameter;
import org.eclipse.soda.dk.parameter.service.ParameterService;
import org.eclipse.soda.dk.segment.OptionalSegment;
import org.eclipse.soda.dk.segment.SimpleSegment;

public class SegmentTestcase extends TestCase {
	

/**
 * This shared name is passed to every MapParameter these tests build.
 */
public static final String EMPTY_STRING = new String();

public SegmentTestcase(String name) {
	super(name);
}




public static void main(String[] args) {
	TestRunner.run(SegmentTestcase.class);
}




public void testEncodeOptionalSegmentInteger1() {
	SimpleIntegerParameter integerParameter1 = new SimpleIntegerParameter("i0");
	MapParameter mapParameter = new MapParameter(EMPTY_STRING, new ParameterService[] {integerParameter1});
	OptionalSegment subject = new OptionalSegment("Segment", new byte[] {0x12}, null, mapParameter);
	Message messageLow = new Message(new byte[] {3});
	Message messageHigh = new Message(new byte[] {0x00, 0x00, 0x00, 0x01, 0x03});
	Map input = new Hashtable();
	input.put("i0", new Integer(1));
	// The expected result is the encoded i0 followed by the starting message's single byte 3, so
	// the encoded value is placed ahead of the bytes already in messageLow.
	MessageService output = subject.encodeValue(messageLow, input);
	byte[] outputBytes = messageHigh.getBytes();
	for (int i = 0; i < outputBytes.length; i++) {
		assertEquals(outputBytes[i], output.getBytes()[i]);
	}
}




public void testEncodeOptionalSegmentInteger2() {
	SimpleIntegerParameter integerParameter1 = new SimpleIntegerParameter("i0");
	SimpleIntegerParameter integerParameter2 = new SimpleIntegerParameter("i1");
	MapParameter mapParameter = new MapParameter(EMPTY_STRING, new ParameterService[] {integerParameter1, integerParameter2});
	OptionalSegment subject = new OptionalSegment("Segment", new byte[] {0x12}, null, mapParameter);
	Message messageLow = new Message(new byte[] {3});
	// Two values give 8 encoded bytes, again followed by the original byte 3, for 9 bytes in all.
	Message messageHigh = new Message(new byte[] {0x00, 0x00, 0x00, 0x01,
			0x00, 0x00, 0x00, 0x02, 0x03});
	Map input = new Hashtable();
	input.put("i0", new Integer(1));
	input.put("i1", new Integer(2));
	MessageService output = subject.encodeValue(messageLow, input);
	byte[] outputBytes = messageHigh.getBytes();
	for (int i = 0; i < outputBytes.length; i++) {
		assertEquals(outputBytes[i], output.getBytes()[i]);
	}
}




public void testEncodeSegmentInteger() {
	SimpleIntegerParameter integerParameter1 = new SimpleIntegerParameter("i0");
	SimpleIntegerParameter integerParameter2 = new SimpleIntegerParameter("i1");
	MapParameter mapParameter = new MapParameter(EMPTY_STRING, new ParameterService[] {integerParameter1, integerParameter2});
	SimpleSegment simpleSegment = new SimpleSegment("Segment", new byte[1], null, mapParameter);
	// The starting message is 9 zero bytes, but only the 8 expected bytes for i0 and i1 are
	// compared.
	Message messageLow = new Message(new byte[9]);
	Message messageHigh = new Message(new byte[] {
			0x00, 0x00, 0x00, 0x01,
			0x00, 0x00, 0x00, 0x02});
	Map input = new Hashtable();
	input.put("i0", new Integer(1));
	input.put("i1", new Integer(2));
	MessageService output = simpleSegment.encodeValue(messageLow, input);
	byte[] outputBytes = messageHigh.getBytes();
	for (int i = 0; i < outputBytes.length; i++) {
		assertEquals(outputBytes[i], output.getBytes()[i]);
	}
}




public void testEncodeSegmentIntegerOffset() {
	SimpleIntegerParameter integerParameter1 = new SimpleIntegerParameter("i0");
	// Unlike the SimpleIntegerParameter in testEncodeSegmentInteger, this i1 is expected to put
	// its value 2 in byte 8, after four zero bytes, rather than directly after i0.
	IntegerParameter integerParameter2 = new IntegerParameter("i1", 40, 32);
	MapParameter mapParameter = new MapParameter(EMPTY_STRING, new ParameterService[] {integerParameter1, integerParameter2});
	SimpleSegment simpleSegment = new SimpleSegment("Segment", new byte[1], null, mapParameter);
	Message messageLow = new Message(new byte[9]);
	Message messageHigh = new Message(new byte[] {0x00, 0x00, 0x00, 0x01,
			0x00, 0x00, 0x00, 0x00,
			0x02});
	Map input = new Hashtable();
	input.put("i0", new Integer(1));
	input.put("i1", new Integer(2));
	MessageService output = simpleSegment.encodeValue(messageLow, input);
	byte[] outputBytes = messageHigh.getBytes();
	for (int i = 0; i < outputBytes.length; i++) {
		assertEquals(outputBytes[i], output.getBytes()[i]);
	}
}




public void testEncodeSegmentLength() {
	SegmentLengthBlock segmentLengthBlock = new SegmentLengthBlock(8);
	SimpleIntegerParameter integerParameter1 = new SimpleIntegerParameter("i0");
	MapParameter mapParameter = new MapParameter(EMPTY_STRING, new ParameterService[] {segmentLengthBlock, integerParameter1});
	SimpleSegment simpleSegment = new SimpleSegment("Segment", new byte[1], null, mapParameter);
	Message messageLow = new Message(new byte[5]);
	// The first expected byte, 0x28, is 40, which equals the 5-byte segment times 8, and i0
	// follows in bytes 1 to 4. testEncodeSegmentSize expects 0x05 for the same layout.
	Message messageHigh = new Message(new byte[] {
			0x28, 0x00, 0x00, 0x00,
			0x01});
	Map input = new Hashtable();
	input.put("i0", new Integer(1));
	MessageService output = simpleSegment.encodeValue(messageLow, input);
	byte[] outputBytes = messageHigh.getBytes();
	for (int i = 0; i < outputBytes.length; i++) {
		assertEquals(outputBytes[i], output.getBytes()[i]);
	}
}




public void testEncodeSegmentSegment() {
	SimpleIntegerParameter integerParameter1 = new SimpleIntegerParameter("i0");
	IntegerParameter integerParameter2 = new IntegerParameter("i1", 40, 32);
	MapParameter mapParameter = new MapParameter(EMPTY_STRING, new ParameterService[] {integerParameter1, integerParameter2});
	SimpleSegment simpleSegment1 = new SimpleSegment("Segment", new byte[1], null, mapParameter);
	SimpleIntegerParameter integerParameter3 = new SimpleIntegerParameter("i2");
	// The outer map lists i0, i1, the whole inner segment, then i2, and the expected 22 bytes
	// follow that order. There are 9 bytes for i0 and i1, laid out as in
	// testEncodeSegmentIntegerOffset, then 9 more for the inner segment, then 00 00 00 03 for i2.
	MapParameter mapParameter2 = new MapParameter(EMPTY_STRING, new ParameterService[] {integerParameter1, integerParameter2, simpleSegment1, integerParameter3});
	SimpleSegment simpleSegment2 = new SimpleSegment("Segment", new byte[1], null, mapParameter2);
	Message messageLow = new Message(new byte[22]);
	Message messageHigh = new Message(new byte[] {0x00, 0x00, 0x00, 0x01,
			0x00, 0x00, 0x00, 0x00,
			0x02, 
			0x00, 0x00, 0x00, 0x01,
			0x00, 0x00, 0x00, 0x00, 
			0x02, 
			0x00, 0x00, 0x00, 0x03});
	Map input = new Hashtable();
	input.put("i0", new Integer(1));
	input.put("i1", new Integer(2));
	Map input2 = new Hashtable();
	input2.put("i0", new Integer(1));
	input2.put("i1", new Integer(2));
	// The inner segment's values are supplied as a nested map under its name "Segment", while the
	// outer segment reads i0, i1 and i2 from input2 directly.
	input2.put("Segment", input);
	input2.put("i2", new Integer(3));
	MessageService output = simpleSegment2.encodeValue(messageLow, input2);
	byte[] outputBytes = messageHigh.getBytes();
	for (int i = 0; i < outputBytes.length; i++) {
		assertEquals(outputBytes[i], output.getBytes()[i]);
	}
}




public void testEncodeSegmentSize() {
	SegmentSizeBlock segmentSizeBlock = new SegmentSizeBlock(8);
	SimpleIntegerParameter integerParameter1 = new SimpleIntegerParameter("i0");
	MapParameter mapParameter = new MapParameter(EMPTY_STRING, new ParameterService[] {segmentSizeBlock, integerParameter1});
	SimpleSegment simpleSegment = new SimpleSegment("Segment", new byte[1], null, mapParameter);
	Message messageLow = new Message(new byte[5]);
	// Here the first byte is 0x05, matching the 5 bytes of the whole segment, where the
	// SegmentLengthBlock in testEncodeSegmentLength gives 0x28 for the same layout.
	Message messageHigh = new Message(new byte[] {
			0x05, 0x00, 0x00, 0x00,
			0x01});
	Map input = new Hashtable();
	input.put("i0", new Integer(1));
	MessageService output = simpleSegment.encodeValue(messageLow, input);
	byte[] outputBytes = messageHigh.getBytes();
	for (int i = 0; i < outputBytes.length; i++) {
		assertEquals(outputBytes[i], output.getBytes()[i]);
	}
}


}
