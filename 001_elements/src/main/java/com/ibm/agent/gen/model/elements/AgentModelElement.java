/*
 * Models an agentmodel node created under AgentElement. Its superclass comes from its superclass
 * attribute or defaults to the abstract RFID reader class.
 */
package com.ibm.agent.gen.model.elements;

import org.eclipse.soda.devicekit.generator.model.elements.TagElement;
import org.w3c.dom.Node;

public class AgentModelElement extends TagElement {

	public AgentModelElement(Node node, TagElement parent) {
		super(node, parent);
	}
	
	public String getSuperClass() {
		if (getAttribute("superclass") != null) {
			return getAttribute("superclass");
		}
		return AgentGenerationConstants.CLASS_ABSTRACT_RFID_READER;
	}

	public int getTagCode() {
		return AgentTagConstants.AGENT_MODEL_CODE;
	}

}
