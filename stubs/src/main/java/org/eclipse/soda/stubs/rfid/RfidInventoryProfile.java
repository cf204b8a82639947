/*
 * Stand-in for the RFID inventory profile, the component that the test agent tests. Each
 * aggregation period of AGGREGATION_CYCLES cycles it publishes one tag reading report for each tag
 * read in the period (duplicate reads are filtered out), then the period's aggregation report.
 * Each reading report carries the outcome of the profile's tag reading, tag aggregating and
 * duplicate filtering expressions, evaluated on the reading with the filter scripts.
 */
package org.eclipse.soda.stubs.rfid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.soda.dk.rfid.inventory.profile.ExpressionFilterResults;
import org.eclipse.soda.dk.rfid.inventory.with.gpio.profile.test.agent.RfidInventoryWithGpioProfileAbstractTestCase;
import org.eclipse.soda.dk.script.ScriptManager;
import org.eclipse.soda.dk.script.service.FilterScriptService;

public class RfidInventoryProfile extends SimulatedProfile {
	public static final int AGGREGATION_CYCLES = 5;

	private final FilterScriptService tagReadingExpression = ScriptManager.getInstance().createFilterScript("(antenna = 1)", ""); //$NON-NLS-1$ //$NON-NLS-2$

	private final FilterScriptService tagAggregatingExpression = ScriptManager.getInstance().createFilterScript("(readerId = \"" //$NON-NLS-1$
			+ SimulatedRfidReader.READER_ID + "\")", ""); //$NON-NLS-1$ //$NON-NLS-2$

	private final FilterScriptService duplicateFilteringExpression = ScriptManager.getInstance().createFilterScript("count >= 1;", "js"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * The tags read in this period, each with its first and last read time and its read count.
	 */
	private Map period = new LinkedHashMap();

	private int cycles;

	public RfidInventoryProfile() {
		super(RfidInventoryWithGpioProfileAbstractTestCase.INVENTORY_PROFILE);
	}

	protected void cycle() {
		long now = System.currentTimeMillis();
		for (Iterator tags = reader.readTags().iterator(); tags.hasNext();) {
			Object tag = tags.next();
			long[] reads = (long[]) period.get(tag);
			if (reads == null) {
				reads = new long[] {now, now, 0};
				period.put(tag, reads);
			}
			reads[1] = now;
			reads[2]++;
		}
		if (++cycles % AGGREGATION_CYCLES == 0) {
			for (Iterator entries = period.entrySet().iterator(); entries.hasNext();) {
				Map.Entry entry = (Map.Entry) entries.next();
				long[] reads = (long[]) entry.getValue();
				Map reading = new HashMap();
				reading.put(RfidInventoryWithGpioProfileAbstractTestCase.TAG_ID, entry.getKey());
				reading.put(RfidInventoryWithGpioProfileAbstractTestCase.ANTENNA, Integer.valueOf(1));
				reading.put(RfidInventoryWithGpioProfileAbstractTestCase.COUNT, Long.valueOf(reads[2]));
				reading.put(RfidInventoryWithGpioProfileAbstractTestCase.READER_ID, SimulatedRfidReader.READER_ID);
				reading.put(RfidInventoryWithGpioProfileAbstractTestCase.TIMESTAMP_FIRST, Long.valueOf(reads[0]));
				reading.put(RfidInventoryWithGpioProfileAbstractTestCase.TIMESTAMP_LAST, Long.valueOf(reads[1]));
				Map extensions = new HashMap();
				extensions.put("peakRSSI", Integer.valueOf(-50)); //$NON-NLS-1$
				reading.put(RfidInventoryWithGpioProfileAbstractTestCase.DATA_EXTENSIONS, extensions);
				ExpressionFilterResults results = new ExpressionFilterResults();
				results.setTagReadingLdapFilterNotNull(true);
				results.setTagReadingLdapFilter(tagReadingExpression.evaluateFilter(reading));
				results.setTagAggregatingLdapFilterNotNull(true);
				results.setTagAggregatingLdapFilter(tagAggregatingExpression.evaluateFilter(reading));
				results.setDuplicateFilteringLdapFilterNotNull(true);
				results.setDuplicateFilteringLdapFilter(duplicateFilteringExpression.evaluateFilter(reading));
				reading.put(RfidInventoryWithGpioProfileAbstractTestCase.FILTER_RESULTS, results);
				publish(RfidInventoryWithGpioProfileAbstractTestCase.TAG_READING, reading);
			}
			publish(RfidInventoryWithGpioProfileAbstractTestCase.TAG_AGGREGATION, RfidInventoryWithGpioProfileAbstractTestCase.AGGREGATE,
					new ArrayList(period.keySet()));
			period.clear();
		}
	}
}
