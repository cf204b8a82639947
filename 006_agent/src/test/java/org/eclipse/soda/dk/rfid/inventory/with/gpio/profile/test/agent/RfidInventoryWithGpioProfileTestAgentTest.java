/*
 * Runs the agent's main end to end against a simulated reader whose field is a properties file. An
 * input stream plays the operator, editing the field as the latest prompt asks before each
 * confirmation, and the run passes when the text runner reports 15 tests OK.
 */
package org.eclipse.soda.dk.rfid.inventory.with.gpio.profile.test.agent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import junit.framework.TestCase;

import org.eclipse.soda.stubs.rfid.SimulatedRfidReader;

public class RfidInventoryWithGpioProfileTestAgentTest extends TestCase {
	private File field;

	private ByteArrayOutputStream output = new ByteArrayOutputStream();

	private void writeField(String connected, String tags, String wired) throws Exception {
		Files.write(field.toPath(), ("connected=" + connected + "\ntags=" + tags + "\nwired=" + wired + "\n").getBytes("UTF-8"));
	}

	/**
	 * The operator: each time the agent waits for a confirmation, changes the field as the last
	 * prompt asks, then confirms.
	 */
	private InputStream operator = new InputStream() {
		private String connected = "true", tags = "3000ABCD,3000BEEF", wired = "false";

		// Each call answers a whole confirmation: requestConfirmation reads until a newline, which
		// this returns after rewriting the field. Only the text after the last ">>> " is searched,
		// and the first matching prompt wins.
		public int read() {
			String printed = output.toString();
			String prompt = printed.substring(printed.lastIndexOf(">>> "));
			if (prompt.indexOf("Connect output 1 to input 1") > 0) {
				wired = "true";
			} else if (prompt.indexOf("Move all tags out") > 0) {
				tags = "";
			} else if (prompt.indexOf("Place single tag [3000ABCD]") > 0) {
				tags = "3000ABCD";
			} else if (prompt.indexOf("Disconnect the reader") > 0) {
				connected = "false";
			} else if (prompt.indexOf("Reconnect the reader") > 0) {
				connected = "true";
			}
			try {
				writeField(connected, tags, wired);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			return '\n';
		}
	};

	public void testAgentRunsTheWholeSuiteWithTheOperator() throws Exception {
		field = File.createTempFile("field", ".properties");
		writeField("true", "3000ABCD,3000BEEF", "false");
		// Points the simulated reader at the field and gives the cases their tag list; both are
		// cleared in finally.
		System.setProperty(SimulatedRfidReader.FIELD_PROPERTY, field.getPath());
		System.setProperty(RfidInventoryWithGpioProfileAbstractTestCase.TAGLIST_PROPERTY, "3000ABCD,3000BEEF");
		PrintStream console = System.out;
		InputStream keyboard = System.in;
		// The operator reads prompts from output, so printing goes there with autoflush.
		System.setOut(new PrintStream(output, true));
		System.setIn(operator);
		try {
			RfidInventoryWithGpioProfileTestAgent.main(new String[0]);
		} finally {
			System.setOut(console);
			System.setIn(keyboard);
			System.clearProperty(SimulatedRfidReader.FIELD_PROPERTY);
			System.clearProperty(RfidInventoryWithGpioProfileAbstractTestCase.TAGLIST_PROPERTY);
			field.delete();
		}
		assertTrue(output.toString(), output.toString().indexOf("OK (15 tests)") > 0);
	}
}
