/*
 * Tag codes that the element classes return from getTagCode, paired with the XML node names that
 * their handleChild methods match on.
 */
package com.ibm.agent.gen.model.elements;

public interface AgentTagConstants {
	int AGENT_ROOT_CODE = 2000;
	int AGENT_CODE = 2001;
	int AGENT_TEST_CODE = 2002;
	int AGENT_MODEL_CODE = 2003;
	int AGENT_MODEL_TEST_CODE = 2004;
	String AGENT_TEST = "agenttest";
	String DESCRIPTION = "description";
	String AGENT = "agent";
	String IMPLEMENTATION = "implementation";
	String AGENT_MODEL = "agentmodel";
	String AGENT_MODEL_TEST = "agentmodeltest";

}
