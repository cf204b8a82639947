/*
 * Builds the nested maps of a capabilities response, hands them to the reader object, and runs one
 * task twice against it. The task is also used through its ILLRPCapabilities view, so the
 * printouts before and after the second run can be compared as strings. The listener only prints
 * what it is told. Main sleeps at the end so that a report arriving after the runs can still be
 * printed.
 */
package org.eclipse.soda.dk.epcglobal.llrp.helper.task.example;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.soda.dk.epcglobal.llrp.helper.task.ILLRPCapabilities;
import org.eclipse.soda.dk.epcglobal.llrp.helper.task.Task_GET_READER_CAPABILITIES;
import org.eclipse.soda.dk.epcglobal.llrp.helper.taskmanager.ITaskListener;
import org.eclipse.soda.stubs.llrp.SimulatedLlrpReader;

/**
 * Runs GET_READER_CAPABILITIES against the stand-in LLRP reader: a success response fills the
 * capabilities, and a failure response that follows changes none of them; with no success within
 * the task's timeout, the listener is told so.
 */
public class ReaderCapabilitiesExample {
	/**
	 * Reads the array as alternating keys and values, so {"Index", 1} gives a one-entry map
	 * holding an autoboxed Integer 1. An odd-length array throws ArrayIndexOutOfBoundsException on
	 * its last key.
	 */
	private static Map map(Object[] keysAndValues) {
		Map map = new HashMap();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	/**
	 * Only the status code and antenna count vary between calls. So response(100, 8) differs from
	 * response(0, 4) only in the StatusCode inside LLRPStatusParameter and in
	 * MaxNumberOfAntennaSupported. Lists of maps hold repeated parameters, and nested maps hold
	 * single sub-parameters.
	 */
	private static Map response(int statusCode, int antennas) {
		Map general = map(new Object[] {"MaxNumberOfAntennaSupported", antennas, "CanSetAntennaProperties", true,
				"HasUTCClockCapability", true, "DeviceManufacturerName", 25882, "ModelName", 2001,
				"ReaderFirmwareVersion", "4.8.2",
				"ReceiveSensitivityTableEntryParameter", Arrays.asList(map(new Object[] {"Index", 1, "ReceiveSensitivityValue", 0}),
						map(new Object[] {"Index", 2, "ReceiveSensitivityValue", 10})),
				"PerAntennaReceiveSensitivityRangeParameter", Arrays.asList(map(new Object[] {"AntennaID", 1,
						"ReceiveSensitivityIndexMin", 1, "ReceiveSensitivityIndexMax", 2})),
				"PerAntennaAirProtocolParameter", Arrays.asList(map(new Object[] {"AntennaID", 1, "ProtocolIDs", Arrays.asList(1)})),
				"GPIOCapabilitiesParameter", map(new Object[] {"NumGPIs", 4, "NumGPOs", 4})});
		Map llrp = map(new Object[] {"CanDoRFSurvey", false, "CanReportBufferFillWarning", true,
				"SupportsClientRequestOpSpec", false, "CanDoTagInventoryStateAwareSingulation", false,
				"SupportsEventAndReportHolding", true, "MaxNumPriorityLevelsSupported", 7, "ClientRequestOpSpecTimeout", 0,
				"MaxNumROSpecs", 1, "MaxNumSpecsPerROSpec", 32, "MaxNumInventoryParameterSpecsPerAISpec", 1,
				"MaxNumAccessSpecs", 1508, "MaxNumOpSpecsPerAccessSpec", 8});
		Map c1g2 = map(new Object[] {"CanSupportBlockErase", false, "CanSupportBlockWrite", true, "MaxNumSelectFiltersPerQuery", 2});
		Map mode = map(new Object[] {"ModeIdentifier", 0, "DRValue", false, "EPCHAGTCConformance", false, "MValue", 0,
				"ForwardLinkModulation", 2, "SpectralMaskIndicator", 1, "BDRValue", 640000, "PIEValue", 1500,
				"MinTariValue", 6250, "MaxTariValue", 6250, "StepTariValue", 0});
		Map uhf = map(new Object[] {
				"TransmitPowerLevelTableEntryParameter", Arrays.asList(map(new Object[] {"Index", 1, "TransmitPowerValue", 1000}),
						map(new Object[] {"Index", 2, "TransmitPowerValue", 3000})),
				"FrequencyInformationParameter", map(new Object[] {"Hopping", true, "FrequencyHopTableParameter",
						Arrays.asList(map(new Object[] {"FrequencyHopTable_HopTableID", 1, "Frequencys", Arrays.asList(902750, 903250)}))}),
				"AirProtocolUHFRFModeTableChoice", Arrays.asList(map(new Object[] {"C1G2UHFRFModeTableEntryParameter", Arrays.asList(mode)}))});
		Map regulatory = map(new Object[] {"CountryCode", 840, "CommunicationsStandard", 1, "UHFBandCapabilitiesParameter", uhf});
		return map(new Object[] {"LLRPStatusParameter", map(new Object[] {"StatusCode", statusCode}),
				"GeneralDeviceCapabilitiesParameter", general, "LLRPCapabilitiesParameter", llrp,
				"AirProtocolLLRPCapabilitiesChoice", c1g2, "RegulatoryCapabilitiesParameter", regulatory});
	}

	public static void main(String[] arguments) throws InterruptedException {
		SimulatedLlrpReader reader = new SimulatedLlrpReader();
		Task_GET_READER_CAPABILITIES task = new Task_GET_READER_CAPABILITIES(reader, new HashMap(), reader, 1000);
		ITaskListener listener = new ITaskListener() {
			public void taskFinished(String taskName, int status, Object message) {
				System.out.println("listener told: " + taskName + " finished with status " + status);
			}
		};
		// This is the same object as task, seen through the capabilities interface.
		ILLRPCapabilities capabilities = task;

		reader.setResponse(response(0, 4));
		task.execute(listener);
		// Kept as a string so that the later equals check compares the whole printout after the
		// second response, not just one field.
		String printed = capabilities.printAllCapabilities();
		System.out.print(printed);

		System.out.println("-- a failure response (status code 100) reporting 8 antennas --");
		reader.setResponse(response(100, 8));
		task.execute(listener);
		// Prints 4 if the second response left the count from the first one, or 8 if the new count
		// was taken.
		System.out.println("MaxNumberOfAntennaSupported: " + task.getMaxNumberOfAntennaSupported());
		System.out.println("capabilities unchanged: " + printed.equals(capabilities.printAllCapabilities()));
		System.out.println("-- no success within the task's timeout of 1000 ms --");
		// Sleeps 500 ms past the 1000 given as the task's last constructor argument, which the
		// message above calls its timeout, so main does not return before a timeout report can
		// print.
		Thread.sleep(1500);
	}
}
