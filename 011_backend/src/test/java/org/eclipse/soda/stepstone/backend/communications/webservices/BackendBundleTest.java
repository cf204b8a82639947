/*
 * Starts an embedded OSGi framework with HTTP bundles, installs and starts the backend bundle from
 * its directory, and registers a RecordingProcessor. The tests check that the service's WSDL is
 * served and that edge01 is registered with the service URL. They check that a posted "sense"
 * message reaches the processor while a "command" message does not. They also check that sending
 * to an unreachable edge ends in a communications error. System properties set in setUp are
 * cleared in tearDown.
 */
package org.eclipse.soda.stepstone.backend.communications.webservices;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

import junit.framework.TestCase;

import org.eclipse.soda.sat.core.framework.EmbeddedFramework;
import org.eclipse.soda.stepstone.backend.common.realm.EdgeProxy;
import org.eclipse.soda.stepstone.backend.service.communications.ICommunications;
import org.eclipse.soda.stepstone.backend.service.communications.IEdgeProxy;
import org.eclipse.soda.stepstone.backend.service.communications.IEdgeRegistryService;
import org.eclipse.soda.stepstone.backend.service.communications.IMessageProcessor;
import org.osgi.framework.BundleContext;
import org.osgi.framework.launch.Framework;

public class BackendBundleTest extends TestCase {
	/**
	 * The list is synchronized because the backend may add to it from its own threads while the
	 * test reads it.
	 */
	static class RecordingProcessor implements IMessageProcessor {
		List messages = Collections.synchronizedList(new ArrayList());

		public void processIncomingMessage(String edgeId, String unitId, String deviceType, String deviceId, String parameterName,
				String parameterValue, String dateTime) {
			// Each message becomes one line: edge, unit, device type, device, name=value, time.
			messages.add(edgeId + " " + unitId + " " + deviceType + " " + deviceId + " " + parameterName + "=" + parameterValue + " " + dateTime);
		}

		public void communicationsError(ICommunications communications, String message, boolean recoverable) {
			messages.add("error " + message);
		}
	}

	private RecordingProcessor processor = new RecordingProcessor();

	private Framework framework;

	private BundleContext context;

	private String serviceUrl;

	private static int freePort() throws Exception {
		ServerSocket socket = new ServerSocket(0);
		socket.close();
		return socket.getLocalPort();
	}

	protected void setUp() throws Exception {
		int port = freePort();
		serviceUrl = "http://localhost:" + port + "/services/SoaService";
		// Makes the HTTP service listen on the port that serviceUrl names.
		System.setProperty("org.osgi.service.http.port", Integer.toString(port));
		// edge01's target is later expected to equal this URL.
		System.setProperty(WebservicesConstants.EDGE_URL_PROPERTY, serviceUrl);
		System.setProperty("org.soda.stepstone.backend.test", "true");
		framework = EmbeddedFramework.start(new String[] {"target/bundles/org.eclipse.equinox.common.jar",
				"target/bundles/org.apache.felix.http.servlet-api.jar", "target/bundles/org.apache.felix.http.jetty.jar", "stubs"});
		context = framework.getBundleContext();
		Hashtable properties = new Hashtable();
		// The same key and value as the system property go on the processor's service
		// registration.
		properties.put("org.soda.stepstone.backend.test", "true");
		// "reference:file:" installs the bundle from the directory in place.
		context.installBundle("reference:file:" + new java.io.File("011_backend").getAbsolutePath()).start();
		context.registerService(IMessageProcessor.SERVICE_NAME, processor, properties);
	}

	protected void tearDown() throws Exception {
		EmbeddedFramework.stop(framework);
		System.clearProperty("org.soda.stepstone.backend.test");
		System.clearProperty(WebservicesConstants.EDGE_URL_PROPERTY);
		System.clearProperty("org.osgi.service.http.port");
	}

