/*
 * Stand-in for Apache Muse's XmlUtils (Apache Muse is not on Maven Central): the DOM helpers that
 * the SOAP envelopes call, done by the JDK's namespace-aware DOM parser and identity transformer.
 */
package org.apache.muse.util.xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public final class XmlUtils {
	private XmlUtils() {
	}

	private static DocumentBuilder builder() {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		try {
			return factory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			throw new IllegalStateException(e);
		}
	}

	public static Document createDocument() {
		return builder().newDocument();
	}

	public static Document createDocument(InputStream input) throws IOException, SAXException {
		return builder().parse(input);
	}

	/**
	 * Returns a new element of the document with that name, its prefix included.
	 */
	public static Element createElement(Document document, QName name) {
		String prefix = name.getPrefix();
		return document.createElementNS(name.getNamespaceURI(), prefix.length() == 0 ? name.getLocalPart() : prefix + ':' + name.getLocalPart());
	}

	/**
	 * Returns a new element of the document with that name whose content is the value's text.
	 */
	public static Element createElement(Document document, QName name, Object value) {
		Element element = createElement(document, name);
		element.appendChild(document.createTextNode(String.valueOf(value)));
		return element;
	}

	/**
	 * Returns the node's first child element (of a document, its root element), or null when there
	 * is none.
	 */
	public static Element getFirstElement(Node parent) {
		Element[] elements = getAllElements(parent);
		return elements.length == 0 ? null : elements[0];
	}

	/**
	 * Returns the node's child elements in document order, skipping text and other nodes; none for
	 * no node.
	 */
	public static Element[] getAllElements(Node parent) {
		List elements = new ArrayList();
		for (Node child = parent == null ? null : parent.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				elements.add(child);
			}
		}
		return (Element[]) elements.toArray(new Element[elements.size()]);
	}

	/**
	 * Returns the first child element of that name, or null when there is none.
	 */
	public static Element getElement(Element parent, QName name) {
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element && name.getLocalPart().equals(child.getLocalName())
					&& name.getNamespaceURI().equals(child.getNamespaceURI() == null ? "" : child.getNamespaceURI())) {
				return (Element) child;
			}
		}
		return null;
	}

	/**
	 * Returns the node as XML text, without an XML declaration.
	 */
	public static String toString(Node node) {
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			StringWriter text = new StringWriter();
			transformer.transform(new DOMSource(node), new StreamResult(text));
			return text.toString();
		} catch (TransformerException e) {
			throw new IllegalStateException(e);
		}
	}
}
