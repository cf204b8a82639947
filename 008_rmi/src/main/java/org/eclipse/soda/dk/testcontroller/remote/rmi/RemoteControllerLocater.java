package org.eclipse.soda.dk.testcontroller.remote.rmi;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.soda.dk.notification.service.NotificationService;
import org.eclipse.soda.dk.testcontroller.service.ControllerLocaterService;
import org.eclipse.soda.dk.testcontroller.service.TestControllerService;

public class RemoteControllerLocater implements ControllerLocaterService {

	private Map remoteTestControllers = new HashMap();

	public RemoteControllerLocater() {
		super();
	}

	public synchronized TestControllerService findController(String id) {
		String hostAndPort = id == null ? "127.0.0.1" : id;
		if (hostAndPort.indexOf(':') == -1)
			hostAndPort += ":" + ControllerRegistry.REGISTRY_PORT;
		TestControllerService remoteTestController = (TestControllerService) remoteTestControllers.get(hostAndPort);
		if (remoteTestController == null) {
			int pos = hostAndPort.indexOf(':');
			String host = hostAndPort.substring(0, pos);
			// A non-numeric port throws NumberFormatException to the caller. A stored null result
			// reads back as null, so the next call for that id looks it up again.
			int port = Integer.parseInt(hostAndPort.substring(pos + 1));
			try {
				remoteTestController = LocateController.getController(host, port);
				remoteTestControllers.put(hostAndPort, remoteTestController);
			} catch (Exception e) {
				remoteTestController = null;
			}
		}

		return remoteTestController;
	}

	public void setNotificationService(NotificationService notificationService) {
	}
}
