/*
 * Stand-in for the device kit code generator (com.ibm.esc.devicekit.gen.model.operation
 * .GenerateModelOperation): it reads and parses each given .cml file as XML, failing on one that is
 * not well-formed. It writes no Java, so it keeps no custom elements.
 */
package com.ibm.esc.devicekit.gen.model.operation;

import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;

import com.ibm.esc.devicekit.gen.util.PreGenElementHolder;

public class GenerateModelOperation {
	private IFile[] files;

	private PreGenElementHolder customElements = new PreGenElementHolder();

	public GenerateModelOperation(Hashtable options, IFile[] files, boolean saveCustom) {
		this.files = files;
	}

	public void run() throws Exception {
		for (int i = 0; i < files.length; i++) {
			DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(files[i].getLocation().toFile());
		}
	}

	public PreGenElementHolder getCustomElements() {
		return customElements;
	}
}
