/*
 * Represents an agentmodeltest node added under AgentTestElement, supplying only its own tag code.
 */
package com.ibm.agent.gen.model.elements;

import org.eclipse.soda.devicekit.generator.model.elements.TagElement;
import org.w3c.dom.Node;

public class AgentModelTestElement extends TagElement {

	public AgentModelTestElement(Node node, TagElement parent) {
		super(node, parent);
	}
	
	public int getTagCode() {
		return AgentTagConstants.AGENT_MODEL_TEST_CODE;
	}
}
