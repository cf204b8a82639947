/*
 * Stand-in for the device kit code generator (com.ibm.esc.devicekit.gen.util.PreGenElementHolder):
 * the custom methods and fields found in a generated type before it is generated again. The
 * generator stand-in writes no Java, so it keeps none.
 */
package com.ibm.esc.devicekit.gen.util;

import java.util.Collections;
import java.util.List;

public class PreGenElementHolder {
	/**
	 * Returns the type the custom elements belong to, or null when none were kept.
	 */
	public TransportHolder getClassInfo() {
		return null;
	}

	public List getOriginalMethods() {
		return Collections.EMPTY_LIST;
	}

	public List getOriginalFields() {
		return Collections.EMPTY_LIST;
	}
}
