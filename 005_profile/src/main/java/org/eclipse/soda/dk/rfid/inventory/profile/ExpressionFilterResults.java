/*
 * Holds six boolean flags, paired by name for duplicate filtering, tag aggregating and tag
 * reading, each read and written only through its own getter and setter with no checks. All start
 * false, and nothing is synchronized, so threads sharing an instance must coordinate themselves.
 */
package org.eclipse.soda.dk.rfid.inventory.profile;

public class ExpressionFilterResults {
	/**
	 * No setter touches a value flag's NotNull partner, so the two can disagree, for example this
	 * one true and its partner false.
	 */
	private boolean duplicateFilteringLdapFilter;
	private boolean tagAggregatingLdapFilter;
	private boolean tagReadingLdapFilter;
	private boolean duplicateFilteringLdapFilterNotNull;
	private boolean tagAggregatingLdapFilterNotNull;
	private boolean tagReadingLdapFilterNotNull;

	public boolean isDuplicateFilteringLdapFilter() {
		return this.duplicateFilteringLdapFilter;
	}

	public boolean isDuplicateFilteringLdapFilterNotNull() {
		return this.duplicateFilteringLdapFilterNotNull;
	}

	public boolean isTagAggregatingLdapFilter() {
		return this.tagAggregatingLdapFilter;
	}

	public boolean isTagAggregatingLdapFilterNotNull() {
		return this.tagAggregatingLdapFilterNotNull;
	}

	public boolean isTagReadingLdapFilter() {
		return this.tagReadingLdapFilter;
	}

	public boolean isTagReadingLdapFilterNotNull() {
		return this.tagReadingLdapFilterNotNull;
	}

	/**
	 * Like every setter here, this overwrites one field and leaves the other five unchanged.
	 */
	public void setDuplicateFilteringLdapFilter(boolean duplicateFilteringLdapFilter) {
		this.duplicateFilteringLdapFilter = duplicateFilteringLdapFilter;
	}

	public void setDuplicateFilteringLdapFilterNotNull(boolean duplicateFilteringLdapFilterNotNull) {
		this.duplicateFilteringLdapFilterNotNull = duplicateFilteringLdapFilterNotNull;
	}

	public void setTagAggregatingLdapFilter(boolean tagAggregatingLdapFilter) {
		this.tagAggregatingLdapFilter = tagAggregatingLdapFilter;
	}

	public void setTagAggregatingLdapFilterNotNull(boolean tagAggregatingLdapFilterNotNull) {
		this.tagAggregatingLdapFilterNotNull = tagAggregatingLdapFilterNotNull;
	}

	public void setTagReadingLdapFilter(boolean tagReadingLdapFilter) {
		this.tagReadingLdapFilter = tagReadingLdapFilter;
	}

	/**
	 * Passing false restores the default that a new instance has.
	 */
	public void setTagReadingLdapFilterNotNull(boolean tagReadingLdapFilterNotNull) {
		this.tagReadingLdapFilterNotNull = tagReadingLdapFilterNotNull;
	}
}
