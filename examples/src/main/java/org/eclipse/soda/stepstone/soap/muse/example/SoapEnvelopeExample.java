/*
 * Builds one envelope by hand, then parses its bytes twice, once without the header and once with
 * it, to check that the service and parameters survive. A fault envelope and a truncated document
 * end the run, the truncated one caught as IllegalArgumentException.
 */
package org.eclipse.soda.stepstone.soap.muse.example;

import java.io.ByteArrayInputStream;

import javax.xml.namespace.QName;

import org.apache.muse.util.xml.XmlUtils;
import org.apache.muse.ws.addressing.soap.SoapConstants;
import org.eclipse.soda.stepstone.soap.muse.ParameterSerializer;
import org.eclipse.soda.stepstone.soap.muse.SoapEnvelope;
import org.eclipse.soda.stepstone.soap.muse.SoapFaultEnvelope;
import org.w3c.dom.Element;

/**
 * Builds a SOAP envelope with a service and its parameters, serializes it, parses it back, and
 * shows a fault envelope and malformed input.
 */
public class SoapEnvelopeExample {
	private static final String NAMESPACE = "http://stepstone.soda.eclipse.org/weight";

	public static void main(String[] arguments) {
		SoapEnvelope envelope = new SoapEnvelope();
		Element envelopeElement = envelope.getEnvelopeElement();
		// The Body is created from the envelope's own document, because DOM appendChild throws
		// WRONG_DOCUMENT_ERR for a node of another document.
		envelopeElement.appendChild(XmlUtils.createElement(envelopeElement.getOwnerDocument(), SoapConstants.BODY_QNAME));
		envelope.setService(new QName(NAMESPACE, "reportWeight", "w"));
		envelope.addServiceParameterElement(XmlUtils.createElement(envelopeElement.getOwnerDocument(), new QName(NAMESPACE, "patient", "w"), "p1"));
		// Integer is a Number, which SerializerRegistry turns into an element holding the value's
		// text, here 182.
		envelope.addServiceParameterElement(Integer.valueOf(182), new ParameterSerializer(new QName(NAMESPACE, "pounds", "w"), Integer.class));
		System.out.println("envelope:    " + envelope);
		System.out.println("with header: " + new String(envelope.getBytes(true)));

		SoapEnvelope fromBytes = new SoapEnvelope(envelope.getBytes());
		SoapEnvelope fromStream = new SoapEnvelope(new ByteArrayInputStream(envelope.getBytes(true)));
		System.out.println("parsed from bytes: service " + fromBytes.getService() + ", name " + fromBytes.getServiceName()
				+ ", " + fromBytes.getServiceParameterCount() + " parameters");
		// The count and indexes refer to the service's parameters, here two: patient and pounds.
		for (int i = 0; i < fromStream.getServiceParameterCount(); i++) {
			Element parameter = fromStream.getServiceParameterElement(i);
			System.out.println("parsed from stream: parameter " + parameter.getLocalName() + " = " + parameter.getTextContent());
		}

		SoapFaultEnvelope fault = new SoapFaultEnvelope("Scale not calibrated");
		System.out.println("fault: " + fault.isFault() + " " + fault);

		try {
			// An unclosed start tag is not well-formed XML. Printing the cause's message assumes
			// the envelope wraps the parser error.
			new SoapEnvelope("<soap:Envelope".getBytes());
		} catch (IllegalArgumentException e) {
			System.out.println("malformed input rejected: " + e.getCause().getMessage());
		}
	}
}
