package org.eclipse.soda.stepstone.soap.muse;

import org.apache.muse.util.xml.XmlUtils;
import org.apache.muse.ws.addressing.soap.SoapFault;

public class SoapFaultEnvelope extends SoapEnvelope {

	public SoapFaultEnvelope(String faultString) {
		super();
		// Replaces the document built by super(), so the fault XML becomes the whole envelope.
		doc = XmlUtils.createDocument();
		SoapFault fault = new SoapFault(faultString);
		envelopeElement = fault.toXML(doc);
	}

	public boolean isFault() {
		return true;
	}
}
