/*
 * Checks how an agent test tree is built from parsed XML. The tests cover which child elements
 * become typed elements, in document order, and which superclass each element reports when its
 * node has or lacks a superclass attribute.
 */
package com.ibm.agent.gen.model.elements;

import java.io.ByteArrayInputStream;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import junit.framework.TestCase;

import org.eclipse.soda.devicekit.generator.model.elements.CustomParameter;
import org.eclipse.soda.devicekit.generator.model.elements.DeviceElement;
import org.w3c.dom.Element;

public class AgentTreeTest extends TestCase {

	/**
	 * Parses the text as UTF-8 and builds the tree from the document element with no parent, so
	 * every handleChild decision is made inside this constructor call.
	 */
	private static AgentTestElement build(String xml) throws Exception {
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement();
		return new AgentTestElement(root, null);
	}

	public void testTreeHasTypedChildrenInOrderWithSuperclasses() throws Exception {
		AgentTestElement test = build("<agenttest><agent superclass=\"my.Agent\"><device/><agentmodel/>"
				+ "<customparameter/></agent><agent><agentmodel superclass=\"my.Model\"/></agent><agentmodeltest/></agenttest>");

		assertEquals(AgentGenerationConstants.CLASS_AGENT_TEST_SUPERCLASS, test.getSuperClass());
		List children = test.getChildren();
		// Three typed children: the two agent elements and the agentmodeltest element.
		assertEquals(3, children.size());
		AgentElement first = (AgentElement) children.get(0);
		assertEquals("my.Agent", first.getSuperClass());
		List agentChildren = first.getChildren();
		assertEquals(3, agentChildren.size());
		assertTrue(agentChildren.get(0) instanceof DeviceElement);
		AgentModelElement model = (AgentModelElement) agentChildren.get(1);
		// An agentmodel without a superclass attribute reports the reader constant, while an agent
		// without one reports the reader agent constant.
		assertEquals(AgentGenerationConstants.CLASS_ABSTRACT_RFID_READER, model.getSuperClass());
		assertTrue(agentChildren.get(2) instanceof CustomParameter);
		AgentElement second = (AgentElement) children.get(1);
		assertEquals(AgentGenerationConstants.CLASS_ABSTRACT_READER_AGENT, second.getSuperClass());
		assertEquals("my.Model", ((AgentModelElement) second.getChildren().get(0)).getSuperClass());
		assertEquals(AgentTagConstants.AGENT_MODEL_TEST_CODE, ((AgentModelTestElement) children.get(2)).getTagCode());
	}

	public void testDispatchRules() throws Exception {
		AgentTestElement test = build("<agenttest><Agent/><agentmodel/><other/><agent><Device/><device/>"
				+ "<agentmodeltest/><unknown><device/></unknown></agent></agenttest>");

		List children = test.getChildren();
		// Only the lowercase agent becomes a child: Agent differs in case, and agentmodel and
		// other are not taken directly under agenttest.
		assertEquals(1, children.size());
		List agentChildren = ((AgentElement) children.get(0)).getChildren();
		// Inside the agent only the lowercase device counts: Device differs in case,
		// agentmodeltest is not taken there, and the device nested under unknown is lost with its
		// untyped parent.
		assertEquals(1, agentChildren.size());
		assertTrue(agentChildren.get(0) instanceof DeviceElement);
	}
}
