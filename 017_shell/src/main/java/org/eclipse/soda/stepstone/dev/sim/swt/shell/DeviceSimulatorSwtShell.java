/*
 * Opens an SWT window with two read-only drop-downs, one choosing which installed simulator panel
 * fills the lower area and one choosing the current device group, and keeps both in step with the
 * simulator service. bind builds the window on the display thread, fills the group combo once, and
 * then registers under "SHELL" so later group-list changes refill the combo and notify the panels.
 * Panels sit in a Hashtable keyed by label. A panel is shown by disposing the shared composite's
 * old children and loading the panel into it. Widget work goes through syncExec, which blocks the
 * caller until the display thread has run it.
 */
package org.eclipse.soda.stepstone.dev.sim.swt.shell;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.soda.stepstone.dev.sim.framework.DeviceGroup;
import org.eclipse.soda.stepstone.dev.sim.service.IDeviceSimulatorListener;
import org.eclipse.soda.stepstone.dev.sim.service.IDeviceSimulatorService;
import org.eclipse.soda.stepstone.dev.sim.swt.shell.service.IDeviceSimulatorSwtShellService;
import org.eclipse.soda.stepstone.dev.sim.swt.shell.service.ISimulatorPanel;
import org.eclipse.soda.stepstone.swt.display.service.ISwtDisplayService;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class DeviceSimulatorSwtShell implements IDeviceSimulatorSwtShellService, IDeviceSimulatorListener
{
	/**
	 * Its items are panel labels, the same strings used as keys in panels, so a selected item can
	 * be looked up directly.
	 */
	Combo panelCombo;
	private Combo idCombo;
	private ISimulatorPanel displayedPanel;
	private Composite panelComposite;
	/**
	 * Maps label to panel; put overwrites, so two panels with one label share a single entry.
	 */
	Map panels;

	private Shell shell;
	private ISwtDisplayService swtDisplay;
	IDeviceSimulatorService deviceSimulator;
	/**
	 * Built once in the constructor and reused by every unloadComposite call.
	 */
	private Runnable unloadCompositeRunnable;

	/**
	 * Null until the first group-list fill and whenever the simulator reports no groups; assigned
	 * inside the display-thread runnables and handlers.
	 */
	DeviceGroup currentDeviceGroup = null;

	public DeviceSimulatorSwtShell() {
		panels = new Hashtable(5);
		unloadCompositeRunnable = createUnloadCompositeRunnable();
	}

	/**
	 * The window is opened before the listener is added, so a group-list callback always finds
	 * idCombo built.
	 */
	public void bind(ISwtDisplayService theDisplayService, IDeviceSimulatorService theDeviceSimulator) {
		swtDisplay = theDisplayService;
		deviceSimulator = theDeviceSimulator;
		open();
		deviceSimulator.addListener("SHELL",this);
	}

	/**
	 * The listener is removed before the shell closes, so no group change reaches a disposed
	 * idCombo. close() runs through swtDisplay, so the services are cleared only after it returns.
	 */
	public void unbind() {
		deviceSimulator.removeListener("SHELL");
		close();
		deviceSimulator = null;
		swtDisplay = null;
	}

	/**
	 * @see org.eclipse.soda.stepstone.dev.sim.swt.shell.service.IDeviceSimulatorSwtShellService#installPanel(ISimulatorPanel)
	 */
	public void installPanel(ISimulatorPanel thePanel) {
		synchronized(this){
			// Duplicates are judged by panel identity, not label; a different panel object with an
			// existing label passes and replaces that map entry.
			boolean exists = panels.containsValue(thePanel);
			if(exists){
				return;
			}
			String key = thePanel.getLabel();
			panels.put(key,thePanel);
		}
		// Kept outside the lock, since syncExec blocks until the display thread runs the runnable.
		addPanelToCombo(thePanel);
	}

	/**
	 * @see org.eclipse.soda.stepstone.dev.sim.swt.shell.service.IDeviceSimulatorSwtShellService#uninstallPanel(ISimulatorPanel)
	 */
	public void uninstallPanel(ISimulatorPanel thePanel) {
		// Removal is by label, so it removes whichever panel currently holds that label.
		panels.remove(thePanel.getLabel());
		removePanelFromCombo(thePanel);
		// Only the shown panel's controls live in panelComposite, so only that case needs the
		// composite emptied.
		if(thePanel == this.displayedPanel) unloadComposite();
	}

	/**
	 * @see org.eclipse.soda.stepstone.dev.sim.swt.shell.service.IDeviceSimulatorSwtShellService#getDisplay()
	 */
	public Display getDisplay() {
		return swtDisplay.getDisplay();
	}

	public DeviceGroup getSelectedDeviceGroup(){
		return currentDeviceGroup;
	}

	/**
	 * @see IDeviceSimulatorListener#deviceGroupListChanged()
	 */
	public void deviceGroupListChanged() {
		// Fetched on the calling thread; the final array is captured by the display-thread
		// runnable.
		final DeviceGroup[] deviceGroups = deviceSimulator.getDeviceGroups();
		syncExec(
			new Runnable() {
				public void run(){
					idCombo.removeAll();
					// Example: if the current group is at index 2 of the new list, index 2 stays
					// selected; if it is gone, selected stays 0 and the first group becomes
					// current.
					if(deviceGroups.length > 0){
						int selected = 0;
						for(int i=0; i<deviceGroups.length; i++){
							idCombo.add(deviceGroups[i].getId());
							// Reference comparison: a new DeviceGroup object with the same id does
							// not match.
							if(deviceGroups[i] == currentDeviceGroup){
								selected = i;
							}
						}
						idCombo.select(selected);
						currentDeviceGroup = deviceGroups[selected];
					}
					else currentDeviceGroup = null;
					// Inform all of the panels that the selected device group has changed. A copy is
					// iterated, since panels may be installed meanwhile on another thread.
					Iterator iter = new ArrayList(panels.values()).iterator();
					while(iter.hasNext()){
						ISimulatorPanel panel = (ISimulatorPanel) iter.next();
						panel.selectedDeviceGroupChanged(currentDeviceGroup);
					}
				}
			}
		);
	}

	/**
	 * @see IDeviceSimulatorListener#receivedMessage
	 */
	public void receivedMessage(String theDeviceId, String theMessage, DeviceGroup theDeviceGroup) {
		//no-op
	}

/** Private Methods ***/

	private void addPanelToCombo(final ISimulatorPanel thePanel) {
		// Read on the calling thread before the hop to the display thread.
		final String label = thePanel.getLabel();
		syncExec(
			new Runnable() {
				public void run(){
					panelCombo.add(label);
					// A panel installed after the window opened is told the group selected now.
					thePanel.selectedDeviceGroupChanged(currentDeviceGroup);
				}
			}
		);
	}

	private void buildComposites(Composite theParent) {
		buildPanelCombo(theParent);
		buildIdCombo(theParent);
		buildPanelComposite(theParent);
	}

	private void buildPanelCombo(Composite theParent) {
		panelCombo = new Combo(theParent,SWT.READ_ONLY);
		FormData data = new FormData();
		data.top = new FormAttachment(0,0);
		data.left = new FormAttachment(0,0);
		data.right = new FormAttachment(60,0);
		panelCombo.setLayoutData(data);

		panelCombo.addSelectionListener(
			new SelectionAdapter(){
				public void widgetSelected(SelectionEvent e) {
					// Items are labels, so the item text is the panels key.
					int index = panelCombo.getSelectionIndex();
					String item = panelCombo.getItem(index);
					ISimulatorPanel panel = (ISimulatorPanel)panels.get(item);
					displayPanel(panel);
				}
			}
		);
	}

	private void buildIdCombo(Composite theParent) {
		idCombo = new Combo(theParent,SWT.READ_ONLY);
		FormData data = new FormData();
		data.top = new FormAttachment(0,0);
		// panelCombo spans 0 to 60 percent of the width and idCombo 61 to 100 percent, both along
		// the top edge.
		data.left = new FormAttachment(61,0);
		data.right = new FormAttachment(100,0);
		idCombo.setLayoutData(data);

		idCombo.addSelectionListener(
			new SelectionAdapter(){
				public void widgetSelected(SelectionEvent e) {
					int index = idCombo.getSelectionIndex();
					// getSelectionIndex returns -1 when nothing is selected, and this guard skips
					// that case.
					if(index >= 0){
						String id = idCombo.getItem(index);
						// The group is resolved by id through the service rather than taken from
						// the array that filled the combo.
						currentDeviceGroup = deviceSimulator.getDeviceGroup(id);
						// Inform all of the panels that the selected device group has changed.
						Iterator iter = new ArrayList(panels.values()).iterator();
						while(iter.hasNext()){
							ISimulatorPanel panel = (ISimulatorPanel) iter.next();
							panel.selectedDeviceGroupChanged(currentDeviceGroup);
						}
					}
				}
			}
		);
	}

	private void buildPanelComposite(Composite theParent) {
		panelComposite = new Composite(theParent,SWT.BORDER);
		FormLayout layout = new FormLayout();
		panelComposite.setLayout(layout);
		FormData data = new FormData();
		// Starts 3 pixels below panelCombo and fills the rest of the window.
		data.top = new FormAttachment(panelCombo,3);
		data.bottom = new FormAttachment(100,0);
		data.left = new FormAttachment(0,0);
		data.right = new FormAttachment(100,0);
		panelComposite.setLayoutData(data);
	}

	private void open() {
		syncExec(
			new Runnable() {
				public void run(){
					Display display = getDisplay();
					// TITLE with MIN gives a title bar and minimize button and no resize style, so
					// the 200 by 290 size is fixed.
					shell = new Shell(display,SWT.TITLE|SWT.MIN);
					FormLayout layout = new FormLayout();
					shell.setLayout(layout);
					shell.setSize(200,290);
					shell.setText("Device Simulator");
					buildComposites(shell);
					shell.layout();
					shell.open();
				}
			}
		);
		// Runs on the caller; it fetches the groups and hops to the display thread itself to fill
		// idCombo and tell panels the first selection.
		deviceGroupListChanged();
	}

	private void close() {
		syncExec(
			new Runnable() {
				public void run(){
					// Disposing the shell also disposes both combos and panelComposite.
					shell.dispose();
					shell = null;	
				}
			}
		);
	}

	private Runnable createUnloadCompositeRunnable() {
		return new Runnable(){
			public void run() {
				processUnloadComposite();
			}
		};
	}

	/**
	 * Old children are disposed before the new panel loads, so one panel's controls fill
	 * panelComposite; layout afterwards sizes the new controls.
	 */
	final void displayPanel(ISimulatorPanel thePanel) {
		unloadComposite();
		thePanel.loadComposite(panelComposite);
		displayedPanel = thePanel;
		panelComposite.layout();
	}

	/**
	 * Each top-level child is disposed, and SWT disposes its descendants along with it.
	 */
	private void disposeControls(Control[] theControls) {
		int count = theControls.length;
		for (int i = 0;i < count;i++) {
			Control control = theControls[i];
			control.dispose();
		}
	}

	private void processUnloadComposite() {
		Control[] children = panelComposite.getChildren();
		disposeControls(children);
	}

	private void removePanelFromCombo(ISimulatorPanel thePanel) {
		final String label = thePanel.getLabel();
		syncExec(
			new Runnable() {
				public void run(){
					// After close the combo is disposed with the shell, and remove on a disposed
					// widget throws, so the call is skipped.
					if(panelCombo.isDisposed()) return;
					else panelCombo.remove(label);
				}
			}
		);
	}

	private void syncExec(Runnable theRunnable) {
		// Fails here with a clear message before the display is looked up.
		if (theRunnable == null) throw new IllegalArgumentException("Runnable cannot be null");
		Display display = getDisplay();
		display.syncExec(theRunnable);
	}

	private void unloadComposite() {
		syncExec(unloadCompositeRunnable);
	}
}
