/*
 * Reads a reader-capabilities reply, delivered as nested maps, into typed fields that callers can
 * query through getters or print as indented text. handleResponse accepts only a Map from this
 * task's own signal service whose LLRP status reports success. For such a message,
 * populateReaderCapabilities keeps the whole map and hands each of its four sub-maps to a matching
 * populate helper, and only then notifies the listener. Most fields are set only when their key is
 * present, so they keep earlier values otherwise. The print methods read only the fields, never
 * the stored map.
 */
package org.eclipse.soda.dk.epcglobal.llrp.helper.task;

import java.util.List;
import java.util.Map;

import org.eclipse.soda.dk.command.service.CommandService;
import org.eclipse.soda.dk.epcglobal.llrp.helper.taskmanager.ITask;
import org.eclipse.soda.dk.signal.service.SignalService;

/**
 * Task to issue a GET_READER_CAPABILITIES request to the LLRP Reader and handle
 * the response.
 *
 */
public class Task_GET_READER_CAPABILITIES extends AbstractLLRPTask implements
		ILLRPCapabilities {

	/**
	 * The name of this task.
	 */
	public static final String TASKNAME = "Task_GET_READER_CAPABILITIES"; //$NON-NLS-1$

	/**
	 * Whole response map from the last successful reply, held by reference; stays null until one
	 * arrives.
	 */
	private Map capabilities;
	/**
	 * This and the other boolean flags stay false until a successful reply that carries their key
	 * sets them.
	 */
	private boolean canDoRFSurvey;

	private boolean canDoTagInventoryStateAwaresingulation;

	private boolean canReportBufferFillWarning;
	private int maxNumROSpecs;
	private int maxNumSpecsPerROSpecs;
	private int maxNumInventoryParameterSpecsperAISpec;
	private int maxPriorityLevelSupported;
	private int maxNumAccessSpecs;
	private int maxNumOpSpecsPerAccessSpec;
	private boolean supportsClientRequestOpSpec;

	/**
	 * Like the other int limits, this stays 0 until a reply sets it and is read through
	 * Number.intValue.
	 */
	private int clientRequestOpSpecTimeout;
	private boolean supportsEventAndREportHolding;
	private boolean canSupportBlockErase;
	private boolean canSupportBlockWrite;
	private int maxNumSelectFiltersPerQuery;

	private int maxNumberOfAntennaSupported;
	private boolean canSetAntennaProperties;
	private boolean hasUTCClockCapability;
	/**
	 * Stored as an int because the helper reads it as a Number, the same as modelName.
	 */
	private int deviceManufacturerName;
	private int modelName;
	/**
	 * Unlike the numeric fields, this String and the three lists below are assigned
	 * unconditionally, so a reply without the key sets them back to null.
	 */
	private String readerFirmwareVersion;
	private List receiveSensitivityTable;
	private List perAntennaReceiveSensitivityRange;
	private int numGPIs;
	private int numGPOs;
	private List perAntennaAirProtocol;

	/**
	 * The regulatory ints are set only when present, but uHFBandCapabilities is always overwritten
	 * from the regulatory map.
	 */
	private int countryCode;
	private int communicationsStandard;

	/**
	 * Raw nested map that printRegulatoryCapabilities walks for power, frequency and RF-mode
	 * tables.
	 */
	private Map uHFBandCapabilities;

	public Task_GET_READER_CAPABILITIES(CommandService commandService,
			SignalService signalService) {
		// Passes null for the parameter map; the base class decides what that means.
		super(commandService, null, signalService);

	}

	public Task_GET_READER_CAPABILITIES(CommandService commandService,
			Map parameters, SignalService signalService) {
		// Same as above but forwards a caller-supplied parameter map.
		super(commandService, parameters, signalService);

	}

	public Task_GET_READER_CAPABILITIES(CommandService commandService,
			Map parameters, SignalService signalService, long timeout) {
		// Also forwards a timeout to the base class, which owns its meaning and units.
		super(commandService, parameters, signalService, timeout);

	}

	/**
	 * Returns true if this task specified matches this task.
	 *
	 * @param task
	 * @return boolean - if receive a duplicate task
	 */
	public boolean duplicateTask(ITask task) {
		// Any other task of this type, or of a subclass, counts as a duplicate, whatever its
		// parameters.
		return isSameTaskType(task);
	}

	/**
	 * Returns the stored map itself, not a copy, so a caller's changes show through; null before
	 * any successful reply.
	 */
	public Map getCapabilities() {
		return capabilities;
	}

	public int getClientRequestOpSpecTimeout() {
		return clientRequestOpSpecTimeout;
	}

	public int getCommunicationsStandard() {
		return communicationsStandard;
	}

	public int getCountryCode() {
		return countryCode;
	}

	public int getDeviceManufacturerName() {
		return deviceManufacturerName;
	}

	public int getMaxNumAccessSpecs() {
		return maxNumAccessSpecs;
	}

	public int getMaxNumInventoryParameterSpecsperAISpec() {
		return maxNumInventoryParameterSpecsperAISpec;
	}

	public int getMaxNumOpSpecsPerAccessSpec() {
		return maxNumOpSpecsPerAccessSpec;
	}

	public int getMaxNumROSpecs() {
		return maxNumROSpecs;
	}

	public int getMaxNumSelectFiltersPerQuery() {
		return maxNumSelectFiltersPerQuery;
	}

	public int getMaxNumSpecsPerROSpecs() {
		return maxNumSpecsPerROSpecs;
	}

	public int getMaxNumberOfAntennaSupported() {
		return maxNumberOfAntennaSupported;
	}

	public int getMaxPriorityLevelSupported() {
		return maxPriorityLevelSupported;
	}

	public int getModelName() {
		return modelName;
	}

	public int getNumGPIs() {
		return numGPIs;
	}

	public int getNumGPOs() {
		return numGPOs;
	}

	public List getPerAntennaAirProtocol() {
		return perAntennaAirProtocol;
	}

	public List getPerAntennaReceiveSensitivityRange() {
		return perAntennaReceiveSensitivityRange;
	}

	public String getReaderFirmwareVersion() {
		return readerFirmwareVersion;
	}

	public List getReceiveSensitivityTable() {
		return receiveSensitivityTable;
	}

	/*
	 *
	 * @return The Task Name.
	 */
	public String getTaskName() {
		// The same constant is used in the log line and as the listener key in handleResponse.
		return TASKNAME;
	}

	public Map getUHFBandCapabilities() {
		return uHFBandCapabilities;
	}

	/**
	 * Handles the response for this task, the LLRP Reader sends a response
	 * message: GET_READER_CAPABILITIES_RESPONSE.
	 *
	 * @param source
	 *            - The signal service that delivered the response
	 * @param timestamp
	 *            - An Object
	 * @param message
	 *            - Typically a Map
	 */
	public void handleResponse(SignalService source, Object timestamp,
			Object message) {
		// Signals from any other service, and messages that are not maps, are ignored without
		// logging.
		if ((source == getSignal()) && (message instanceof Map)) {
			Map messageMap = (Map) message;
			// On a failure status nothing below runs, so earlier field values remain and no
			// listener is told.
			boolean success = successInLLRPStatus(messageMap);
			if (success) {
				// The message string is built only when logging at level 4 is enabled.
				if (isLogging(4)) {
					log(4, "Task " + getTaskName() + " received success response."); //$NON-NLS-1$ //$NON-NLS-2$
				}
				// The fields are filled before the listener is notified, so a listener that calls
				// the getters during notification sees the new values.
				populateReaderCapabilities(messageMap);
				notifyListener(getTaskName(), 1, messageMap);
			}

		}

	}

	public boolean isCanDoRFSurvey() {
		return canDoRFSurvey;
	}

	public boolean isCanDoTagInventoryStateAwaresingulation() {
		return canDoTagInventoryStateAwaresingulation;
	}

	public boolean isCanReportBufferFillWarning() {
		return canReportBufferFillWarning;
	}

	public boolean isCanSetAntennaProperties() {
		return canSetAntennaProperties;
	}

	public boolean isCanSupportBlockErase() {
		return canSupportBlockErase;
	}

	public boolean isCanSupportBlockWrite() {
		return canSupportBlockWrite;
	}

	public boolean isHasUTCClockCapability() {
		return hasUTCClockCapability;
	}

	protected boolean isSameTaskType(ITask task) {
		// instanceof also matches subclasses, so a subclass task counts as the same type here.
		return task instanceof Task_GET_READER_CAPABILITIES;
	}

	public boolean isSupportsClientRequestOpSpec() {
		return supportsClientRequestOpSpec;
	}

	public boolean isSupportsEventAndREportHolding() {
		return supportsEventAndREportHolding;
	}

	/**
	 * Fills the three C1G2 fields. A missing key leaves the previous value, and a value of the
	 * wrong type fails the cast with ClassCastException.
	 */
	private void populateC1G2LLRPCapabilites(Map c1g2LLRPCapabilities) {
		Boolean objBoolean = (Boolean) c1g2LLRPCapabilities
				.get("CanSupportBlockErase"); //$NON-NLS-1$
		if (objBoolean != null) {
			canSupportBlockErase = objBoolean.booleanValue();
		}

		objBoolean = (Boolean) c1g2LLRPCapabilities
				.get("CanSupportBlockWrite"); //$NON-NLS-1$
		if (objBoolean != null) {
			canSupportBlockWrite = objBoolean.booleanValue();
		}

		// Any Number wrapper is accepted; intValue narrows wide values, for example a Long of
		// 4294967296 becomes 0.
		Number objNum = (Number) c1g2LLRPCapabilities
				.get("MaxNumSelectFiltersPerQuery"); //$NON-NLS-1$
		if (objNum != null) {
			maxNumSelectFiltersPerQuery = objNum.intValue();
		}
	}

	/**
	 * Reads the device section; ints and booleans change only when their key is present, while the
	 * String and list fields below are always reassigned.
	 */
	private void populateGeneralDeviceCapabilities(
			Map generalDeviceCapabilitiesMap) {
		Number objNum = (Number) generalDeviceCapabilitiesMap
				.get("MaxNumberOfAntennaSupported"); //$NON-NLS-1$
		if (objNum != null) {
			maxNumberOfAntennaSupported = objNum.intValue();
		}
		Boolean objBoolean = (Boolean) generalDeviceCapabilitiesMap
				.get("CanSetAntennaProperties"); //$NON-NLS-1$
		if (objBoolean != null) {
			canSetAntennaProperties = objBoolean.booleanValue();
		}
		objBoolean = (Boolean) generalDeviceCapabilitiesMap
				.get("HasUTCClockCapability"); //$NON-NLS-1$
		if (objBoolean != null) {
			hasUTCClockCapability = objBoolean.booleanValue();
		}
		objNum = (Number) generalDeviceCapabilitiesMap
				.get("DeviceManufacturerName"); //$NON-NLS-1$
		if (objNum != null) {
			deviceManufacturerName = objNum.intValue();
		}
		objNum = (Number) generalDeviceCapabilitiesMap
				.get("ModelName"); //$NON-NLS-1$
		if (objNum != null) {
			modelName = objNum.intValue();
		}
		// These four reads have no null guard, so an absent key stores null; the print method
		// checks the lists for null before looping.
		readerFirmwareVersion = (String) generalDeviceCapabilitiesMap
				.get("ReaderFirmwareVersion"); //$NON-NLS-1$
		receiveSensitivityTable = (List) generalDeviceCapabilitiesMap
				.get("ReceiveSensitivityTableEntryParameter"); //$NON-NLS-1$
		perAntennaReceiveSensitivityRange = (List) generalDeviceCapabilitiesMap
				.get("PerAntennaReceiveSensitivityRangeParameter"); //$NON-NLS-1$

		perAntennaAirProtocol = (List) generalDeviceCapabilitiesMap
				.get("PerAntennaAirProtocolParameter"); //$NON-NLS-1$

		// GPI and GPO counts sit one level deeper; if the nested map is absent, both counts keep
		// their previous values.
		Map gpioCapabilitiesMap = (Map) generalDeviceCapabilitiesMap
				.get("GPIOCapabilitiesParameter"); //$NON-NLS-1$
		if (gpioCapabilitiesMap != null) {
			objNum = (Number) gpioCapabilitiesMap.get("NumGPIs"); //$NON-NLS-1$
			if (objNum != null) {
				numGPIs = objNum.intValue();
			}
			objNum = (Number) gpioCapabilitiesMap.get("NumGPOs"); //$NON-NLS-1$
			if (objNum != null) {
				numGPOs = objNum.intValue();
			}
		}

	}

	/**
	 * Copies the LLRP section, where each key maps to one field and a missing key leaves that
	 * field unchanged.
	 */
	private void populateLLRPCapabilities(Map llrpCapabilities) {
		Boolean objBoolean = (Boolean) llrpCapabilities.get("CanDoRFSurvey"); //$NON-NLS-1$
		if (objBoolean != null) {
			canDoRFSurvey = objBoolean.booleanValue();
		}
		objBoolean = (Boolean) llrpCapabilities
				.get("CanReportBufferFillWarning"); //$NON-NLS-1$
		if (objBoolean != null) {
			canReportBufferFillWarning = objBoolean.booleanValue();
		}

		objBoolean = (Boolean) llrpCapabilities.get("SupportsClientRequestOpSpec"); //$NON-NLS-1$
		if (objBoolean != null) {
			supportsClientRequestOpSpec = objBoolean.booleanValue();
		}

		objBoolean = (Boolean) llrpCapabilities
				.get("CanDoTagInventoryStateAwareSingulation"); //$NON-NLS-1$
		if (objBoolean != null) {
			canDoTagInventoryStateAwaresingulation = objBoolean.booleanValue();
		}

		objBoolean = (Boolean) llrpCapabilities
				.get("SupportsEventAndReportHolding");//$NON-NLS-1$
		if (objBoolean != null) {
			supportsEventAndREportHolding = objBoolean.booleanValue();
		}

		// The key reads "MaxNumPriorityLevelsSupported", but the value lands in
		// maxPriorityLevelSupported and is printed under that label.
		Number objNum = (Number) llrpCapabilities
				.get("MaxNumPriorityLevelsSupported");//$NON-NLS-1$
		if (objNum != null) {
			maxPriorityLevelSupported = objNum.intValue();
		}
		objNum = (Number) llrpCapabilities.get("ClientRequestOpSpecTimeout"); //$NON-NLS-1$
		if (objNum != null) {
			clientRequestOpSpecTimeout = objNum.intValue();
		}

		objNum = (Number) llrpCapabilities.get("MaxNumROSpecs"); //$NON-NLS-1$
		if (objNum != null) {
			maxNumROSpecs = objNum.intValue();
		}
		// The singular key "MaxNumSpecsPerROSpec" fills the plural-named field
		// maxNumSpecsPerROSpecs.
		objNum = (Number) llrpCapabilities.get("MaxNumSpecsPerROSpec"); //$NON-NLS-1$
		if (objNum != null) {
			maxNumSpecsPerROSpecs = objNum.intValue();
		}
		objNum = (Number) llrpCapabilities
				.get("MaxNumInventoryParameterSpecsPerAISpec"); //$NON-NLS-1$
		if (objNum != null) {
			maxNumInventoryParameterSpecsperAISpec = objNum.intValue();
		}
		objNum = (Number) llrpCapabilities.get("MaxNumAccessSpecs"); //$NON-NLS-1$
		if (objNum != null) {
			maxNumAccessSpecs = objNum.intValue();
		}
		objNum = (Number) llrpCapabilities.get("MaxNumOpSpecsPerAccessSpec"); //$NON-NLS-1$
		if (objNum != null) {
			maxNumOpSpecsPerAccessSpec = objNum.intValue();
		}

	}

	/**
	 * The four sections are independent; a reply lacking one skips only that helper, so its fields
	 * still hold values from an earlier reply.
	 */
	private void populateReaderCapabilities(Map message) {
		// Stored first, so getCapabilities reflects this reply even if a helper later throws on a
		// bad cast.
		capabilities = message;
		Map generalDeviceCapabilitiesMap = (Map) message
				.get("GeneralDeviceCapabilitiesParameter"); //$NON-NLS-1$
		if (generalDeviceCapabilitiesMap != null) {
			populateGeneralDeviceCapabilities(generalDeviceCapabilitiesMap);
		}
		Map llrpCapabilities = (Map) message.get("LLRPCapabilitiesParameter"); //$NON-NLS-1$
		if (llrpCapabilities != null) {
			populateLLRPCapabilities(llrpCapabilities);
		}
		// The C1G2 helper is fed from the "AirProtocolLLRPCapabilitiesChoice" entry, which is cast
		// straight to a Map.
		Map c1g2LLRPCapabilities = (Map) message.get("AirProtocolLLRPCapabilitiesChoice"); //$NON-NLS-1$
		if (c1g2LLRPCapabilities != null) {
			populateC1G2LLRPCapabilites(c1g2LLRPCapabilities);
		}
		Map regulatoryCapabilitiesParameter = (Map) message.get("RegulatoryCapabilitiesParameter"); //$NON-NLS-1$
		if (regulatoryCapabilitiesParameter != null) {
			populateRegulatoryCapabilities(regulatoryCapabilitiesParameter);
		}
	}

	/**
	 * Reads the country code and communications standard only when present, then always replaces
	 * the UHF band map.
	 */
	private void populateRegulatoryCapabilities(
			Map regulatoryCapabilitiesParameter) {
		Number objNum = (Number) regulatoryCapabilitiesParameter
				.get("CountryCode"); //$NON-NLS-1$
		if (objNum != null) {
			countryCode = objNum.intValue();
		}
		objNum = (Number) regulatoryCapabilitiesParameter
				.get("CommunicationsStandard"); //$NON-NLS-1$
		if (objNum != null) {
			communicationsStandard = objNum.intValue();
		}
		uHFBandCapabilities = (Map) regulatoryCapabilitiesParameter.get("UHFBandCapabilitiesParameter"); //$NON-NLS-1$

	}

	/**
	 * Joins the four section texts in a fixed order: device, LLRP, C1G2, regulatory. Before any
	 * reply it prints defaults: false, 0 and null.
	 */
	public String printAllCapabilities() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(printGeneralDeviceCapabilities());
		buffer.append(printLLRPCapabilities());
		buffer.append(printC1G2LLRPCapabilities());
		buffer.append(printRegulatoryCapabilities());
		return buffer.toString();
	}

	/**
	 * Each line is a tab, the label, the value and a newline, the layout every print method uses.
	 */
	public String printC1G2LLRPCapabilities() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("C1G2LLRPCapabilities: \n"); //$NON-NLS-1$
		buffer.append("\t CanSupportBlockErase: ").append(canSupportBlockErase).append('\n'); //$NON-NLS-1$
		buffer.append("\t CanSupportBlockWrite: ").append(canSupportBlockWrite).append('\n'); //$NON-NLS-1$
		buffer.append("\t MaxNumSelectFiltersPerQuery: ").append(maxNumSelectFiltersPerQuery).append('\n'); //$NON-NLS-1$

		return buffer.toString();
	}

	/**
	 * Prints the scalar device fields, then up to three optional tables. A table header appears
	 * only when its list is non-null and non-empty, and null entries are skipped.
	 */
	public String printGeneralDeviceCapabilities() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("GeneralDeviceCapabilities: \n");//$NON-NLS-1$
		buffer.append("\t MaxNumberOfAntennaSupported: ").append(maxNumberOfAntennaSupported).append('\n'); //$NON-NLS-1$
		buffer.append("\t CanSetAntennaProperties: ").append(canSetAntennaProperties).append('\n'); //$NON-NLS-1$
		buffer.append("\t HasUTCClockCapability: ").append(hasUTCClockCapability).append('\n'); //$NON-NLS-1$
		// The label reads "DeviceManufactureName", which differs from the field name; anything
		// parsing this text must match the label.
		buffer.append("\t DeviceManufactureName: ").append(deviceManufacturerName).append('\n'); //$NON-NLS-1$
		buffer.append("\t ModelName: ").append(modelName).append('\n'); //$NON-NLS-1$
		buffer.append("\t ReaderFirmwareVersion: ").append(readerFirmwareVersion).append('\n'); //$NON-NLS-1$
		buffer.append("\t SupportGPIs: ").append(numGPIs).append('\n'); //$NON-NLS-1$
		buffer.append("\t SupportGPOs: ").append(numGPOs).append('\n'); //$NON-NLS-1$
		// For a list of one map {Index=1, ReceiveSensitivityValue=5}, this prints the header, then
		// "Index: 1", then "ReceiveSensitivityValue: 5" one tab deeper.
		if (receiveSensitivityTable != null) {
			if (receiveSensitivityTable.size() > 0) {
				buffer.append("\t ReceiveSensitivityTable: \n"); //$NON-NLS-1$
				for (int i = 0; i < receiveSensitivityTable.size(); i++) {
					Map receiveSensitivityTableEntry = (Map) receiveSensitivityTable
							.get(i);
					if (receiveSensitivityTableEntry != null) {
						Number index = (Number) receiveSensitivityTableEntry
								.get("Index"); //$NON-NLS-1$
						Number receiveSensitivityValue = (Number) receiveSensitivityTableEntry
								.get("ReceiveSensitivityValue"); //$NON-NLS-1$
						// A missing key gives a null Number, which StringBuffer appends as the
						// text "null".
						buffer.append("\t\t Index: ").append(index).append('\n'); //$NON-NLS-1$
						buffer.append("\t\t\t ReceiveSensitivityValue: ").append(receiveSensitivityValue).append('\n'); //$NON-NLS-1$
					}
				}
			}
		}
		// Each range entry prints its antenna id, then its min and max indices one level deeper.
		if (perAntennaReceiveSensitivityRange != null) {
			if (perAntennaReceiveSensitivityRange.size() > 0) {
				buffer.append("\t PerAntennaReceiveSensitivityRange: \n"); //$NON-NLS-1$
				for (int i = 0; i < perAntennaReceiveSensitivityRange.size(); i++) {
					Map perAntennaReceiveSensitivityRangeEntry = (Map) perAntennaReceiveSensitivityRange
							.get(i);
					if (perAntennaReceiveSensitivityRangeEntry != null) {
						Number antennaId = (Number) perAntennaReceiveSensitivityRangeEntry
								.get("AntennaID"); //$NON-NLS-1$
						Number receiveSensitivityIndexMin = (Number) perAntennaReceiveSensitivityRangeEntry
								.get("ReceiveSensitivityIndexMin"); //$NON-NLS-1$
						Number receiveSensitivityIndexMax = (Number) perAntennaReceiveSensitivityRangeEntry
								.get("ReceiveSensitivityIndexMax"); //$NON-NLS-1$
						buffer.append("\t\t AntennaID: ").append(antennaId).append('\n'); //$NON-NLS-1$
						buffer.append("\t\t\t ReceiveSensitivityIndexMin: ").append(receiveSensitivityIndexMin).append('\n'); //$NON-NLS-1$
						buffer.append("\t\t\t ReceiveSensitivityIndexMax: ").append(receiveSensitivityIndexMax).append('\n'); //$NON-NLS-1$

					}
				}
			}
		}
		// Each antenna entry prints its id, then one ProtocolId line per element of its
		// ProtocolIDs list, if that list exists.
		if (perAntennaAirProtocol != null) {
			if (perAntennaAirProtocol.size() > 0) {
				buffer.append("\t PerAntennaAirProtocol: \n"); //$NON-NLS-1$
				for (int i = 0; i < perAntennaAirProtocol.size(); i++) {
					Map perAntennaAirProtocolEntry = (Map) perAntennaAirProtocol
							.get(i);
					if (perAntennaAirProtocolEntry != null) {
						Number antennaId = (Number) perAntennaAirProtocolEntry
								.get("AntennaID"); //$NON-NLS-1$
						buffer.append("\t\t AntennaID: ").append(antennaId).append('\n'); //$NON-NLS-1$
						List ids = (List) perAntennaAirProtocolEntry
								.get("ProtocolIDs"); //$NON-NLS-1$
						if (ids != null) {
							for (int j = 0; j < ids.size(); j++) {
								// Each element is cast to Number, so a non-numeric element throws
								// ClassCastException.
								Number protocolId = (Number) ids.get(j);
								buffer.append("\t\t\t ProtocolId: ").append(protocolId).append('\n'); //$NON-NLS-1$
							}
						}
					}
				}
			}
		}
		return buffer.toString();
	}

	/**
	 * Prints every LLRP field from its stored value, so keys the reply lacked show the default or
	 * an earlier value.
	 */
	public String printLLRPCapabilities() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("LLRPCapabilities: \n"); //$NON-NLS-1$
		buffer.append("\t CanDoRFSurvey: ").append(canDoRFSurvey).append('\n'); //$NON-NLS-1$
		buffer.append("\t CanReportBufferFillWarning: ").append(canReportBufferFillWarning).append('\n'); //$NON-NLS-1$
		buffer.append("\t SupportsClientRequestOpSpec: ").append(supportsClientRequestOpSpec).append('\n'); //$NON-NLS-1$
		buffer.append("\t CanDoTagInventoryStateAwareSingulation: ").append(canDoTagInventoryStateAwaresingulation).append('\n'); //$NON-NLS-1$
		buffer.append("\t SupportsEventAndReportHolding: ").append(supportsEventAndREportHolding).append('\n'); //$NON-NLS-1$
		buffer.append("\t MaxPriorityLevelSupported: ").append(maxPriorityLevelSupported).append('\n'); //$NON-NLS-1$
		buffer.append("\t ClientRequestOpSpecTimeout: ").append(clientRequestOpSpecTimeout).append('\n'); //$NON-NLS-1$
		buffer.append("\t MaxNumROSpecs: ").append(maxNumROSpecs).append('\n'); //$NON-NLS-1$
		buffer.append("\t MaxNumSpecsPerROSpec: ").append(maxNumSpecsPerROSpecs).append('\n'); //$NON-NLS-1$
		buffer.append("\t MaxNumInventoryParameterSpecsperAISpec: ").append(maxNumInventoryParameterSpecsperAISpec).append('\n'); //$NON-NLS-1$
		buffer.append("\t MaxNumAccessSpecs: ").append(maxNumAccessSpecs).append('\n'); //$NON-NLS-1$
		buffer.append("\t MaxNumOpSpecsPerAccessSpec: ").append(maxNumOpSpecsPerAccessSpec).append('\n'); //$NON-NLS-1$
		return buffer.toString();

	}

	/**
	 * Prints the country and standard codes, then walks the raw UHF map three levels deep; the UHF
	 * block is skipped entirely when the map is null.
	 */
	public String printRegulatoryCapabilities() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("RegulatoryCapabilities: \n");//$NON-NLS-1$
		buffer.append("\t CountryCode: ").append(countryCode).append('\n'); //$NON-NLS-1$
		buffer.append("\t CommunicationsStandard: ").append(communicationsStandard).append('\n'); //$NON-NLS-1$
		// Unlike printGeneralDeviceCapabilities, the transmit-power and hop-table loops below do
		// not skip null entries, so a null element throws NullPointerException.
		if (uHFBandCapabilities != null) {
			buffer.append("\tUHFBandCapabilities: \n");//$NON-NLS-1$
			List transmitPowerLevelTable = (List) uHFBandCapabilities
					.get("TransmitPowerLevelTableEntryParameter"); //$NON-NLS-1$
			// The header prints for any non-null list, even an empty one, and then no entry lines
			// follow it.
			if (transmitPowerLevelTable != null) {
				buffer.append("\t\tTransmitPowerLevelTable:\n");//$NON-NLS-1$
				for (int i = 0; i < transmitPowerLevelTable.size(); i++) {
					Map transmitPowerLevelTableEntry = (Map) transmitPowerLevelTable
							.get(i);
					Number index = (Number) transmitPowerLevelTableEntry
							.get("Index"); //$NON-NLS-1$
					Number transmitPowerValue = (Number) transmitPowerLevelTableEntry
							.get("TransmitPowerValue"); //$NON-NLS-1$
					buffer.append("\t\t\t Index: ").append(index).append('\n'); //$NON-NLS-1$
					buffer.append("\t\t\t\t transmitPowerValue: ").append(transmitPowerValue).append('\n'); //$NON-NLS-1$
				}
			}

			Map frequencyInformationParameter = (Map) uHFBandCapabilities
					.get("FrequencyInformationParameter"); //$NON-NLS-1$
			if (frequencyInformationParameter != null) {
				buffer.append("\t\tFrequencyInformation:\n");//$NON-NLS-1$
				// Hopping may be absent, and then it prints as "null".
				Boolean hopping = (Boolean) frequencyInformationParameter
						.get("Hopping"); //$NON-NLS-1$
				buffer.append("\t\t\t Hopping:").append(hopping).append('\n'); //$NON-NLS-1$
				List frequencyHopTableParameter = (List) frequencyInformationParameter
						.get("FrequencyHopTableParameter"); //$NON-NLS-1$
				if (frequencyHopTableParameter != null) {
					buffer.append("\t\t\t frequencyHopTable:\n");//$NON-NLS-1$
					// Each hop table prints its id, then its frequencies numbered from zero, for
					// example "Frequency#0: 100" for a first element of 100.
					for (int i = 0; i < frequencyHopTableParameter.size(); i++) {
						Map frequencyHopTableParameterEntry = (Map) frequencyHopTableParameter
								.get(i);
						Number hopTableId = (Number) frequencyHopTableParameterEntry
								.get("FrequencyHopTable_HopTableID"); //$NON-NLS-1$
						buffer.append("\t\t\t\t HopTableId: ").append(hopTableId).append('\n'); //$NON-NLS-1$
						List frequencys = (List) frequencyHopTableParameterEntry.get("Frequencys");//$NON-NLS-1$
						if (frequencys != null) {
							for (int j = 0; j < frequencys.size(); j++) {
								Number frequency = (Number) frequencys.get(j);
								buffer.append("\t\t\t\t\t Frequency#").append(j).append(": ").append(frequency).append('\n'); //$NON-NLS-1$
							}
						}

					}
				}
				// The fixed table is a single map rather than a list, so its frequencies sit one
				// tab shallower than hop-table frequencies.
				Map fixedFrequencyTableParameter = (Map) frequencyInformationParameter
						.get("FixedFrequencyTableParameter"); //$NON-NLS-1$
				if (fixedFrequencyTableParameter != null) {
					buffer.append("\t\t\t fixedFrequencyTable:\n");//$NON-NLS-1$
					List frequencys = (List) fixedFrequencyTableParameter.get("Frequencys");//$NON-NLS-1$
					if (frequencys != null) {
						for (int j = 0; j < frequencys.size(); j++) {
							Number frequency = (Number) frequencys.get(j);
							buffer.append("\t\t\t\t Frequency#").append(j).append(": ").append(frequency).append('\n'); //$NON-NLS-1$
						}
					}

				}

			}
			// This is a list of maps, each holding its own list of C1G2 mode entries, so two
			// nested loops are needed; null maps and null entries are skipped at both levels.
			List airProtocolUHFRFModeTableChoice = (List) uHFBandCapabilities
					.get("AirProtocolUHFRFModeTableChoice"); //$NON-NLS-1$
			if (airProtocolUHFRFModeTableChoice != null) {
				// The header prints whenever the choice list is non-null, even if no mode entries
				// follow.
				buffer.append("\t\tUHFC1G2RFModeTable:\n");//$NON-NLS-1$
				for (int i = 0; i < airProtocolUHFRFModeTableChoice.size(); i++) {
					Map airProtocolUHFRFModeTable = (Map) airProtocolUHFRFModeTableChoice
							.get(i);
					if (airProtocolUHFRFModeTable != null) {
						List c1g2UHFRFModeTableEntryParameter = (List) airProtocolUHFRFModeTable
								.get("C1G2UHFRFModeTableEntryParameter"); //$NON-NLS-1$
						if (c1g2UHFRFModeTableEntryParameter != null) {
							for (int j = 0; j < c1g2UHFRFModeTableEntryParameter
									.size(); j++) {
								Map c1g2UHFRFModeTableEntry = (Map) c1g2UHFRFModeTableEntryParameter
										.get(j);
								if (c1g2UHFRFModeTableEntry != null) {
									Number modeIdentifier = (Number) c1g2UHFRFModeTableEntry
											.get("ModeIdentifier"); //$NON-NLS-1$
									Boolean drValue = (Boolean) c1g2UHFRFModeTableEntry
											.get("DRValue"); //$NON-NLS-1$
									Boolean EPCHAGTCConformance = (Boolean) c1g2UHFRFModeTableEntry
											.get("EPCHAGTCConformance"); //$NON-NLS-1$
									Number MValue = (Number) c1g2UHFRFModeTableEntry
											.get("MValue"); //$NON-NLS-1$
									Number ForwardLinkModulation = (Number) c1g2UHFRFModeTableEntry
											.get("ForwardLinkModulation");//$NON-NLS-1$
									Number SpectralMaskIndicator = (Number) c1g2UHFRFModeTableEntry
											.get("SpectralMaskIndicator");//$NON-NLS-1$
									Number BDRValue = (Number) c1g2UHFRFModeTableEntry
											.get("BDRValue"); //$NON-NLS-1$
									Number PIEValue = (Number) c1g2UHFRFModeTableEntry
											.get("PIEValue"); //$NON-NLS-1$
									Number MinTariValue = (Number) c1g2UHFRFModeTableEntry
											.get("MinTariValue"); //$NON-NLS-1$
									Number MaxTariValue = (Number) c1g2UHFRFModeTableEntry
											.get("MaxTariValue"); //$NON-NLS-1$
									Number StepTariValue = (Number) c1g2UHFRFModeTableEntry
											.get("StepTariValue"); //$NON-NLS-1$
									// The mode identifier is printed one tab shallower than the
									// other ten values, so each mode reads as a group.
									buffer.append("\t\t\t ModeIdentifier:").append(modeIdentifier).append('\n'); //$NON-NLS-1$
									buffer.append("\t\t\t\t DRValue:").append(drValue).append('\n'); //$NON-NLS-1$
									buffer.append("\t\t\t\t EPCHAGTCConformance:").append(EPCHAGTCConformance).append('\n'); //$NON-NLS-1$
									buffer.append("\t\t\t\t MValue:").append(MValue).append('\n'); //$NON-NLS-1$
									buffer.append("\t\t\t\t ForwardLinkModulation:").append(ForwardLinkModulation).append('\n'); //$NON-NLS-1$
									buffer.append("\t\t\t\t SpectralMaskIndicator:").append(SpectralMaskIndicator).append('\n'); //$NON-NLS-1$
									buffer.append("\t\t\t\t BDRValue:").append(BDRValue).append('\n'); //$NON-NLS-1$
									buffer.append("\t\t\t\t PIEValue:").append(PIEValue).append('\n'); //$NON-NLS-1$
									buffer.append("\t\t\t\t MinTariValue:").append(MinTariValue).append('\n'); //$NON-NLS-1$
									buffer.append("\t\t\t\t MaxTariValue:").append(MaxTariValue).append('\n'); //$NON-NLS-1$
									buffer.append("\t\t\t\t StepTariValue:").append(StepTariValue).append('\n'); //$NON-NLS-1$

								}
							}
						}
					}
				}
			}

		}

		// Sections that had no data contribute only their headers, or nothing at all when the UHF
		// map is null.
		return buffer.toString();
	}
}
