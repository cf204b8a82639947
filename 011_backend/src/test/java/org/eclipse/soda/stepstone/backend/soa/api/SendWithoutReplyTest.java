package org.eclipse.soda.stepstone.backend.soa.api;

import java.io.StringReader;

import javax.xml.stream.XMLInputFactory;

import junit.framework.TestCase;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axis2.databinding.ADBSOAPModelBuilder;

public class SendWithoutReplyTest extends TestCase {

	public void testPullParserOutputParsesBackToTheSameFields() throws Exception {
		SendWithoutReply message = new SendWithoutReply();
		message.setServerId("backend01");
		message.setSendType("sense");
		message.setEdgeId("edge01");
		message.setUnitId("unit7");
		message.setDeviceType("scale");
		message.setDeviceId("scale1");
		message.setParameterName("weight");
		message.setParameterValue("81.5");
		message.setDateTime("2026-12-17T10:15:00.000Z");

		// As the client and the message receiver join them: the pull parser fills a SOAP body,
		// whose element parse then reads.
		SOAPEnvelope envelope = new ADBSOAPModelBuilder(message.getPullParser(SendWithoutReply.QNAME), OMAbstractFactory.getSOAP12Factory()).getEnvelope();
		SendWithoutReply parsed = SendWithoutReply.Factory.parse(envelope.getBody().getFirstChildWithName(SendWithoutReply.QNAME).getXMLStreamReader());

		assertEquals("backend01 sense edge01 unit7 scale scale1 weight 81.5", parsed.getServerId() + " " + parsed.getSendType() + " "
				+ parsed.getEdgeId() + " " + parsed.getUnitId() + " " + parsed.getDeviceType() + " " + parsed.getDeviceId() + " "
				+ parsed.getParameterName() + " " + parsed.getParameterValue());
		assertEquals(message.getDateTime().getTimeInMillis(), parsed.getDateTime().getTimeInMillis());
	}

	public void testElementOutOfOrderIsRefused() throws Exception {
		String xml = "<ns1:sendWithoutReply xmlns:ns1=\"http://api.soa.backend.stepstone.soda.org/xsd\">"
				+ "<sendType>sense</sendType><serverId>backend01</serverId></ns1:sendWithoutReply>";
		try {
			SendWithoutReply.Factory.parse(XMLInputFactory.newInstance().createXMLStreamReader(new StringReader(xml)));
			fail("sendType before serverId must be refused");
		} catch (RuntimeException expected) {
			assertEquals("Unexpected subelement sendType", expected.getMessage());
		}
	}
}
