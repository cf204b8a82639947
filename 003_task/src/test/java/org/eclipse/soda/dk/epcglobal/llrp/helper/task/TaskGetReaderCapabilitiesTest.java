/*
 * Checks the reader capabilities task against a simulated reader that serves as both its command
 * and its signal; the assertions right after execute show the response arrives before execute
 * returns. A success response fills the capabilities and ends the task with status 1. Responses
 * from another signal, data that is not a map and failed statuses change nothing and end nothing.
 * A task answered only by failures ends once, with TIMEOUT_STATUS, after its timeout.
 */
package org.eclipse.soda.dk.epcglobal.llrp.helper.task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import junit.framework.TestCase;

import org.eclipse.soda.dk.epcglobal.llrp.helper.taskmanager.ITaskListener;
import org.eclipse.soda.stubs.llrp.SimulatedLlrpReader;

public class TaskGetReaderCapabilitiesTest extends TestCase {
	private SimulatedLlrpReader reader = new SimulatedLlrpReader();

	private Task_GET_READER_CAPABILITIES task = new Task_GET_READER_CAPABILITIES(reader, new HashMap(), reader);

	/**
	 * A Vector, because in the timeout test the listener is called from the timer's thread while
	 * the test thread reads the list.
	 */
	private List finished = new Vector();

	private ITaskListener listener = new ITaskListener() {
		public void taskFinished(String taskName, int status, Object message) {
			finished.add(taskName + " " + status);
		}
	};

	private static Map map(Object key, Object value) {
		Map map = new HashMap();
		map.put(key, value);
		return map;
	}

	/**
	 * successInLLRPStatus accepts only status code 0, so 0 builds a success response and 100 a
	 * failure; the LLRP and air protocol sections are the same in every response.
	 */
	private static Map response(int statusCode, Map general, Map regulatory) {
		Map response = map("LLRPStatusParameter", map("StatusCode", Integer.valueOf(statusCode)));
		response.put("GeneralDeviceCapabilitiesParameter", general);
		response.put("LLRPCapabilitiesParameter", map("MaxNumROSpecs", Integer.valueOf(2)));
		response.put("AirProtocolLLRPCapabilitiesChoice", map("CanSupportBlockWrite", Boolean.TRUE));
		response.put("RegulatoryCapabilitiesParameter", regulatory);
		return response;
	}

	private static Map general(int antennas) {
		Map general = map("MaxNumberOfAntennaSupported", Integer.valueOf(antennas));
		general.put("CanSetAntennaProperties", Boolean.TRUE);
		general.put("ReaderFirmwareVersion", "4.8.2");
		general.put("ReceiveSensitivityTableEntryParameter", Arrays.asList(map("Index", Integer.valueOf(1))));
		general.put("GPIOCapabilitiesParameter", map("NumGPIs", Integer.valueOf(4)));
		return general;
	}

	private Map successResponse() {
		Map regulatory = map("CountryCode", Integer.valueOf(840));
		regulatory.put("UHFBandCapabilitiesParameter", map("TransmitPowerLevelTableEntryParameter", new ArrayList()));
		return response(0, general(4), regulatory);
	}

	public void testSuccessResponseFillsCapabilitiesAndTellsListener() {
		Map response = successResponse();
		reader.setResponse(response);

		task.execute(listener);

		// Status 1 marks success, and the task's name comes first in the entry.
		assertEquals(Arrays.asList(new String[] {"Task_GET_READER_CAPABILITIES 1"}), finished);
		assertSame(response, task.getCapabilities());
		assertEquals(4, task.getMaxNumberOfAntennaSupported());
		assertTrue(task.isCanSetAntennaProperties());
		assertEquals("4.8.2", task.getReaderFirmwareVersion());
		assertEquals(4, task.getNumGPIs());
		assertEquals(2, task.getMaxNumROSpecs());
		assertTrue(task.isCanSupportBlockWrite());
		assertEquals(840, task.getCountryCode());
		String printed = task.printAllCapabilities();
		// Sections print in a fixed order: general, LLRP, C1G2 LLRP, then regulatory, each header
		// ending with a space and a newline.
		assertTrue(printed.startsWith("GeneralDeviceCapabilities: \n"));
		int llrp = printed.indexOf("\nLLRPCapabilities: \n");
		assertTrue(llrp > 0 && llrp < printed.indexOf("\nC1G2LLRPCapabilities: \n"));
		assertTrue(printed.indexOf("\nC1G2LLRPCapabilities: \n") < printed.indexOf("\nRegulatoryCapabilities: \n"));
		assertTrue(printed.indexOf("\t MaxNumberOfAntennaSupported: 4\n") > 0);
		assertTrue(printed.indexOf("\tUHFBandCapabilities: \n") > 0);
	}

