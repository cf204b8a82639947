/*
 * Checks that SendWithoutReply.Factory.parse refuses a sendWithoutReply element whose children
 * come in the wrong order (sendType before serverId), and that the RuntimeException it throws
 * names the misplaced child.
 */
package org.eclipse.soda.stepstone.backend.soa.api;

import java.io.StringReader;

import javax.xml.stream.XMLInputFactory;

import junit.framework.TestCase;

public class SendWithoutReplyTest extends TestCase {

	public void testElementOutOfOrderIsRefused() throws Exception {
		String xml = "<ns1:sendWithoutReply xmlns:ns1=\"http://api.soa.backend.stepstone.soda.org/xsd\">"
				+ "<sendType>sense</sendType><serverId>backend01</serverId></ns1:sendWithoutReply>";
		try {
			// The parse reads from a StAX reader over the string, so fail runs only if parse
			// returns without throwing.
			SendWithoutReply.Factory.parse(XMLInputFactory.newInstance().createXMLStreamReader(new StringReader(xml)));
			fail("sendType before serverId must be refused");
		} catch (RuntimeException expected) {
			// The exact message is compared, so any change to the parser's wording breaks this
			// test.
			assertEquals("Unexpected subelement sendType", expected.getMessage());
		}
	}
}
