/*
 * Model element whose tag code is 101; it keeps no typed children, as the inherited handleChild
 * drops every child.
 */
package org.eclipse.soda.devicekit.generator.model.elements;

import org.w3c.dom.Node;

public class CustomParameter extends TagElement {
	public static final int CUSTOM_PARAMETER_CODE = 101;

	public CustomParameter(Node node, TagElement parent) {
		super(node, parent);
	}

	public int getTagCode() {
		return CUSTOM_PARAMETER_CODE;
	}
}
