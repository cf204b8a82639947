/*
 * Stand-in for the device kit code generator (com.ibm.esc.devicekit.gen.model.operation
 * .ReplaceTransportItemsModelOperation), which puts saved custom fields and methods back into a
 * generated compilation unit. The generator stand-in writes no Java and keeps no custom elements,
 * so there is never anything to put back.
 */
package com.ibm.esc.devicekit.gen.model.operation;

import java.util.List;

import org.eclipse.jdt.core.ICompilationUnit;

public class ReplaceTransportItemsModelOperation {

	public ReplaceTransportItemsModelOperation(ICompilationUnit unit, List fields, List methods) {
	}

	public void run() throws Exception {
	}
}
