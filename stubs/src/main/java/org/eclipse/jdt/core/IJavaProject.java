/*
 * Stand-in for the Eclipse IDE's Java model (org.eclipse.jdt.core.IJavaProject).
 */
package org.eclipse.jdt.core;

public interface IJavaProject extends IJavaElement {
	IPackageFragmentRoot[] getAllPackageFragmentRoots() throws JavaModelException;
}
