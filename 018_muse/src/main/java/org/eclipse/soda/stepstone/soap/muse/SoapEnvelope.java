package org.eclipse.soda.stepstone.soap.muse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import javax.xml.namespace.QName;

import org.apache.muse.util.xml.XmlUtils;
import org.apache.muse.ws.addressing.soap.SoapConstants;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * A wrapper class for a SOAP envelope, providing an abstract notion of a SOAP
 * message to the upper layers.
 */
public class SoapEnvelope {

	/*
	 * A header that will be attached to many but not all of our SOAP Envelopes.
	 */
	private static String XML_VERSION_HEADER = "<?xml version='1.0' encoding='utf-8'?>";

	/*
	 * The XML document that contains the envelope. The envelope is rooted at
	 * the envelopeElement.
	 */
	protected Document doc;
	/*
	 * The root of the XML document representing the envelope.
	 */
	protected Element envelopeElement;

	/**
	 * Basic constructor which in turn provides us with a basic SOAP Envelope
	 * "root" element.
	 */
	public SoapEnvelope() {
		// Builds only the Envelope element; Header and Body must be added before the body methods
		// can work.
		doc = XmlUtils.createDocument();
		envelopeElement = XmlUtils.createElement(doc, SoapConstants.ENVELOPE_QNAME);
		envelopeElement.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:soap", "http://www.w3.org/2003/05/soap-envelope");
	}

