/*
 * Pairs an XML element name with a parameter class, and SoapEnvelope names a parameter's wrapper
 * element from the qname alone.
 */
package org.eclipse.soda.stepstone.soap.muse;

import javax.xml.namespace.QName;

import org.apache.muse.core.serializer.Serializer;
import org.apache.muse.core.serializer.SerializerRegistry;

public class ParameterSerializer {
	
	private QName qname = null;
	private Class parameterClass = null;

	public ParameterSerializer(QName qname, Class parameterClass) {
		this.qname = qname;
		this.parameterClass = parameterClass;
	}	
				
	public QName getQname() {
		return qname;
	}

	public void setQname(QName qname) {
		this.qname = qname;
	}

	public Class getParameterClass() {
		return parameterClass;
	}

	public void setParameterClass(Class parameterClass) {
		this.parameterClass = parameterClass;
	}

	public Serializer getSerializer(){
		// Nothing is cached, so each call asks the shared registry afresh for parameterClass.
		return SerializerRegistry.getInstance().getSerializer(parameterClass);
	}
}