	/**
	 * The time as the processor is given it: in Java's default time zone.
	 */
	private static String local(String utc) {
		// This parses an ISO instant and formats it in the default zone, so 10:15 UTC reads 11:15
		// in a zone one hour ahead.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(Date.from(Instant.parse(utc)));
	}

	private int post(String sendType) throws Exception {
		// This builds a SOAP 1.2 sendWithoutReply request with fixed fields. Only sendType varies.
		String request = "<soapenv:Envelope xmlns:soapenv=\"http://www.w3.org/2003/05/soap-envelope\"><soapenv:Body>"
				+ "<ns1:sendWithoutReply xmlns:ns1=\"http://api.soa.backend.stepstone.soda.org/xsd\"><serverId>backend01</serverId>"
				+ "<sendType>" + sendType + "</sendType><edgeId>edge01</edgeId><unitId>unit7</unitId><deviceType>scale</deviceType>"
				+ "<deviceId>scale1</deviceId><parameterName>weight</parameterName><parameterValue>81.5</parameterValue>"
				+ "<dateTime>2026-12-17T10:15:00.000Z</dateTime></ns1:sendWithoutReply></soapenv:Body></soapenv:Envelope>";
		HttpURLConnection connection = (HttpURLConnection) new URL(serviceUrl).openConnection();
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/soap+xml; charset=UTF-8");
		OutputStream output = connection.getOutputStream();
		output.write(request.getBytes("UTF-8"));
		output.close();
		// Reading the response code sends the request and waits for the reply.
		return connection.getResponseCode();
	}

	public void testActivationServesSoaServiceAndRegistersTheEdge() throws Exception {
		// The "?wsdl" suffix asks the endpoint for its service description.
		HttpURLConnection connection = (HttpURLConnection) new URL(serviceUrl + "?wsdl").openConnection();
		assertEquals(200, connection.getResponseCode());
		InputStream wsdl = connection.getInputStream();
		assertTrue(new String(wsdl.readAllBytes(), "UTF-8").indexOf("sendWithoutReply") > 0);
		IEdgeRegistryService registry = (IEdgeRegistryService) context.getService(context.getServiceReference(IEdgeRegistryService.SERVICE_NAME));
		assertEquals(serviceUrl, registry.getEdgeProxy("edge01").getTarget());
	}

	public void testReceivedSenseMessagesReachTheProcessorWithTheTestProperty() throws Exception {
		// Both posts are accepted with 202, but the single message expected below shows that only
		// "sense" reaches the processor.
		assertEquals(202, post("command"));
		assertEquals(202, post("sense"));

		assertEquals(Collections.singletonList("edge01 unit7 scale scale1 weight=81.5 " + local("2026-12-17T10:15:00.000Z")), processor.messages);
	}

	public void testSentMessagesReachTheEdgeOrEndInACommunicationsError() throws Exception {
		// edge01's target is this backend's own endpoint, so the sent message loops back into the
		// processor.
		WebservicesCommunications.getInstance().sendMessage("backend01", "sense", "edge01", "unit7", "scale", "scale1", "weight",
				"81.5", "2026-12-17T10:15:00.000Z");
		assertEquals("[edge01 unit7 scale scale1 weight=81.5 " + local("2026-12-17T10:15:00.000Z") + "]", processor.messages.toString());

		IEdgeProxy silent = new EdgeProxy("edge02");
		// The freed port has no listener, so sending to edge02 fails.
		silent.setTarget("http://localhost:" + freePort() + "/services/SoaService");
		((IEdgeRegistryService) context.getService(context.getServiceReference(IEdgeRegistryService.SERVICE_NAME))).registerEdge(silent);
		WebservicesCommunications.getInstance().sendMessage("backend01", "sense", "edge02", "unit7", "scale", "scale1", "weight",
				"80", "2026-12-17T10:16:00.000Z");
		assertEquals(2, processor.messages.size());
		// The failure is passed to communicationsError as a second message with this prefix.
		assertTrue(((String) processor.messages.get(1)).startsWith("error Error sending message: "));
	}
}
