package org.eclipse.soda.dk.script;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.soda.dk.script.service.FilterScriptService;
import org.eclipse.soda.dk.script.service.ScriptService;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.Wrapper;

/**
 * Creates scripts by type: "js" is JavaScript, run by Rhino, and "" is the simple language of
 * SimpleScript. Any other type has no language, so null is returned for it.
 */
public class ScriptManager {
	public static final String JAVASCRIPT_TYPE = "js"; //$NON-NLS-1$

	public static final String SIMPLE_TYPE = ""; //$NON-NLS-1$

	private static final ScriptManager INSTANCE = new ScriptManager();

	public static ScriptManager getInstance() {
		return INSTANCE;
	}

	public ScriptService createScript(String text, String type) {
		if (JAVASCRIPT_TYPE.equals(type)) {
			return new JavaScript(text);
		}
		return SIMPLE_TYPE.equals(type) ? new SimpleScript(text) : null;
	}

	/**
	 * A filter of the simple type is one parenthesised comparison, "(left = right)", of integer
	 * literals, quoted strings or variables; it passes when the text of both sides is equal.
	 */
	public FilterScriptService createFilterScript(String text, String type) {
		if (JAVASCRIPT_TYPE.equals(type)) {
			return new JavaScript(text);
		}
		return SIMPLE_TYPE.equals(type) ? new SimpleFilter(text) : null;
	}

	private static class JavaScript implements ScriptService, FilterScriptService {
		private final String text;

		JavaScript(String text) {
			this.text = text;
		}

		public Object evaluate(Map variables) {
			Context context = Context.enter();
			try {
				Scriptable scope = context.initStandardObjects();
				for (Iterator entries = variables.entrySet().iterator(); entries.hasNext();) {
					Map.Entry entry = (Map.Entry) entries.next();
					ScriptableObject.putProperty(scope, String.valueOf(entry.getKey()), Context.javaToJS(entry.getValue(), scope));
				}
				Object result = context.evaluateString(scope, text, "script", 1, null); //$NON-NLS-1$
				if (result instanceof Wrapper) {
					return ((Wrapper) result).unwrap();
				}
				if (result instanceof CharSequence) {
					return result.toString();
				}
				return result instanceof Undefined ? null : result;
			} finally {
				Context.exit();
			}
		}

		public boolean evaluateFilter(Map variables) {
			return Boolean.TRUE.equals(evaluate(variables));
		}
	}

	private static class SimpleFilter implements FilterScriptService {
		private final Object left;

		private final Object right;

		SimpleFilter(String text) {
			List tokens = new SimpleScript().getTokens(text);
			if (tokens.size() != 5 || !"(".equals(tokens.get(0)) || !"=".equals(tokens.get(2)) || !")".equals(tokens.get(4))) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				throw new IllegalArgumentException("Not a filter: " + text); //$NON-NLS-1$
			}
			left = tokens.get(1);
			right = tokens.get(3);
		}

		public boolean evaluateFilter(Map variables) {
			return text(left, variables).equals(text(right, variables));
		}

		private static String text(Object token, Map variables) {
			if (token instanceof Number) {
				return token.toString();
			}
			String name = (String) token;
			if (name.startsWith("\"")) { //$NON-NLS-1$
				return name.substring(1, name.length() - 1);
			}
			return String.valueOf(variables.get(name));
		}
	}
}
