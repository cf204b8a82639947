package org.eclipse.soda.dk.testagent.framework;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Comparator;

import junit.framework.TestSuite;

/**
 * A suite of test cases run by a test agent. The tests of a case class are added in the order of
 * their names, since the operator's steps run in that order (test000 before test010); each test
 * reads its configuration from the agent's settings when it runs.
 */
public class ConfiguredTestSuite extends TestSuite {

	public void addTest(Class testClass) {
		Method[] methods = testClass.getMethods();
		Arrays.sort(methods, new Comparator() {
			public int compare(Object first, Object second) {
				return ((Method) first).getName().compareTo(((Method) second).getName());
			}
		});
		for (int i = 0; i < methods.length; i++) {
			Method method = methods[i];
			if (method.getName().startsWith("test") && method.getParameterTypes().length == 0 //$NON-NLS-1$
					&& method.getReturnType() == Void.TYPE && !Modifier.isStatic(method.getModifiers())) {
				addTest(createTest(testClass, method.getName()));
			}
		}
	}
}