	public void testResponsesThatChangeNothing() {
		reader.setResponse(successResponse());
		task.execute(listener);
		String printed = task.printAllCapabilities();
		Map other = successResponse();
		((Map) other.get("GeneralDeviceCapabilitiesParameter")).put("MaxNumberOfAntennaSupported", Integer.valueOf(8));

		// A response from a different signal instance is ignored, even with success status and 8
		// antennas.
		task.handleResponse(new SimulatedLlrpReader(), null, other);
		task.handleResponse(reader, null, "not a map");
		// Status 100 is not success, so this execute finishes nothing and the list keeps its one
		// entry.
		reader.setResponse(response(100, general(8), new HashMap()));
		task.execute(listener);

		assertEquals(printed, task.printAllCapabilities());
		assertEquals(1, finished.size());
	}

	public void testTaskAnsweredOnlyByFailuresEndsOnceAfterItsTimeout() throws Exception {
		Task_GET_READER_CAPABILITIES task = new Task_GET_READER_CAPABILITIES(reader, new HashMap(), reader, 200);
		reader.setResponse(response(100, general(8), new HashMap()));
		task.execute(listener);
		// Each execute replaces the pending timeout, and failure responses end nothing; a later
		// success from the reader then finishes the task with status 1 exactly once.
		task.execute(listener);
		reader.setResponse(successResponse());
		reader.execute(null);
		assertEquals(Arrays.asList(new String[] {"Task_GET_READER_CAPABILITIES 1"}), finished);

		finished.clear();
		reader.setResponse(response(100, general(8), new HashMap()));
		task.execute(listener);
		task.execute(listener);
		// Polls up to 100 times 20 ms for the 200 ms timeout to fire on the timer thread.
		for (int wait = 0; finished.isEmpty(); wait++) {
			assertTrue("the listener is told after the timeout", wait < 100);
			Thread.sleep(20);
		}
		// Waits past two more timeout periods to show that the replaced timer task adds no second
		// entry, and that the success sent afterwards is not heard once the task has stopped
		// listening.
		Thread.sleep(400);
		reader.setResponse(successResponse());
		reader.execute(null);
		assertEquals(Arrays.asList(new String[] {"Task_GET_READER_CAPABILITIES " + AbstractLLRPTask.TIMEOUT_STATUS}), finished);
	}

	public void testAbsentKeysKeepBooleansAndNumbersButResetOtherFields() {
		reader.setResponse(successResponse());
		task.execute(listener);
		reader.setResponse(response(0, new HashMap(), new HashMap()));

		// Empty general and regulatory sections keep the earlier numbers and booleans but set the
		// firmware version, sensitivity table and UHF band to null.
		task.execute(listener);

		assertEquals(4, task.getMaxNumberOfAntennaSupported());
		assertTrue(task.isCanSetAntennaProperties());
		assertEquals(4, task.getNumGPIs());
		assertEquals(840, task.getCountryCode());
		assertNull(task.getReaderFirmwareVersion());
		assertNull(task.getReceiveSensitivityTable());
		assertNull(task.getUHFBandCapabilities());
	}

	public void testAnyTaskOfThisTypeIsADuplicate() {
		Map parameters = map("other", "parameters");
		// A task counts as a duplicate whatever its parameters, signal or timeout, and, on the
		// next line, even as an anonymous subclass.
		assertTrue(task.duplicateTask(new Task_GET_READER_CAPABILITIES(reader, parameters, new SimulatedLlrpReader(), 10)));
		assertTrue(task.duplicateTask(new Task_GET_READER_CAPABILITIES(null, null) {
		}));
	}
}
