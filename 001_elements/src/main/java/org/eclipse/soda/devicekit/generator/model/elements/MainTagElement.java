package org.eclipse.soda.devicekit.generator.model.elements;

import org.w3c.dom.Node;

/**
 * An element that stands for a main part of the generated code, such as an agent or a device.
 */
public abstract class MainTagElement extends TagElement {

	public MainTagElement(Node node, TagElement parent) {
		super(node, parent);
	}
}
