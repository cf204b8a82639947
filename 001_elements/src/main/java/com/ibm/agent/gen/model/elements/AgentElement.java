/*
 * Wraps an agent DOM node as a tag element in the generator model. It turns recognized child nodes
 * into typed child elements and reports which superclass the generated class extends.
 */
package com.ibm.agent.gen.model.elements;

import org.eclipse.soda.devicekit.generator.model.elements.CustomParameter;
import org.eclipse.soda.devicekit.generator.model.elements.DeviceElement;
import org.eclipse.soda.devicekit.generator.model.elements.MainTagElement;
import org.eclipse.soda.devicekit.generator.model.elements.TagElement;
import org.w3c.dom.Node;

public class AgentElement extends MainTagElement {

	public AgentElement(Node node, TagElement parent) {
		super(node, parent);
	}

	/**
	 * An explicit superclass attribute wins; a null attribute falls back to the default reader
	 * agent class name from AgentGenerationConstants.
	 */
	public String getSuperClass() {
		if (getAttribute("superclass") != null) {
			return getAttribute("superclass");
		}
		return AgentGenerationConstants.CLASS_ABSTRACT_READER_AGENT;
	}

	public int getTagCode() {
		return AgentTagConstants.AGENT_CODE;
	}
	
	private void handleAgentModel(Node childNode) {
		TagElement child = new AgentModelElement(childNode, this);
		addChild(child);
	}

	/**
	 * Dispatches on the exact node name: device, agentmodel and customparameter become
	 * DeviceElement, AgentModelElement and CustomParameter children, and any other name goes to
	 * the inherited handler.
	 */
	protected void handleChild(Node childNode) {
		String nodeName = childNode.getNodeName();
		if ("device".equals(nodeName))
			handleDevice(childNode);
		else if (AgentTagConstants.AGENT_MODEL.equals(nodeName))
			handleAgentModel(childNode);
		else if ("customparameter".equals(nodeName))
			handleCustomParameter(childNode);
		else
			super.handleChild(childNode);
	}
	
	private void handleCustomParameter(Node node) {
		addChild(new CustomParameter(node, this));
	}

	private void handleDevice(Node childNode) {
		MainTagElement child = new DeviceElement(childNode, this);
		addChild(child);
	}

}
