package org.eclipse.soda.dk.script.service;

import java.util.Map;

/**
 * A script that tells whether the entries of a map pass a filter.
 */
public interface FilterScriptService {
	boolean evaluateFilter(Map variables);
}
