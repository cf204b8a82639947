package org.eclipse.soda.stepstone.backend.communications.webservices;

import org.eclipse.soda.stepstone.backend.common.communications.Timestamper;
import org.eclipse.soda.stepstone.backend.soa.api.SendWithoutReply;

/*
 * Implement the SOA Service for the Stepstone Backend Web Service. This
 * implementation handles the messages received from the edge.
 */
public class SoaService {
	/**
	 * Messages from the edge are handed to the shared WebservicesCommunications instance, with the
	 * date turned into a string by Timestamper first.
	 */
	public void sendWithoutReply( SendWithoutReply requestMessage ) {
		WebservicesCommunications.getInstance().processMessage(requestMessage.getSendType(),
				requestMessage.getEdgeId(), requestMessage.getUnitId(), requestMessage.getDeviceType(),
				requestMessage.getDeviceId(), requestMessage.getParameterName(), requestMessage.getParameterValue(),
				Timestamper.toString(requestMessage.getDateTime()));
	}
}
