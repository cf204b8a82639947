package org.eclipse.soda.dk.parameter;

import java.util.BitSet;
import java.util.Map;

import org.eclipse.soda.dk.parameter.service.ParameterService;

/**
 * Parameters encoded one after another. With an empty key they take their values from the map
 * they are given, otherwise from the map found in it under the key.
 */
public class MapParameter implements ParameterService {
	private String key;

	private ParameterService[] parameters;

	public MapParameter(String key, ParameterService[] parameters) {
		this.key = key;
		this.parameters = parameters;
	}

	public ParameterService[] getParameters() {
		return parameters;
	}

	public int encode(BitSet bits, int start, int position, Map values) {
		Map own = key.length() == 0 ? values : (Map) values.get(key);
		for (int i = 0; i < parameters.length; i++) {
			position = parameters[i].encode(bits, start, position, own);
		}
		return position;
	}
}