	/**
	 * This constructor takes an incoming byte stream that is presumed to
	 * contain a valid SOAP Envelope. The implementation uses a Muse XML parser
	 * to create a DOM out of the byte stream.
	 * 
	 * @param bytes
	 * @throws IllegalArgumentException if the bytes are not well-formed XML
	 */
	public SoapEnvelope(byte[] bytes) {

		InputStream in = new ByteArrayInputStream(bytes);
		try {
			doc = XmlUtils.createDocument(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (SAXException e) {
			throw new IllegalArgumentException(e);
		}

		// The first element of the document is taken as the envelope; its name is not checked.
		envelopeElement = XmlUtils.getFirstElement(doc);
	}

	/**
	 * @throws UncheckedIOException if the stream cannot be read
	 * @throws IllegalArgumentException if the stream does not hold well-formed XML
	 */
	public SoapEnvelope(InputStream inStream) {
		try {
			doc = XmlUtils.createDocument(inStream);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (SAXException e) {
			throw new IllegalArgumentException(e);
		}

		envelopeElement = XmlUtils.getFirstElement(doc);
	}

	/**
	 * This is a "back-door" means for another module to access the envelope
	 * element directly.
	 * 
	 * @return the root of the XML doc containing the envelope.
	 */
	public Element getEnvelopeElement() {
		return envelopeElement;
	}

	/**
	 * @return byte array representing a string version of the SOAP Message.
	 */
	public byte[] getBytes() {
		// UTF-8, the encoding that an XML parser assumes without a declaration.
		return XmlUtils.toString(envelopeElement).getBytes(StandardCharsets.UTF_8);
	}

	/**
	 * @return byte array representing a string version of the SOAP Message.
	 *         This is identical to getBytes but allows the application an extra
	 *         choice as to whether the header line in the message should be
	 *         added. This header line is optional for SOAP messages.
	 */
	public byte[] getBytes(boolean includeXMLVersion) {

		// Without the header, this gives the same bytes as getBytes().
		if (!includeXMLVersion)
			return getBytes();

		// 2000 is only an initial capacity; larger envelopes grow the buffer.
		StringBuffer buff = new StringBuffer(2000);
		buff.append(XML_VERSION_HEADER);
		buff.append(XmlUtils.toString(envelopeElement));
		return buff.toString().getBytes(StandardCharsets.UTF_8);
	}

	/**
	 * @return the Element containing the header portion of the Envelope.
	 */
	protected Element getHeader() {
		return XmlUtils.getElement(envelopeElement, SoapConstants.HEADER_QNAME);
	}

	/**
	 * @return the Element containing the body portion of the Envelope.
	 */
	protected Element getBodyElement() {
		return XmlUtils.getElement(envelopeElement, SoapConstants.BODY_QNAME);
	}

	/**
	 * @return the string representation of the XML document containing the Soap
	 *         Envelope.
	 */
	public String toString() {
		return XmlUtils.toString(envelopeElement);
	}

	/**
	 * Dumps out the SOAP Envelope onto a supplied Writer.
	 * 
	 */
	public void toWriter(Writer writer) {
		try {
			writer.write(toString());
			writer.flush();
			// The writer is closed here, so the caller cannot write to it afterwards.
			writer.close();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/*
	 * Methods dealing with the body of the message...
	 * 
	 */

	/**
	 * Determines whether this Soap Message represents a Soap Fault.
	 * 
	 * @return true if the Envelope represents a SOAP Fault.
	 */
	public boolean isFault() {
		// A plain envelope never reports a fault; SoapFaultEnvelope overrides this.
		return false;
	}

	/**
	 * Return the QName representing "what" is posted in the body of the
	 * message. This operation might return null if there is no body (yet)
	 * attached.
	 * 
	 * @return QName represented by the top level element of the body.
	 */
	public QName getService() {
		QName value = null;

		Element bodyElement = getBodyElement();
		if (bodyElement != null) {
			// Whitespace and other text between the Body and its first element are skipped.
			Node actionElement = XmlUtils.getFirstElement(bodyElement);
			if (actionElement != null)
				value = new QName(actionElement.getNamespaceURI(), actionElement.getLocalName(),
						actionElement.getPrefix());
		}

		return value;
	}

	/**
	 * Return the element representing "what" is contained in the body
	 * 
	 * @return first child of Body element
	 */
	public Node getServiceElement() {
		Node actionElement = null;

		Element bodyElement = getBodyElement();
		if (bodyElement != null) {
			actionElement = XmlUtils.getFirstElement(bodyElement);
		}
		return actionElement;
	}

	/**
	 * Sets the name of the action for which this envelope represents,
	 * replacing any existing service element.
	 * 
	 * @param action
	 *            - the service name expressed as a QName
	 */
	public void setService(QName action) {
		Element newElement = XmlUtils.createElement(doc, action);
		Node oldElement = getServiceElement();

		// A Body element must already exist, or getBodyElement() has nothing to attach to.
		if (oldElement == null)
			getBodyElement().appendChild(newElement);
		else
			getBodyElement().replaceChild(newElement, oldElement);
	}

	/**
	 * @return String name of the service in the envelope.
	 */
	public String getServiceName() {
		// Requires a service element; there is no null check here.
		return getServiceElement().getLocalName();
	}

	/**
	 * @return int the number of parameter elements associated with the service
	 *         element.
	 */
	public int getServiceParameterCount() {
		return XmlUtils.getAllElements(getServiceElement()).length;
	}

	/**
	 * Returns a parameter associated with the service element.
	 * 
	 * @param index
	 *            zero relative index for the parameter list.
	 * @return the DOM element for the requested parameter or null if the index
	 *         is out of range.
	 */
	public Element getServiceParameterElement(int index) {
		// Only elements are counted, so whitespace text between parameters is skipped.
		Element[] parameters = XmlUtils.getAllElements(getServiceElement());
		return index >= 0 && index < parameters.length ? parameters[index] : null;
	}

	/**
	 * Appends a "parameter" element to the Service element. It presumed that
	 * XML structure encodes the parameters to the service. This convenience
	 * method makes that process a bit easier. The method makes no guarantees
	 * that multiple parameters will be inserted in any special order.
	 * 
	 */
	public void addServiceParameterElement(Element parameter) {
		// Appending keeps the parameters in the order they are added.
		getServiceElement().appendChild(parameter);
	}

	/**
	 * Convenience method that looks in a parameter "serializer" that
	 * encapsulates helpful semantic information that in SOAP has been expressed
	 * as an XML "wrapper" to a particular parameter.
	 * 
	 * @param parameter
	 * @param parmSerializer
	 */
	public void addServiceParameterElement(Object parameter, ParameterSerializer parmSerializer) {

		// Only the serializer's qname is used to name the wrapper element here.
		Element parmElement = XmlUtils.createElement(doc, parmSerializer.getQname(), parameter);
		getServiceElement().appendChild(parmElement);
	}
}
