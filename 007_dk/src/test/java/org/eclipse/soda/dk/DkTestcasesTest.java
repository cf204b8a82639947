/*
 * Builds one JUnit 3 suite from three test-case classes. addTestSuite turns each class's public
 * test methods into tests, which run in the order the classes are added.
 */
package org.eclipse.soda.dk;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.eclipse.soda.dk.script.testcase.FilterScriptTestcase;
import org.eclipse.soda.dk.script.testcase.SimpleScriptTestcase;
import org.eclipse.soda.dk.segment.testcase.SegmentTestcase;

/**
 * The three test-case programs of 007_dk, run as the project's tests.
 */
public class DkTestcasesTest {
	public static Test suite() {
		TestSuite suite = new TestSuite("007_dk test cases");
		suite.addTestSuite(FilterScriptTestcase.class);
		suite.addTestSuite(SimpleScriptTestcase.class);
		suite.addTestSuite(SegmentTestcase.class);
		return suite;
	}
}
