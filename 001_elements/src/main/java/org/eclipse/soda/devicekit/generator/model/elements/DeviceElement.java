/*
 * Main model element whose tag code is 100; like CustomParameter, it keeps no typed children,
 * since handleChild is not overridden.
 */
package org.eclipse.soda.devicekit.generator.model.elements;

import org.w3c.dom.Node;

public class DeviceElement extends MainTagElement {
	public static final int DEVICE_CODE = 100;

	public DeviceElement(Node node, TagElement parent) {
		super(node, parent);
	}

	public int getTagCode() {
		return DEVICE_CODE;
	}
}
