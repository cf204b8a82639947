/*
 * Tests SoapEnvelope building, serializing and parsing SOAP envelopes. The service is the first
 * element in the Body, and its child elements are the service parameters. envelopeWithBody gives
 * an envelope with an empty Body for the tests to set a service on. SERVICE, the reportWeight
 * element in the urn:weight namespace, is the service used in most tests.
 */
package org.eclipse.soda.stepstone.soap.muse;

import java.io.ByteArrayInputStream;

import javax.xml.namespace.QName;

import junit.framework.TestCase;

import org.apache.muse.util.xml.XmlUtils;
import org.apache.muse.ws.addressing.soap.SoapConstants;
import org.w3c.dom.Element;

public class SoapEnvelopeTest extends TestCase {
	private static final QName SERVICE = new QName("urn:weight", "reportWeight", "w");

	private static SoapEnvelope envelopeWithBody() {
		SoapEnvelope envelope = new SoapEnvelope();
		Element root = envelope.getEnvelopeElement();
		// The Body is appended by hand to the root, created in the root's own document.
		root.appendChild(XmlUtils.createElement(root.getOwnerDocument(), SoapConstants.BODY_QNAME));
		return envelope;
	}

	public void testEnvelopeParsesBackToTheSameServiceAndParameters() {
		SoapEnvelope envelope = envelopeWithBody();
		envelope.setService(SERVICE);
		// The first parameter is a ready-made element whose text holds a non-ASCII character, so
		// the round trip also checks the character encoding.
		envelope.addServiceParameterElement(XmlUtils.createElement(envelope.getEnvelopeElement().getOwnerDocument(), new QName("urn:weight", "patient", "w"), "Zo\u00eb"));
		// The second parameter is built from an Integer by a ParameterSerializer named pounds, and
		// is expected to come out as the text 182.
		envelope.addServiceParameterElement(Integer.valueOf(182), new ParameterSerializer(new QName("urn:weight", "pounds", "w"), Integer.class));

		// One envelope is parsed from the plain bytes and one from a stream over the
		// getBytes(true) bytes; the loop checks both the same way.
		SoapEnvelope[] parsed = {new SoapEnvelope(envelope.getBytes()), new SoapEnvelope(new ByteArrayInputStream(envelope.getBytes(true)))};

		for (int i = 0; i < parsed.length; i++) {
			assertFalse(parsed[i].isFault());
			assertEquals(SERVICE, parsed[i].getService());
			assertEquals("reportWeight", parsed[i].getServiceName());
			assertEquals(2, parsed[i].getServiceParameterCount());
			assertEquals("Zo\u00eb", parsed[i].getServiceParameterElement(0).getTextContent());
			assertEquals("pounds", parsed[i].getServiceParameterElement(1).getLocalName());
			assertEquals("182", parsed[i].getServiceParameterElement(1).getTextContent());
		}
		// getBytes(true) is expected to begin with a single-quoted utf-8 XML declaration, the soap
		// prefix bound to the SOAP 1.2 namespace, and no whitespace before the Body.
		assertTrue(new String(envelope.getBytes(true)).startsWith(
				"<?xml version='1.0' encoding='utf-8'?><soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\"><soap:Body>"));
	}

	public void testIndentedEnvelopeGivesItsServiceAndParameters() {
		String text = "<soap:Envelope xmlns:soap=\"" + SoapConstants.NAMESPACE_URI + "\">\n"
				+ "  <soap:Body>\n    <w:reportWeight xmlns:w=\"urn:weight\">\n"
				+ "      <w:patient>p1</w:patient>\n      <w:pounds>182</w:pounds>\n"
				+ "    </w:reportWeight>\n  </soap:Body>\n</soap:Envelope>\n";

		// Indentation puts whitespace text nodes between the elements. These must not count as
		// parameters, so the count is 2 and index 2 gives null.
		SoapEnvelope parsed = new SoapEnvelope(text.getBytes());

		assertEquals(SERVICE, parsed.getService());
		assertEquals("reportWeight", parsed.getServiceName());
		assertEquals(2, parsed.getServiceParameterCount());
		assertEquals("p1", parsed.getServiceParameterElement(0).getTextContent());
		assertEquals("182", parsed.getServiceParameterElement(1).getTextContent());
		assertNull(parsed.getServiceParameterElement(2));
	}

	public void testMalformedInputIsRejected() {
		try {
			// An unclosed start tag is not well-formed XML. Both the byte and the stream
			// constructors must throw IllegalArgumentException.
			new SoapEnvelope("<soap:Envelope".getBytes());
			fail("bytes that are not XML must not give an envelope");
		} catch (IllegalArgumentException expected) {
		}
		try {
			new SoapEnvelope(new ByteArrayInputStream("<soap:Envelope".getBytes()));
			fail("a stream that is not XML must not give an envelope");
		} catch (IllegalArgumentException expected) {
		}
	}

	public void testFaultEnvelopeCarriesItsReason() {
		// QName equality ignores the prefix, so after the round trip only the SOAP namespace and
		// the local name Fault must match the service.
		SoapEnvelope fault = new SoapFaultEnvelope("Scale not calibrated");

		SoapEnvelope parsed = new SoapEnvelope(fault.getBytes());

		assertTrue(fault.isFault());
		assertEquals(new QName(SoapConstants.NAMESPACE_URI, "Fault"), parsed.getService());
		// The reason is read from the first Text element in the SOAP namespace anywhere in the
		// envelope.
		assertEquals("Scale not calibrated", parsed.getEnvelopeElement().getElementsByTagNameNS(SoapConstants.NAMESPACE_URI, "Text").item(0).getTextContent());
	}

	public void testSetServiceReplacesTheServiceElement() {
		SoapEnvelope envelope = envelopeWithBody();
		envelope.setService(SERVICE);
		envelope.addServiceParameterElement("p1", new ParameterSerializer(new QName("patient"), String.class));

		// Setting a second service replaces the first service element together with its parameter,
		// leaving one Body child and no parameters.
		envelope.setService(new QName("urn:weight", "tare", "w"));

		assertEquals("tare", envelope.getServiceName());
		assertEquals(0, envelope.getServiceParameterCount());
		assertEquals(1, envelope.getBodyElement().getChildNodes().getLength());
	}
}
