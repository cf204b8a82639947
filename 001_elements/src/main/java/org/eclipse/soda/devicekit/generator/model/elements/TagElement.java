package org.eclipse.soda.devicekit.generator.model.elements;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * An element of the generator's model tree, built from one node of the model document. The
 * constructor hands each child element of the node to handleChild, so subclasses decide while the
 * tree is built which children become typed elements.
 */
public abstract class TagElement {
	private Node node;

	private TagElement parent;

	private List children = new ArrayList();

	public TagElement(Node node, TagElement parent) {
		this.node = node;
		this.parent = parent;
		NodeList childNodes = node.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			Node childNode = childNodes.item(i);
			if (childNode.getNodeType() == Node.ELEMENT_NODE) {
				handleChild(childNode);
			}
		}
	}

	public void addChild(TagElement child) {
		children.add(child);
	}

	/**
	 * Returns the value of the named attribute of this element's node, or null when it has none.
	 */
	public String getAttribute(String name) {
		Node attribute = node.getAttributes().getNamedItem(name);
		return attribute == null ? null : attribute.getNodeValue();
	}

	public List getChildren() {
		return children;
	}

	public abstract int getTagCode();

	/**
	 * A child that this element has no type for is left out of the tree.
	 */
	protected void handleChild(Node childNode) {
	}
}
