/*
 * Looks up a remote test controller by connecting to a ControllerRegistry port and reading the one
 * stub object it writes. On any failure it logs message 7120 and returns null. The input stream
 * resolves only classes that implement Remote or are Proxy, so any other serialized type ends the
 * read with InvalidClassException. The integer constants double as keys into
 * LocateControllerResourceBundle.
 */
package org.eclipse.soda.dk.testcontroller.remote.rmi;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.Socket;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ResourceBundle;

import org.eclipse.soda.dk.nls.Nls;
import org.eclipse.soda.sat.core.util.LogUtility;

public class LocateController {

	public static final int CONTROLLER_NOT_FOUND = 7120;
	public static final int FAILED_TO_BIND_CONTROLLER = 7121;

	public static final int FAILED_TO_UNBIND_CONTROLLER = 7122;

	public static ResourceBundle DefaultResourceBundle = Nls.getResourceBundle(LocateControllerResourceBundle.class);

	public static ControllerRegistry createRegistry(int port) throws RemoteException {

		return new ControllerRegistry(port);
	}

	/**
	 * A port of zero or less means REGISTRY_PORT, and a null or empty host means this machine's
	 * address.
	 */
	public static RemoteTestController getController(String host, int port) {
		if (port <= 0) {
			port = ControllerRegistry.REGISTRY_PORT;
		}
		if ((host == null) || (host.length() == 0)) {
			try {
				host = InetAddress.getLocalHost().getHostAddress();
			} catch (Exception e) {
				host = "";
			}
		}

		RemoteTestController testController;
		try (Socket socket = new Socket(host, port)) {
			ObjectInputStream in = createStubInputStream(socket.getInputStream());
			testController = (RemoteTestController) in.readObject();
		} catch (Exception e) {
			// Fills {0}:{1} ({2}) in message 7120 with the host, the port and the failure text.
			Object[] parms = new Object[]{host, Integer.toString(port), e.getMessage()};
			LogUtility.logInfo(Nls.format(DefaultResourceBundle.getString(Integer.toString(LocateController.CONTROLLER_NOT_FOUND)), parms));
			testController = null;
		}

		return testController;
	}

	private static ObjectInputStream createStubInputStream(InputStream input) throws IOException {
		return new ObjectInputStream(input) {
			// Called for each class descriptor in the stream; Proxy is let through so that dynamic
			// proxy stubs can be read.
			protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				Class type = super.resolveClass(desc);
				if (Remote.class.isAssignableFrom(type) || type == Proxy.class) {
					return type;
				}
				throw new InvalidClassException(desc.getName(), "Unexpected class in remote stub");
			}
		};
	}
}
