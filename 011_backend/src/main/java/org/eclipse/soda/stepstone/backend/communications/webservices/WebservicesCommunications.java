package org.eclipse.soda.stepstone.backend.communications.webservices;

import org.eclipse.soda.sat.core.util.LogUtility;
import org.eclipse.soda.stepstone.backend.service.communications.ICommunications;
import org.eclipse.soda.stepstone.backend.service.communications.IEdgeRegistryService;
import org.eclipse.soda.stepstone.backend.service.communications.IMessageProcessor;
import org.eclipse.soda.stepstone.backend.soa.api.SendWithoutReply;

/**
 * getInstance returns the one instance that serves both directions. sendMessage pushes to an edge,
 * and processMessage receives from one.
 */
public class WebservicesCommunications implements ICommunications {

	private IMessageProcessor processor; // Pointer to Backend
	private IEdgeRegistryService edgeRegistry; // Pointer to the edge registry

	/**
	 * Store if the communications is running.
	 */
	boolean running; 
	
	/** 
	 * store the instance 
	 */
	private static WebservicesCommunications instance;

	/**
	 * Bind the registry.
	 * 
	 * @param registry
	 *            IEdgeRegistryService to be bound.
	 */
	public void bind(final IEdgeRegistryService registry) {
		edgeRegistry = registry;
	}

	/**
	 * Unbind the registry.
	 */
	public void unbind() {
		// After this, sendMessage cannot resolve an edge target, and the failure goes to the
		// processor's communicationsError.
		edgeRegistry = null;
	}

	/**
	 * Return the shared instance of the WebservicesCommunications.
	 * 
	 * @return WebservicesCommunications instance.
	 */
	public synchronized static WebservicesCommunications getInstance() {
		// synchronized makes concurrent first callers share a single instance.
		if (instance == null) {
			instance = new WebservicesCommunications();
		}
		return instance;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.soda.stepstone.backend.service.communications.ICommunications#
	 * sendMessage(String,String,String,String,String,String,String,String,String)
	 * Implement the interface to send the message from the backend to the edge.
	 * This will be an asynchronous message.
	 */
	@Override
	public void sendMessage(final String serverId, final String sendType, final String edgeId, final String unitId,
			final String deviceType, final String deviceId, final String parameterId, final String parameterValue,
			final String dateTime) {
		try {
			SendWithoutReply doc = new SendWithoutReply();
			doc.setServerId(serverId);
			doc.setSendType(sendType);
			doc.setEdgeId(edgeId);
			doc.setUnitId(unitId);
			doc.setDeviceType(deviceType);
			doc.setDeviceId(deviceId);
			doc.setParameterName(parameterId);
			doc.setParameterValue(parameterValue);
			doc.setDateTime(dateTime);

			// This creates the SoaService client for the caller. It uses the bound
			// registry to get the target of the edge and then sets up the client.
			SoaServiceClient stub = new SoaServiceClient(this.edgeRegistry.getEdgeProxy(edgeId).getTarget());
			
			// A new client, with its own Axis2 configuration context, is built for every message.
			// When the send fails, the debug log below is skipped.
			stub.sendWithoutReply(doc);

			LogUtility.logDebug("WebservicesCommunications", "sent:");
			LogUtility.logDebug("... serverId=" + serverId + "; sendType=" + sendType + "; edgeId=" + edgeId);
			LogUtility.logDebug(
					"... unitId=" + unitId + "; deviceType=" + deviceType + "; deviceId=" + deviceId);
			LogUtility.logDebug("... parameterName=" + parameterId 
					+ "; parameterValue=" + parameterValue
					+ "; dateTime=" + dateTime);
		} catch (Exception ex) {
			ex.printStackTrace();
			// Any failure while building or sending is reported to the processor. startUp must
			// have set the processor before this runs.
			this.processor.communicationsError( this, "Error sending message: " + ex.getMessage(),  true );
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.soda.stepstone.backend.service.communications.ICommunications#
	 * shutDown()
	 */
	@Override
	public void shutDown() {
		// Only clears the flag. This class holds no sockets or clients to close.
		running = false;		
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.soda.stepstone.backend.service.communications.ICommunications#
	 * startUp(org.eclipse.soda.stepstone.backend.service.communications.
	 * IMessageProcessor)
	 */
	@Override
	public void startUp(final IMessageProcessor p) {
		// The processor must be set before messages arrive, because processMessage and the send
		// error path both call it.
		this.processor = p;
		run();
	}

	public IMessageProcessor getProcessor() {
		return processor;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// No thread or listener is started here. Incoming messages arrive through the Axis2
		// servlet.
		running = true;
	}

	/**
	 * Process incoming messages from the edge to this backend.
	 * This is the implementation of the SoaServiceClient calls.
	 * 
	 * @param sendType
	 *            (String) requestMessage.getSendType()
	 * @param edgeId
	 *            (String) requestMessage.getEdgeId()
	 * @param unitId
	 *            (String) requestMessage.getUnitId()
	 * @param deviceType
	 *            (String) requestMessage.getDeviceType()
	 * @param deviceId
	 *            (String) requestMessage.getDeviceId()
	 * @param parameterName
	 *            (String) requestMessage.getParameterName()
	 * @param parameterValue
	 *            (String) requestMessage.getParameterValue()
	 * @param dateTime
	 *            (String) Timestamper.toString(requestMessage.getDateTime())
	 */
	public void processMessage(final String sendType, final String edgeId, final String unitId,
			final String deviceType, final String deviceId, final String parameterName,
			final String parameterValue, final String dateTime) {

		LogUtility.logDebug("WebservicesCommunications", "received:");
		LogUtility.logDebug("... sendType=" + sendType + "; edgeId=" + edgeId);
		LogUtility.logDebug("... unitId=" + unitId + "; deviceType=" + deviceType + "; deviceId=" + deviceId);
		LogUtility.logDebug("... parameterName=" + parameterName + "; parameterValue=" + parameterValue
				+ "; dateTime=" + dateTime);

		// Only "sense" messages reach the processor; other send types are logged and dropped.
		// sendType must not be null.
		if (sendType.equals("sense")) {
			this.processor.processIncomingMessage(edgeId, unitId, deviceType, deviceId, parameterName, parameterValue,
					dateTime);
		}
	}
}
