/*
 * Stand-in for Apache Muse's SerializerRegistry (Apache Muse is not on Maven Central): the
 * serializers by Java type. It serializes strings, numbers and booleans as elements whose content
 * is the value's text; other types have no serializer.
 */
package org.apache.muse.core.serializer;

import javax.xml.namespace.QName;

import org.apache.muse.util.xml.XmlUtils;
import org.w3c.dom.Element;

public final class SerializerRegistry {
	private static final SerializerRegistry INSTANCE = new SerializerRegistry();

	private static final Serializer TEXT = new Serializer() {
		public Element toXML(Object value, QName name) {
			return XmlUtils.createElement(XmlUtils.createDocument(), name, value);
		}
	};

	private SerializerRegistry() {
	}

	public static SerializerRegistry getInstance() {
		return INSTANCE;
	}

	/**
	 * Returns the serializer of the type, or null when the type has none.
	 */
	public Serializer getSerializer(Class type) {
		return String.class == type || Boolean.class == type || Number.class.isAssignableFrom(type) ? TEXT : null;
	}
}
