/*
 * Stand-in for the device kit code generator (com.ibm.esc.devicekit.gen.util.TransportHolder): names
 * the generated type whose custom elements are put back.
 */
package com.ibm.esc.devicekit.gen.util;

import org.eclipse.jdt.core.IPackageFragment;

public class TransportHolder {
	public IPackageFragment pack;

	public String typeName;
}
