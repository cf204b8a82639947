/*
 * Stand-in for Apache Muse's Serializer (Apache Muse is not on Maven Central): turns a value of one
 * Java type into an XML element.
 */
package org.apache.muse.core.serializer;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

public interface Serializer {
	Element toXML(Object value, QName name);
}
