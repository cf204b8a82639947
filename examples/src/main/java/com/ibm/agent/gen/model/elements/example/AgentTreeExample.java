/*
 * Parses the XML file with the JDK's default DOM parser and wraps only the root element. The rest
 * of the tree comes from each element's getChildren, and print walks it depth first, so every
 * printed line comes from that tree.
 */
package com.ibm.agent.gen.model.elements.example;

import java.io.File;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.soda.devicekit.generator.model.elements.TagElement;
import org.w3c.dom.Document;

import com.ibm.agent.gen.model.elements.AgentElement;
import com.ibm.agent.gen.model.elements.AgentModelElement;
import com.ibm.agent.gen.model.elements.AgentTestElement;

/**
 * Builds the agent model tree of an agent XML file (the first argument, examples/agent.xml when
 * none is given) and prints each element's class, tag code and superclass.
 */
public class AgentTreeExample {
	public static void main(String[] arguments) throws Exception {
		File file = new File(arguments.length > 0 ? arguments[0] : "examples/agent.xml");
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
		print(new AgentTestElement(document.getDocumentElement(), null), "");
	}

	/**
	 * Indentation grows by two spaces per level, so a grandchild of the root is printed after four
	 * spaces. Children print right after their parent, in list order.
	 */
	private static void print(TagElement element, String indent) {
		String superClass = null;
		if (element instanceof AgentTestElement) {
			superClass = ((AgentTestElement) element).getSuperClass();
		} else if (element instanceof AgentElement) {
			superClass = ((AgentElement) element).getSuperClass();
		} else if (element instanceof AgentModelElement) {
			superClass = ((AgentModelElement) element).getSuperClass();
		}
		System.out.println(indent + element.getClass().getSimpleName() + " tag code " + element.getTagCode()
				+ (superClass == null ? "" : " superclass " + superClass));
		List children = element.getChildren();
		for (int i = 0; i < children.size(); i++) {
			// Each child must be a TagElement, otherwise this cast throws ClassCastException.
			print((TagElement) children.get(i), indent + "  ");
		}
	}
}
