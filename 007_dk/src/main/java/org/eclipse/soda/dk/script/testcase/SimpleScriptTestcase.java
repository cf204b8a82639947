/*
 * Compares the results of SimpleScript, built directly from the script text, with the "js" script
 * that ScriptManager creates for the same text and the same map of variables. Each comparison test
 * evaluates both and asserts they agree. Most tests first convert both results with longValue, so
 * different numeric wrapper types still match. test09 and test21 instead compare the returned
 * objects with equals. test01 only prints the tokens produced by getTokens and asserts nothing.
 */
package org.eclipse.soda.dk.script.testcase;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import junit.framework.TestCase;
import junit.textui.TestRunner;

import org.eclipse.soda.dk.script.ScriptManager;
import org.eclipse.soda.dk.script.SimpleScript;

public class SimpleScriptTestcase extends TestCase {

	



public SimpleScriptTestcase() {
	super();
}




public SimpleScriptTestcase(String name) {
	super(name);
}




public static void main(String[] args) {
	TestRunner.run(SimpleScriptTestcase.class);
}




public void test01() {
	SimpleScript script = new SimpleScript();
	// Prints each token with its class to show how the text is split. There is no assertion, so
	// this test passes unless tokenizing or printing throws.
	List tokens = script.getTokens("(a + 3);a +4;");
	for (int i = 0; i < tokens.size(); i++) {
		Object token = tokens.get(i);
		System.out.println("value " + token + " " + token.getClass());
	}
}




public void test02() {
	SimpleScript script = new SimpleScript("4;");
	Map map = new Hashtable();
	map.put("i", new Integer(3));
	Object low = script.evaluate(map);
	Object high = ScriptManager.getInstance().createScript("4;", "js").evaluate(map);
	// Comparing longValue makes, for example, an Integer and a Double that both hold 4 count as
	// equal.
	assertEquals(((Number)high).longValue(), ((Number)low).longValue());
}




public void test03() {
	SimpleScript script = new SimpleScript("i;");
	Map map = new Hashtable();
	map.put("i", new Integer(3));
	Object low = script.evaluate(map);
	Object high = ScriptManager.getInstance().createScript("i;", "js").evaluate(map);
	assertEquals(((Number)high).longValue(), ((Number)low).longValue());
}




public void test04() {
	// With i = 3 both engines should give (2 + 3) + (3 + 4) = 12.
	SimpleScript script = new SimpleScript("(2 + 3) + (i + 4);");
	Map map = new Hashtable();
	map.put("i", new Integer(3));
	Object low = script.evaluate(map);
	Object high = ScriptManager.getInstance().createScript("(2 + 3) + (i + 4);", "js").evaluate(map);
	assertEquals(((Number)high).longValue(), ((Number)low).longValue());
}




public void test05() {
	// With i = 3 the expected value is 6 + 12 = 18.
	SimpleScript script = new SimpleScript("(2 * 3) + (i * 4);");
	Map map = new Hashtable();
	map.put("i", new Integer(3));
	Object low = script.evaluate(map);
	Object high = ScriptManager.getInstance().createScript("(2 * 3) + (i * 4);", "js").evaluate(map);
	assertEquals(((Number)high).longValue(), ((Number)low).longValue());
}




public void test06() {
	SimpleScript script = new SimpleScript("2 + 3 + i + 4;");
	Map map = new Hashtable();
	map.put("i", new Integer(3));
	Object low = script.evaluate(map);
	Object high = ScriptManager.getInstance().createScript("2 + 3 + i + 4;", "js").evaluate(map);
	assertEquals(((Number)high).longValue(), ((Number)low).longValue());
}




public void test07() {
	// With i = 3 and j = 4 the result is 9 + 8 = 17.
	SimpleScript script = new SimpleScript("(i * i) + (j + j);");
	Map map = new Hashtable();
	map.put("i", new Integer(3));
	map.put("j", new Integer(4));
	Object low = script.evaluate(map);
	Object high = ScriptManager.getInstance().createScript("(i * i) + (j + j);", "js").evaluate(map);
	assertEquals(((Number)high).longValue(), ((Number)low).longValue());
}




public void test08() {
	// The script assigns a variable that is not in the map, and the result is that of its last
	// statement: abc + 1 = 4. The map's i and j are not used.
	SimpleScript script = new SimpleScript("abc = 3;abc + 1;");
	Map map = new Hashtable();
	map.put("i", new Integer(3));
	map.put("j", new Integer(4));
	Object low = script.evaluate(map);
	Object high = ScriptManager.getInstance().createScript("abc = 3;abc + 1;", "js").evaluate(map);
	assertEquals(((Number)high).longValue(), ((Number)low).longValue());
}




public void test09() {
	SimpleScript script = new SimpleScript("1 == 2;");
	Map map = new Hashtable();
	map.put("i", new Integer(3));
	map.put("j", new Integer(4));
	Object low = script.evaluate(map);
	Object high = ScriptManager.getInstance().createScript("1 == 2;", "js").evaluate(map);
	// This is compared with equals, not longValue, so both engines must return equal objects of
	// the same type for the false comparison.
	assertEquals(high, low);
}




public void test10() {
	// Compound assignment makes a first 2 and then 5, and the final statement a yields 5.
	SimpleScript script = new SimpleScript("a = 2; a+=3;a;");
	Map map = new Hashtable();
	map.put("i", new Integer(3));
	map.put("j", new Integer(4));
	Object low = script.evaluate(map);
	Object high = ScriptManager.getInstance().createScript("a = 2; a+=3;a;", "js").evaluate(map);
	assertEquals(((Number)high).longValue(), ((Number)low).longValue());
}




public void test11() {
	// 2 shifted left by 3 is 16.
	SimpleScript script = new SimpleScript("2 << 3;");
	Map map = new Hashtable();
	map.put("i", new Integer(3));
	map.put("j", new Integer(4));
	Object low = script.evaluate(map);
	Object high = ScriptManager.getInstance().createScript("2 << 3;", "js").evaluate(map);
	assertEquals(((Number)high).longValue(), ((Number)low).longValue());
}




public void test19() {
	// Worked values: antennaFactor is 3 * 3 = 9, countFactor is 4, peakRssiMaximumAdjusted is -30
	// + 128 = 98, and peakRssiFactor is 9604. durationFactor 101 / 100 is 1 under integer division
	// or 1.01 under fractional division. confidence is then 9 * 9609 = 86481 or 86481.09, and
	// longValue turns both into 86481, so the assertion holds either way.
	SimpleScript script = new SimpleScript("antennaFactor = antennaReportCount * antennaReportCount; countFactor = count; peakRssiMaximumAdjusted = peakRSSIMaximum + 128; peakRssiFactor = peakRssiMaximumAdjusted * peakRssiMaximumAdjusted; durationFactor = duration / 100; confidence = antennaFactor * (countFactor + peakRssiFactor + durationFactor); confidence;");
	Map map = new Hashtable();
	map.put("antennaReportCount", new Integer(3));
	map.put("count", new Integer(4));
	map.put("peakRSSIMaximum", new Integer(-30));
	map.put("duration", new Integer(101));
	Object low = script.evaluate(map);
	Object high = ScriptManager.getInstance().createScript("antennaFactor = antennaReportCount * antennaReportCount; countFactor = count; peakRssiMaximumAdjusted = peakRSSIMaximum + 128; peakRssiFactor = peakRssiMaximumAdjusted * peakRssiMaximumAdjusted; durationFactor = duration / 100; confidence = antennaFactor * (countFactor + peakRssiFactor + durationFactor); confidence;", "js").evaluate(map);
	assertEquals(((Number)high).longValue(), ((Number)low).longValue());
}




public void test21() {
	SimpleScript script = new SimpleScript("2 > 3;");
	Map map = new Hashtable();
	map.put("i", new Integer(3));
	Object low = script.evaluate(map);
	Object high = ScriptManager.getInstance().createScript("2 > 3;", "js").evaluate(map);
	// As in test09, the false result of 2 > 3 must come back as an equal object from both engines.
	assertEquals(high, low);
}


}
