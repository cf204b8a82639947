/*
 * Tests ScriptManager's choice of language by type string: "js" gives JavaScript results, an empty
 * type gives SimpleScript, and an unknown type gives null. Filters made with the empty type
 * compare the text of both sides.
 */
package org.eclipse.soda.dk.script;

import java.util.HashMap;
import java.util.Map;

import junit.framework.TestCase;

public class ScriptManagerTest extends TestCase {
	private ScriptManager manager = ScriptManager.getInstance();

	private Map variables = new HashMap();

	public void testTypeChoosesTheLanguage() {
		// JavaScript division gives 3.5, while the simple language's long division gives 3.
		assertEquals(Double.valueOf(3.5), manager.createScript("7 / 2;", "js").evaluate(variables));
		assertEquals(Long.valueOf(3), manager.createScript("7 / 2;", "").evaluate(variables));
		assertEquals("ab", manager.createScript("'a' + 'b';", "js").evaluate(variables));
		assertNull(manager.createScript("1;", "python"));
		assertNull(manager.createFilterScript("(a = 1)", "python"));
	}

	public void testFilterComparesTheTextOfBothSides() {
		variables.put("i", Integer.valueOf(3));
		variables.put("s", "3");
		// The Integer 3 and the string "3" match because their text is equal. "3 " with a trailing
		// space does not match.
		assertTrue(manager.createFilterScript("(i = \"3\")", "").evaluateFilter(variables));
		assertTrue(manager.createFilterScript("(s = 3)", "").evaluateFilter(variables));
		assertTrue(manager.createFilterScript("(i = s)", "").evaluateFilter(variables));
		assertFalse(manager.createFilterScript("(i = 4)", "").evaluateFilter(variables));
		assertFalse(manager.createFilterScript("(s = \"3 \")", "").evaluateFilter(variables));
	}

	public void testTextTheSimpleLanguageCannotParse() {
		// Each text fails differently: a missing operand, a missing ";", an unclosed parenthesis,
		// an unknown x, an illegal '#', and a chained assignment.
		String[] texts = {"2 +;", "2 + 3", "(2 + 3;", "x + 1;", "2 # 3;", "a = 1 = 2;"};
		for (int i = 0; i < texts.length; i++) {
			try {
				new SimpleScript(texts[i]).evaluate(variables);
				fail("parsed " + texts[i]);
			} catch (IllegalArgumentException expected) {
			}
		}
		try {
			// A filter without parentheses is refused when it is created, before anything is
			// evaluated.
			manager.createFilterScript("i == 3", "");
			fail("a filter must be one parenthesised comparison");
		} catch (IllegalArgumentException expected) {
		}
	}
}
