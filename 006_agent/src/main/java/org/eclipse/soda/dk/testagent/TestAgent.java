package org.eclipse.soda.dk.testagent;

import java.io.IOException;
import java.lang.reflect.Method;

import junit.framework.Test;
import junit.textui.TestRunner;

import org.eclipse.soda.dk.testagent.framework.ConfiguredTestSuite;

/**
 * A test agent runs a test class with the JUnit text runner, prompting the operator where a test
 * needs a step of theirs.
 */
public abstract class TestAgent {

	/**
	 * Runs the test class that the first argument names.
	 */
	public static void main(final String[] arguments) {
		if (arguments.length == 0) {
			System.out.println("Usage: TestAgent <test class>"); //$NON-NLS-1$
			return;
		}
		try {
			run(Class.forName(arguments[0]));
		} catch (ClassNotFoundException e) {
			System.out.println("No test class " + arguments[0]); //$NON-NLS-1$
		}
	}

	/**
	 * Runs the test class that the first argument names, or else the test class of the agent whose
	 * main calls this.
	 */
	public static void runMain(final String[] arguments) {
		if (arguments.length > 0) {
			main(arguments);
			return;
		}
		Class agentClass = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass();
		TestAgent agent;
		try {
			agent = (TestAgent) agentClass.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot create the test agent " + agentClass.getName(), e); //$NON-NLS-1$
		}
		System.out.println(agent.getDescription());
		run(agent.loadTestClass());
	}

	/**
	 * Runs the suite that the class's static suite() method gives, or else the class's tests.
	 */
	private static void run(Class testClass) {
		Test test;
		try {
			Method suite = testClass.getMethod("suite", new Class[0]); //$NON-NLS-1$
			test = (Test) suite.invoke(null, new Object[0]);
		} catch (NoSuchMethodException e) {
			ConfiguredTestSuite suite = new ConfiguredTestSuite();
			suite.addTest(testClass);
			test = suite;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot create the suite of " + testClass.getName(), e); //$NON-NLS-1$
		}
		TestRunner.run(test);
	}

	/**
	 * Shows the message to the operator and waits until they confirm it by pressing Enter on the
	 * console.
	 */
	public static void requestConfirmation(final String message) throws IOException {
		System.out.println();
		System.out.println(">>> " + message); //$NON-NLS-1$
		System.out.flush();
		int character;
		do {
			character = System.in.read();
			if (character < 0) {
				throw new IOException("No operator on the console to confirm: " + message); //$NON-NLS-1$
			}
		} while (character != '\n');
	}

	public abstract String getDescription();

	public abstract Class loadTestClass();
}
