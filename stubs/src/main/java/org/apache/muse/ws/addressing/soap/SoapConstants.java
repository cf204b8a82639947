/*
 * Stand-in for Apache Muse's SoapConstants (Apache Muse is not on Maven Central): the names of the
 * SOAP 1.2 envelope's elements.
 */
package org.apache.muse.ws.addressing.soap;

import javax.xml.namespace.QName;

public interface SoapConstants {
	String NAMESPACE_URI = "http://www.w3.org/2003/05/soap-envelope";

	String PREFIX = "soap";

	QName ENVELOPE_QNAME = new QName(NAMESPACE_URI, "Envelope", PREFIX);

	QName HEADER_QNAME = new QName(NAMESPACE_URI, "Header", PREFIX);

	QName BODY_QNAME = new QName(NAMESPACE_URI, "Body", PREFIX);
}
