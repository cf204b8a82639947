package org.eclipse.soda.stepstone.backend.communications.webservices;

import java.rmi.RemoteException;

import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.context.ConfigurationContextFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBSOAPModelBuilder;
import org.eclipse.soda.sat.core.util.LogUtility;
import org.eclipse.soda.stepstone.backend.soa.api.SendWithoutReply;

/**
 * SoaServiceClient implementation of the SOA Service for the Stepstone Edge. It
 * converts from the SendWithoutReply object to the document as required.
 */
public class SoaServiceClient extends org.apache.axis2.client.Stub {

	/** Hold the service operations definitions. */
	protected static org.apache.axis2.description.AxisOperation[] _operations;

	/** Hold a pointer to the Axis 2 home. */
	public static final java.lang.String AXIS2_HOME = null;

	/**
	 * Construct an instance of the stub based on the default soap URL. This
	 * will expect the stepstone web service to be present on port 8080 of the
	 * local host system. The URL will be
	 * http://localhost:8080/stepstone/services/SoaService
	 */
	public SoaServiceClient() throws Exception {
		// Delegates to the endpoint constructor, so the default client also builds its
		// configuration from the axis2.repo property.
		this("http://localhost:8080/stepstone/services/SoaService");
	}

	/**
	 * Construct an instance of the stub on the soap url provided. This will
	 * configure all the information required to communicate the the soap url.
	 * The URL should be the endpoint URL for the Edge Web Service.
	 */
	public SoaServiceClient(final String targetEndpoint) throws Exception {
		// The repository is the axis2.repo system property, which the Activator sets to this
		// bundle's path. When it is unset, the path is built from catalina.home. The null argument
		// passes no axis2.xml path.
		this(ConfigurationContextFactory
				.createConfigurationContextFromFileSystem(System.getProperty("axis2.repo",
						System.getProperty("catalina.home") + "/webapps/stepstone/WEB-INF/eclipse/plugins/" + "org.eclipse.soda.stepstone.backend.communications.webservices_"),
						null),
				targetEndpoint);
	}

	/**
	 * Construct an instance of the stub on the soap url provided. This will
	 * configure all the information required to communicate the the soap url,
	 * using Axis2's ConfigurationContext to configure itself. The URL should be
	 * the endpoint URL for the Edge Web Service.
	 * 
	 * @param configurationContext
	 *            The ConfigurationContext to use.
	 * @param targetEndpoint
	 *            The endpoint of the SoaService. Usually returned by the
	 *            edge registry's getEdgeProxy(edgeID).getTarget()
	 * @throws Exception
	 */
	public SoaServiceClient(final ConfigurationContext configurationContext, final String targetEndpoint)
			throws Exception {
		// The service and its operation table are filled before the ServiceClient is built,
		// because the client is created on _service and sendWithoutReply reads _operations[0].
		populateAxisService();
		populateFaults();
		_serviceClient = new org.apache.axis2.client.ServiceClient(configurationContext, _service);

		_serviceClient.getOptions().setTo(new org.apache.axis2.addressing.EndpointReference(targetEndpoint));
		// engageModule throws if the addressing module is not found in the configuration
		// repository.
		_serviceClient.engageModule("addressing");
		// This is the SOAP 1.2 envelope namespace. sendWithoutReply picks its SOAP factory from
		// this URI.
		_serviceClient.getOptions().setSoapVersionURI("http://www.w3.org/2003/05/soap-envelope");
		_serviceClient.getOptions().setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");
	}

	/**
	 * Holds the list of operations to be optimized. This could be used by a
	 * proxy or some other mechanism to optimize the content of the messages.
	 */
	private javax.xml.namespace.QName[] opNameArray = null;

	/**
	 * Copied from the generated code. It simply determines if a named operation
	 * is optimized.
	 */
	private boolean optimizeContent(final javax.xml.namespace.QName opName) {
		// opNameArray is never assigned in this class, so every call returns false here.
		if (opNameArray == null) {
			return false;
		}
		for (int i = 0; i < opNameArray.length; i++) {
			if (opName.equals(opNameArray[i])) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Populate the world described in the AxisService. This world contains all
	 * the attributes of the service to be imaged.
	 */
	private void populateAxisService() {

		// creating the Service with a unique name
		_service = new org.apache.axis2.description.AxisService("RemoteSoaService");

		// _operations is static, so each new client replaces the shared array. It holds exactly
		// one entry, the out-only sendWithoutReply.
		_operations = new org.apache.axis2.description.AxisOperation[1];

		org.apache.axis2.description.AxisOperation __operation;

		// creating the operations
		__operation = new org.apache.axis2.description.OutOnlyAxisOperation();
		// The namespace is empty. sendWithoutReply creates its operation client under this same
		// name.
		__operation.setName(new javax.xml.namespace.QName("", "sendWithoutReply"));
		_operations[0] = __operation;
		_service.addOperation(__operation);

	}

	/**
	 * Create and populate the faults (exceptions) that may be encountered for
	 * this service. If additional processing errors are added to the SoaService
	 * then this method will need to add it.
	 */
	private void populateFaults() {

	}

	/**
	 * This actual performs the send. It is usually called from the Communication
	 * layer after it converts the parameter from the original XML document.
	 */
	public void sendWithoutReply( SendWithoutReply param ) throws RemoteException {
		org.apache.axis2.client.OperationClient _operationClient = _serviceClient
				.createClient(_operations[0].getName());
		_operationClient.getOptions()
				.setAction("http://api.soa.backend.stepstone.soda.org/" + "sendWithoutReply");
		// A SOAP fault is thrown as an exception rather than returned.
		_operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
		org.apache.axiom.soap.SOAPEnvelope env = toEnvelope(getFactory(_operationClient.getOptions().getSoapVersionURI()), param,
				optimizeContent(new javax.xml.namespace.QName("", "sendWithoutReply")));

		// create message context with that soap envelope
		org.apache.axis2.context.MessageContext _messageContext = new org.apache.axis2.context.MessageContext();

		_messageContext.setEnvelope(env);

		// add the message contxt to the operation client
		_operationClient.addMessageContext(_messageContext);

		LogUtility.logDebug( this, "Sending to " + _serviceClient.getOptions().getTo().getAddress());
		// execute(true) blocks until the send completes. As an out-only operation, no reply is
		// read.
		_operationClient.execute(true);
	}

	/**
	 * Convert the parameter (SendWithoutReply) into the XML document. This will
	 * check if the provided parameter is an instance of ADBBean - it created the
	 * SendWithoutReply class object.
	 */
	private org.apache.axiom.soap.SOAPEnvelope toEnvelope( final org.apache.axiom.soap.SOAPFactory factory, 
			final SendWithoutReply param,
			final boolean optimizeContent) {
		// Only an ADBBean is serialized. Any other param yields a null envelope.
		if (param instanceof ADBBean) {
			// The envelope body is the pull-parser output of param under SendWithoutReply.QNAME.
			final ADBSOAPModelBuilder builder = new ADBSOAPModelBuilder(param.getPullParser(SendWithoutReply.QNAME), factory);
			return builder.getEnvelope();
		} else {
			return null;
		}
	}

} // end of class
