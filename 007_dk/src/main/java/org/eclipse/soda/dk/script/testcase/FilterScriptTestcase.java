/*
 * Checks that filter scripts obtained from the shared ScriptManager evaluate to the expected
 * boolean for a map of named values. Tests 01 to 03 pass an empty language string and use a
 * parenthesized "(name = value)" form, while tests 11 to 13 pass "js" and use statement syntax
 * ending in a semicolon.
 */
package org.eclipse.soda.dk.script.testcase;

import java.util.Hashtable;
import java.util.Map;

import junit.framework.TestCase;
import junit.textui.TestRunner;

import org.eclipse.soda.dk.script.ScriptManager;
import org.eclipse.soda.dk.script.service.FilterScriptService;

public class FilterScriptTestcase extends TestCase {

	

public FilterScriptTestcase() {
	super();
}




public FilterScriptTestcase(String name) {
	super(name);
}




/**
 * Runs every public test method through the JUnit text runner.
 */
public static void main(String[] args) {
	TestRunner.run(FilterScriptTestcase.class);
}




public void test01() {
	ScriptManager scriptManager = ScriptManager.getInstance();
	FilterScriptService script = scriptManager.createFilterScript("(\"false\" = \"true\")", "");
	Map map = new Hashtable();
	boolean result = script.evaluateFilter(map);
	assertEquals(false, result);
}




public void test02() {
	ScriptManager scriptManager = ScriptManager.getInstance();
	// The expectation is that Boolean.FALSE stored under "a" compares equal to the quoted text
	// "false" in this filter syntax.
	FilterScriptService script = scriptManager.createFilterScript("(a = \"false\")", "");
	Map map = new Hashtable();
	map.put("a", Boolean.FALSE);
	boolean result = script.evaluateFilter(map);
	assertEquals(true, result);
}




public void test03() {
	ScriptManager scriptManager = ScriptManager.getInstance();
	// The unquoted 3 in the filter must match the Integer 3 in the map for the expected true
	// result.
	FilterScriptService script = scriptManager.createFilterScript("(i = 3)", "");
	Map map = new Hashtable();
	map.put("i", new Integer(3));
	boolean result = script.evaluateFilter(map);
	assertEquals(true, result);
}




public void test11() {
	ScriptManager scriptManager = ScriptManager.getInstance();
	FilterScriptService script = scriptManager.createFilterScript("false;", "js");
	Map map = new Hashtable();
	boolean result = script.evaluateFilter(map);
	assertEquals(false, result);
}




public void test12() {
	ScriptManager scriptManager = ScriptManager.getInstance();
	// With "js" the filter result is the value of the script's expression, so a variable holding
	// false yields false.
	FilterScriptService script = scriptManager.createFilterScript("a;", "js");
	Map map = new Hashtable();
	map.put("a", Boolean.FALSE);
	boolean result = script.evaluateFilter(map);
	assertEquals(false, result);
}




public void test13() {
	ScriptManager scriptManager = ScriptManager.getInstance();
	FilterScriptService script = scriptManager.createFilterScript("i == 3;", "js");
	Map map = new Hashtable();
	map.put("i", new Integer(3));
	boolean result = script.evaluateFilter(map);
	assertEquals(true, result);
}


}
