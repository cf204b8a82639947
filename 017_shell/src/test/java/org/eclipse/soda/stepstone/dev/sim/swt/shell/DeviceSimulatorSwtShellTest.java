/*
 * Tests the 017_shell bundle's device simulator window inside an embedded OSGi framework, giving
 * it a stub SWT display service and a stub simulator with the groups scale and thermometer. setUp
 * registers both services so the bundle can open its window. The tests inspect the window, its
 * combos and the shell service it exports, running each widget access on the display's thread
 * through ui. RecordingPanel records the parent it is loaded into and the id of each device group
 * it is told about.
 */
package org.eclipse.soda.stepstone.dev.sim.swt.shell;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import junit.framework.TestCase;

import org.eclipse.soda.sat.core.framework.EmbeddedFramework;
import org.eclipse.soda.stepstone.dev.sim.framework.DeviceGroup;
import org.eclipse.soda.stepstone.dev.sim.service.IDeviceSimulatorService;
import org.eclipse.soda.stepstone.dev.sim.swt.shell.service.IDeviceSimulatorSwtShellService;
import org.eclipse.soda.stepstone.dev.sim.swt.shell.service.ISimulatorPanel;
import org.eclipse.soda.stepstone.swt.display.service.ISwtDisplayService;
import org.eclipse.soda.stubs.display.SwtDisplayService;
import org.eclipse.soda.stubs.simulator.DeviceSimulator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.ServiceRegistration;
import org.osgi.framework.launch.Framework;

public class DeviceSimulatorSwtShellTest extends TestCase {
	static class RecordingPanel implements ISimulatorPanel {
		/**
		 * Synchronized so that the thread calling selectedDeviceGroupChanged and the test thread
		 * reading the list can share it.
		 */
		List told = Collections.synchronizedList(new ArrayList());

		Composite parent;

		public String getLabel() {
			return "Recording";
		}

		public void loadComposite(Composite theParent) {
			parent = theParent;
			new Label(theParent, SWT.NONE).setText("recording");
		}

		public void selectedDeviceGroupChanged(DeviceGroup theDeviceGroup) {
			// A null group is recorded as null, so the list shows when the selection was cleared.
			told.add(theDeviceGroup == null ? null : theDeviceGroup.getId());
		}
	}

	private SwtDisplayService displayService = new SwtDisplayService();

	private Display display;

	private DeviceSimulator simulator = new DeviceSimulator(new String[] {"scale", "thermometer"});

	private Framework framework;

	private BundleContext context;

	private ServiceRegistration simulatorRegistration;

	protected void setUp() throws Exception {
		display = displayService.getDisplay();
		framework = EmbeddedFramework.start(new String[] {"017_shell"});
		context = framework.getBundleContext();
		context.registerService(ISwtDisplayService.SERVICE_NAME, displayService, null);
		simulatorRegistration = context.registerService(IDeviceSimulatorService.SERVICE_NAME, simulator, null);
	}

	protected void tearDown() throws Exception {
		// The framework stops first, while the display used by the bundle's window has not yet
		// been disposed.
		EmbeddedFramework.stop(framework);
		displayService.dispose();
	}

	/**
	 * Runs task on the display's thread with syncExec, which waits for it, and returns the task's
	 * result through a one-element array, since the anonymous Runnable can only write into a final
	 * variable's contents. A checked exception from the task is rethrown wrapped in
	 * IllegalStateException.
	 */
	private Object ui(final Callable task) {
		final Object[] result = new Object[1];
		display.syncExec(new Runnable() {
			public void run() {
				try {
					result[0] = task.call();
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
		});
		return result[0];
	}

	private Control[] windowChildren() {
		return (Control[]) ui(new Callable() {
			public Object call() {
				Shell[] shells = display.getShells();
				// Gives null unless exactly one shell is open and it is titled Device Simulator,
				// so a closed window shows up as null.
				return shells.length == 1 && "Device Simulator".equals(shells[0].getText()) ? shells[0].getChildren() : null;
			}
		});
	}

	private IDeviceSimulatorSwtShellService shellService() {
		ServiceReference reference = context.getServiceReference(IDeviceSimulatorSwtShellService.SERVICE_NAME);
		// Null once the shell service is no longer registered.
		return reference == null ? null : (IDeviceSimulatorSwtShellService) context.getService(reference);
	}

	private List items(final Combo combo) {
		return (List) ui(new Callable() {
			public Object call() {
				return Arrays.asList(combo.getItems());
			}
		});
	}

	private void choose(final Combo combo, final String item) {
		ui(new Callable() {
			public Object call() {
				combo.select(combo.indexOf(item));
				// In SWT, select alone sends no Selection event, so listeners are notified by
				// hand, as they would be for a user's choice.
				combo.notifyListeners(SWT.Selection, new Event());
				return null;
			}
		});
	}

	public void testWindowOpensWithItsServicesAndClosesWhenOneGoes() {
		Control[] children = windowChildren();
		// The window has three children. The tests use index 1 as the device group combo and index
		// 2 as the composite that holds the chosen panel.
		assertEquals(3, children.length);
		assertEquals(Arrays.asList(new String[] {"scale", "thermometer"}), items((Combo) children[1]));
		assertNotNull(shellService());

		// Losing the simulator service is expected to close the window and withdraw the shell
		// service.
		simulatorRegistration.unregister();

		assertNull(windowChildren());
		assertNull(shellService());
	}

	public void testInstalledPanelIsListedLoadedAndUninstalled() {
		DeviceSimulatorSwtShell shell = (DeviceSimulatorSwtShell) shellService();
		RecordingPanel panel = new RecordingPanel();
		shell.installPanel(panel);
		// Installing the same panel a second time still lists it only once.
		shell.installPanel(panel);
		assertEquals(Collections.singletonList("Recording"), items(shell.panelCombo));

		// Choosing the panel loads it into the window's third child, which then holds the single
		// label RecordingPanel adds.
		choose(shell.panelCombo, "Recording");
		final Composite panelComposite = (Composite) windowChildren()[2];
		assertSame(panelComposite, panel.parent);
		Callable childCount = new Callable() {
			public Object call() {
				return Integer.valueOf(panelComposite.getChildren().length);
			}
		};
		assertEquals(Integer.valueOf(1), ui(childCount));

		// Uninstalling removes the panel from the combo, and the label it added is gone from the
		// composite.
		shell.uninstallPanel(panel);
		assertEquals(Collections.EMPTY_LIST, items(shell.panelCombo));
		assertEquals(Integer.valueOf(0), ui(childCount));
	}

	public void testGroupChangesRefreshTheComboAndTellEveryPanel() {
		RecordingPanel panel = new RecordingPanel();
		shellService().installPanel(panel);
		Combo groups = (Combo) windowChildren()[1];
		choose(groups, "thermometer");
		assertEquals("thermometer", shellService().getSelectedDeviceGroup().getId());

		simulator.setDeviceGroups(new String[] {"oximeter", "thermometer"});
		assertEquals(Arrays.asList(new String[] {"oximeter", "thermometer"}), items(groups));
		simulator.setDeviceGroups(new String[] {"oximeter"});
		simulator.setDeviceGroups(new String[0]);

		// Expected sequence: installing tells the panel the current group, scale; choosing
		// thermometer adds thermometer. The first change keeps thermometer selected and tells it
		// again. Once thermometer is gone, oximeter is told. The empty list clears the selection,
		// which is told as null.
		assertEquals(Arrays.asList(new String[] {"scale", "thermometer", "thermometer", "oximeter", null}), panel.told);
		assertNull(shellService().getSelectedDeviceGroup());
	}
}
