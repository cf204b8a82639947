/*
 * Tests locating a test controller over RMI on loopback. setUp exports a recording Controller on
 * an anonymous port, and tearDown unexports it. The tests bind a ControllerRegistry, reach the
 * controller by host and port and by a "host:port" id, count the calls that arrive, and check that
 * unbinding frees the port. They also check that a port of zero or less means the default registry
 * port and that a non-remote reply yields null.
 */
package org.eclipse.soda.dk.testcontroller.remote.rmi;

import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

import org.eclipse.soda.dk.testagent.service.TestSynchronizationService;
import org.eclipse.soda.dk.testcontroller.service.TestSessionService;

public class LocateControllerTest extends TestCase {
	/**
	 * The Controller counts calls that arrive through remote stubs. The TestSynchronizationService
	 * overload forwards to the other one, so calls through either overload are counted.
	 */
	static class Controller implements RemoteTestController {
		List calls = new ArrayList();

		public TestSessionService createTestSession(LocalTestSynchronization testSynchronization) {
			calls.add("createTestSession");
			return null;
		}

		public TestSessionService createTestSession(TestSynchronizationService testSynchronization) {
			return createTestSession((LocalTestSynchronization) null);
		}
	}

	private Controller controller = new Controller();

	protected void setUp() throws Exception {
		// This must be set before exporting, because the exported stub carries this host name.
		System.setProperty("java.rmi.server.hostname", "127.0.0.1");
		UnicastRemoteObject.exportObject(controller, 0);
	}

	protected void tearDown() throws Exception {
		UnicastRemoteObject.unexportObject(controller, true);
		System.clearProperty("java.rmi.server.hostname");
	}

	private static int freePort() throws Exception {
		// Port 0 lets the system pick a free port, which is closed again straight away. Another
		// process could take it before the test binds it.
		ServerSocket socket = new ServerSocket(0);
		socket.close();
		return socket.getLocalPort();
	}

	public void testServeLocateAndUnbindController() throws Exception {
		int port = freePort();
		// With no registry on the port, the lookup returns null instead of throwing.
		assertNull(LocateController.getController("127.0.0.1", port));
		ControllerRegistry registry = LocateController.createRegistry(port);
		registry.bind(controller);

		LocateController.getController("127.0.0.1", port).createTestSession((LocalTestSynchronization) null);
		RemoteControllerLocater locater = new RemoteControllerLocater();
		RemoteTestController located = (RemoteTestController) locater.findController("127.0.0.1:" + port);
		located.createTestSession((LocalTestSynchronization) null);
		// The locater hands back the same object for a repeated id, so the two calls above bring
		// the count to 2.
		assertSame(located, locater.findController("127.0.0.1:" + port));
		assertEquals(2, controller.calls.size());

		registry.unbind();
		// The accepting thread lets go of the port once its blocked accept returns.
		for (int attempt = 0;; attempt++) {
			try {
				new ServerSocket(port).close();
				break;
			} catch (java.net.BindException stillBound) {
				assertTrue("unbind must free the port", attempt < 50);
				Thread.sleep(20);
			}
		}
	}

	public void testPortOfZeroOrLessMeansTheRegistryPort() throws Exception {
		ControllerRegistry registry = LocateController.createRegistry(0);
		registry.bind(controller);
		try {
			// A port of -1 and a null id both reach the registry created at port 0. The count of 1
			// shows that only the direct call went through.
			LocateController.getController("127.0.0.1", -1).createTestSession((LocalTestSynchronization) null);
			assertNotNull(new RemoteControllerLocater().findController(null));
			assertEquals(1, controller.calls.size());
		} finally {
			registry.unbind();
		}
	}

	public void testReplyCarryingAClassThatIsNotRemoteIsRefused() throws Exception {
		final ServerSocket server = new ServerSocket(0);
		// The fake server answers one connection with a serialized Integer. Its exceptions are
		// printed and do not fail the test.
		new Thread() {
			public void run() {
				try {
					Socket socket = server.accept();
					ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
					out.writeObject(Integer.valueOf(7));
					out.flush();
					socket.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
		try {
			assertNull(LocateController.getController("127.0.0.1", server.getLocalPort()));
		} finally {
			server.close();
		}
	}
}
