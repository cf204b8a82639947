package org.eclipse.soda.stepstone.soap.muse;

import org.apache.muse.util.xml.XmlUtils;
import org.apache.muse.ws.addressing.soap.SoapConstants;
import org.apache.muse.ws.addressing.soap.SoapFault;
import org.w3c.dom.Element;

public class SoapFaultEnvelope extends SoapEnvelope {

	public SoapFaultEnvelope(String faultString) {
		super();
		// The fault goes into a Body of the envelope built by super().
		SoapFault fault = new SoapFault(faultString);
		Element body = XmlUtils.createElement(doc, SoapConstants.BODY_QNAME);
		envelopeElement.appendChild(body);
		body.appendChild(fault.toXML(doc));
	}

	public boolean isFault() {
		return true;
	}
}
