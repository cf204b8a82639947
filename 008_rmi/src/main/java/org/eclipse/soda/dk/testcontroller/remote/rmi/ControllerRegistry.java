/*
 * Hands out the stub of one bound RemoteTestController over a plain TCP port. bind opens a
 * ServerSocket and starts a thread that writes the serialized stub to each client that connects,
 * then closes that connection. unbind closes the socket, which ends that thread's loop, and clears
 * the controller; binding again unbinds first. bind and unbind are synchronized on the registry.
 */
package org.eclipse.soda.dk.testcontroller.remote.rmi;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.server.RemoteObject;

public class ControllerRegistry {
	public static final int REGISTRY_PORT = 2099;

	private int port;
	ServerSocket serverSocket;
	RemoteTestController testController;

	/**
	 * A port of zero or less selects REGISTRY_PORT, so new ControllerRegistry(0) listens on 2099.
	 */
	public ControllerRegistry(int port) {
		if (port <= 0) {
			this.port = REGISTRY_PORT;
		} else {
			this.port = port;
		}
	}

	public synchronized void bind(RemoteTestController testController) throws IOException {
		if (this.testController != null) {
			unbind();
		}

		// The handler keeps to the socket it was started with and ends once unbind closes it.
		final ServerSocket listening = new ServerSocket(this.port);
		serverSocket = listening;
		this.testController = testController;

		Runnable requestHandler = new Runnable() {
			public void run() {
				while (!listening.isClosed()) {
					try (Socket socket = listening.accept()) {
						ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
						out.writeObject(RemoteObject.toStub(ControllerRegistry.this.testController));
						out.flush();
					} catch (IOException e) {
						// Ignore deliberately.
					}
				}
			}
		};

		new Thread(requestHandler).start();
	}

	public RemoteTestController getTestController() {
		return testController;
	}

	public synchronized void unbind() throws IOException {
		if (testController != null) {
			serverSocket.close();
			serverSocket = null;

			testController = null;
		}
	}
}
