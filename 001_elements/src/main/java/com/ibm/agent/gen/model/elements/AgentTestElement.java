/*
 * Represents an agenttest node whose agent and agentmodeltest children become AgentElement and
 * AgentModelTestElement children, with other children left to the inherited handler.
 */
package com.ibm.agent.gen.model.elements;

import org.eclipse.soda.devicekit.generator.model.elements.TagElement;
import org.w3c.dom.Node;

public class AgentTestElement extends TagElement {

	public AgentTestElement(Node node, TagElement parent) {
		super(node, parent);
	}
	
	public String getSuperClass() {
		return AgentGenerationConstants.CLASS_AGENT_TEST_SUPERCLASS;
	}

	public int getTagCode() {
		return AgentTagConstants.AGENT_TEST_CODE;
	}
	
	private void handleAgent(Node childNode) {
		TagElement child = new AgentElement(childNode, this);
		addChild(child);		
	}
	
	/**
	 * Protected, unlike handleAgent, so a subclass may override how agentmodeltest nodes are
	 * wrapped.
	 */
	protected void handleAgentModelTest(Node childNode) {
		TagElement child = new AgentModelTestElement(childNode, this);
		addChild(child);		
	}


	/**
	 * Matching is exact and case-sensitive on the node name.
	 */
	protected void handleChild(Node childNode) {
		String nodeName = childNode.getNodeName();
		if (AgentTagConstants.AGENT.equals(nodeName))
			handleAgent(childNode);
		else if (AgentTagConstants.AGENT_MODEL_TEST.equals(nodeName))
			handleAgentModelTest(childNode);
		else
			super.handleChild(childNode);
	}
}
