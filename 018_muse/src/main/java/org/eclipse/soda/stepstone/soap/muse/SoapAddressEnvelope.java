package org.eclipse.soda.stepstone.soap.muse;

import org.apache.muse.ws.addressing.EndpointReference;

/**
 * A client side SOAP envelope used prior to having a connection to the
 * network.
 */
public class SoapAddressEnvelope extends SoapEnvelope {

	/**
	 * @return the destination endpoint; currently always null
	 */
	public EndpointReference getDestinationEndPoint() {
		// No endpoint is held here, so callers must handle a null return.
		return null;
	}

}
