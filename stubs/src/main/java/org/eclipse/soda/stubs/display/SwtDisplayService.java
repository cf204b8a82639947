/*
 * Stand-in for the simulator application's SWT display service, which is not here: one Display,
 * created on its own user-interface thread when it is first asked for, whose event loop runs until
 * the service is disposed.
 */
package org.eclipse.soda.stubs.display;

import java.util.concurrent.CountDownLatch;

import org.eclipse.soda.stepstone.swt.display.service.ISwtDisplayService;
import org.eclipse.swt.widgets.Display;

public class SwtDisplayService implements ISwtDisplayService {
	private Display display;

	private RuntimeException failure;

	public synchronized Display getDisplay() {
		if (display == null) {
			final CountDownLatch created = new CountDownLatch(1);
			Thread thread = new Thread("SWT user interface") {
				public void run() {
					Display own;
					try {
						own = new Display();
						display = own;
					} catch (RuntimeException | Error e) {
						failure = new IllegalStateException("Cannot open the SWT display", e); //$NON-NLS-1$
						return;
					} finally {
						created.countDown();
					}
					while (!own.isDisposed()) {
						if (!own.readAndDispatch()) {
							own.sleep();
						}
					}
				}
			};
			thread.setDaemon(true);
			thread.start();
			try {
				created.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			if (display == null) {
				throw failure;
			}
		}
		return display;
	}

	/**
	 * Disposes the display, which ends its event loop.
	 */
	public synchronized void dispose() {
		if (display != null && !display.isDisposed()) {
			final Display disposed = display;
			disposed.syncExec(new Runnable() {
				public void run() {
					disposed.dispose();
				}
			});
		}
	}
}
