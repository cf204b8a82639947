/*
 * Stand-in for Apache Muse's SoapFault (Apache Muse is not on Maven Central): a SOAP 1.2 fault
 * with a reason, written as a Fault element.
 */
package org.apache.muse.ws.addressing.soap;

import javax.xml.namespace.QName;

import org.apache.muse.util.xml.XmlUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SoapFault extends Exception {
	private static final long serialVersionUID = 1L;

	public SoapFault(String reason) {
		super(reason);
	}

	private static Element child(Document document, Element parent, String localName) {
		Element child = XmlUtils.createElement(document, new QName(SoapConstants.NAMESPACE_URI, localName, SoapConstants.PREFIX));
		parent.appendChild(child);
		return child;
	}

	/**
	 * Returns a Fault element of the document holding a Receiver code and the reason.
	 */
	public Element toXML(Document document) {
		Element fault = XmlUtils.createElement(document, new QName(SoapConstants.NAMESPACE_URI, "Fault", SoapConstants.PREFIX));
		child(document, child(document, fault, "Code"), "Value").setTextContent(SoapConstants.PREFIX + ":Receiver");
		Element text = child(document, child(document, fault, "Reason"), "Text");
		text.setAttributeNS("http://www.w3.org/XML/1998/namespace", "xml:lang", "en");
		text.setTextContent(getMessage());
		return fault;
	}
}
