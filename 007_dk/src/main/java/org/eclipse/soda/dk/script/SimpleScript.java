/*
 * Evaluates a small integer language by tokenizing the text and then parsing it with a
 * recursive-descent parser that computes values as it goes. Precedence runs from assignment,
 * through a single == or > comparison, then << below + and -, then * and /, up to factors. The
 * parse methods share the token list, the cursor `next` and the variable map, and `evaluate`
 * resets all three on each call. It is synchronized so that concurrent calls cannot move one
 * shared cursor. Assignments go into a copy of the caller's map, so the caller's map is left
 * unchanged.
 */
package org.eclipse.soda.dk.script;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.soda.dk.script.service.ScriptService;

/**
 * A script in a simple language: statements ending in ";" of integer literals, variables from the
 * map, assignments with "=" and "+=" that later statements see, the operators + - * / and <<,
 * comparisons with == and > that give a Boolean, and parentheses. The result is the value of the
 * last statement. Text the language cannot parse makes evaluate throw IllegalArgumentException.
 */
public class SimpleScript implements ScriptService {
	/**
	 * These are matched before the single characters, so "==" and "+=" stay whole tokens. A lone
	 * "<" is in neither list and throws.
	 */
	private static final List TWO_CHARACTER_OPERATORS = Arrays.asList(new String[] {"==", "+=", "<<"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	private static final String OPERATORS = "+-*/=>();"; //$NON-NLS-1$

	/**
	 * Fixed at construction. An empty text has no statements, so evaluating it returns null.
	 */
	private String text;

	/**
	 * The cursor into `tokens`. Methods advance it only as they consume tokens.
	 */
	private List tokens;

	private int next;

	private Map variables;

	public SimpleScript() {
		this(""); //$NON-NLS-1$
	}

	public SimpleScript(String text) {
		this.text = text;
	}

	/**
	 * Splits text into tokens: a Long for each integer literal, and a String for each name,
	 * operator and quoted string (quotes included).
	 */
	public List getTokens(String text) {
		List result = new ArrayList();
		int index = 0;
		while (index < text.length()) {
			char c = text.charAt(index);
			int end = index + 1;
			if (Character.isWhitespace(c)) {
				index++;
				continue;
			} else if (Character.isDigit(c)) {
				// Only unsigned digit runs count as numbers: "12a" gives 12 and then the name "a".
				// A literal beyond the long range makes Long.valueOf throw NumberFormatException,
				// which is an IllegalArgumentException.
				while (end < text.length() && Character.isDigit(text.charAt(end))) {
					end++;
				}
				result.add(Long.valueOf(text.substring(index, end)));
				index = end;
				// The literal is already added, so the loop must skip the String add below.
				continue;
			} else if (Character.isJavaIdentifierStart(c)) {
				while (end < text.length() && Character.isJavaIdentifierPart(text.charAt(end))) {
					end++;
				}
			} else if (c == '"') {
				// indexOf gives -1 when there is no closing quote, which makes `end` 0. With
				// "\"ab\"" at index 0, `end` is 4 and the token keeps both quotes.
				end = text.indexOf('"', index + 1) + 1;
				if (end == 0) {
					throw new IllegalArgumentException("Unterminated string in " + text); //$NON-NLS-1$
				}
			} else if (index + 1 < text.length() && TWO_CHARACTER_OPERATORS.contains(text.substring(index, index + 2))) {
				end = index + 2;
			} else if (OPERATORS.indexOf(c) < 0) {
				throw new IllegalArgumentException("Unexpected character '" + c + "' in " + text); //$NON-NLS-1$ //$NON-NLS-2$
			}
			result.add(text.substring(index, end));
			index = end;
		}
		return result;
	}

	public synchronized Object evaluate(Map map) {
		tokens = getTokens(text);
		next = 0;
		variables = new HashMap(map);
		Object result = null;
		// Every statement must end in ";", so "2 + 3" throws. The result is the value of the last
		// statement.
		while (next < tokens.size()) {
			result = statement();
			expect(";"); //$NON-NLS-1$
		}
		return result;
	}

	private Object statement() {
		// This looks ahead two tokens without consuming any, so a name that is not followed by =
		// or += is parsed again as an expression.
		if (next + 1 < tokens.size() && isName(tokens.get(next))) {
			Object operator = tokens.get(next + 1);
			if ("=".equals(operator) || "+=".equals(operator)) { //$NON-NLS-1$ //$NON-NLS-2$
				String name = (String) tokens.get(next);
				next += 2;
				// The right side is one expression, so in "a = 1 = 2;" the second "=" fails
				// evaluate's ";" check.
				Object value = expression();
				if ("+=".equals(operator)) { //$NON-NLS-1$
					// The variable must already exist and both sides must be numbers: with a = 3,
					// "a += 2" stores 5.
					value = Long.valueOf(number(variable(name)) + number(value));
				}
				variables.put(name, value);
				return value;
			}
		}
		return expression();
	}

	private Object expression() {
		Object left = shift();
		// Only one comparison is allowed. Its Boolean result leaves any second "==" for evaluate's
		// ";" check, which throws.
		if (accept("==")) { //$NON-NLS-1$
			Object right = shift();
			// Numbers compare by long value, so an Integer 3 equals a Long 3. Other values use a
			// null-safe equals.
			if (left instanceof Number && right instanceof Number) {
				return Boolean.valueOf(number(left) == number(right));
			}
			return Boolean.valueOf(left == null ? right == null : left.equals(right));
		}
		if (accept(">")) { //$NON-NLS-1$
			return Boolean.valueOf(number(left) > number(shift()));
		}
		return left;
	}

	private Object shift() {
		Object value = sum();
		// The shift is left-associative and binds looser than +: "1 << 1 + 1" is 4. Java uses only
		// the low six bits of the count.
		while (accept("<<")) { //$NON-NLS-1$
			value = Long.valueOf(number(value) << number(sum()));
		}
		return value;
	}

	private Object sum() {
		Object value = product();
		while (true) {
			if (accept("+")) { //$NON-NLS-1$
				value = Long.valueOf(number(value) + number(product()));
			} else if (accept("-")) { //$NON-NLS-1$
				value = Long.valueOf(number(value) - number(product()));
			} else {
				return value;
			}
		}
	}

	private Object product() {
		Object value = factor();
		while (true) {
			if (accept("*")) { //$NON-NLS-1$
				value = Long.valueOf(number(value) * number(factor()));
			} else if (accept("/")) { //$NON-NLS-1$
				// This is truncating long division: 7 / 2 is 3 and -7 / 2 is -3. A zero divisor
				// throws ArithmeticException.
				value = Long.valueOf(number(value) / number(factor()));
			} else {
				return value;
			}
		}
	}

	private Object factor() {
		if (next >= tokens.size()) {
			throw new IllegalArgumentException("Unexpected end of " + text); //$NON-NLS-1$
		}
		Object token = tokens.get(next++);
		if (token instanceof Long) {
			return token;
		}
		if ("(".equals(token)) { //$NON-NLS-1$
			Object value = expression();
			expect(")"); //$NON-NLS-1$
			return value;
		}
		if ("-".equals(token)) { //$NON-NLS-1$
			// Unary minus takes a factor, so "-2 * 3" is (-2) * 3 and "--3" is 3.
			return Long.valueOf(-number(factor()));
		}
		if (isName(token)) {
			return variable((String) token);
		}
		throw new IllegalArgumentException("Unexpected '" + token + "' in " + text); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private Object variable(String name) {
		// containsKey lets a variable mapped to null exist and yield null.
		if (!variables.containsKey(name)) {
			throw new IllegalArgumentException("Unknown variable " + name + " in " + text); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return variables.get(name);
	}

	private long number(Object value) {
		if (!(value instanceof Number)) {
			throw new IllegalArgumentException("Not a number: " + value + " in " + text); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// Booleans and strings are rejected above. A Double is truncated, so 3.5 gives 3.
		return ((Number) value).longValue();
	}

	private static boolean isName(Object token) {
		// Every token is at least one character long, so charAt(0) is in range. Quoted strings
		// start with '"' and are not names.
		return token instanceof String && Character.isJavaIdentifierStart(((String) token).charAt(0));
	}

	private boolean accept(String operator) {
		if (next < tokens.size() && operator.equals(tokens.get(next))) {
			next++;
			return true;
		}
		return false;
	}

	private void expect(String operator) {
		if (!accept(operator)) {
			throw new IllegalArgumentException("Expected '" + operator + "' in " + text); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
}
