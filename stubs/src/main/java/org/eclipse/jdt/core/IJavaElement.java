/*
 * Stand-in for the Eclipse IDE's Java model (org.eclipse.jdt.core.IJavaElement).
 */
package org.eclipse.jdt.core;

public interface IJavaElement {
	String getElementName();
}
