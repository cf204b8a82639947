package org.eclipse.soda.dk.script.service;

import java.util.Map;

/**
 * A script whose variables are the entries of a map and whose result is the value of its last
 * statement.
 */
public interface ScriptService {
	Object evaluate(Map variables);
}
