/*
 * Stand-in for a simulator panel of the simulator application, which is not here: it shows the id
 * of the selected device group.
 */
package org.eclipse.soda.stubs.simulator;

import org.eclipse.soda.stepstone.dev.sim.framework.DeviceGroup;
import org.eclipse.soda.stepstone.dev.sim.swt.shell.service.ISimulatorPanel;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class SampleSimulatorPanel implements ISimulatorPanel {
	private DeviceGroup group;

	private Label label;

	public String getLabel() {
		return "Sample panel"; //$NON-NLS-1$
	}

	public void loadComposite(Composite parent) {
		label = new Label(parent, SWT.NONE);
		label.setText(getText());
	}

	public void selectedDeviceGroupChanged(DeviceGroup theDeviceGroup) {
		group = theDeviceGroup;
		if (label != null && !label.isDisposed()) {
			label.setText(getText());
			label.pack();
		}
	}

	public String getText() {
		return "Device group: " + (group == null ? "none" : group.getId()); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
