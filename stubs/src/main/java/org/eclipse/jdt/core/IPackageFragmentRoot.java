/*
 * Stand-in for the Eclipse IDE's Java model (org.eclipse.jdt.core.IPackageFragmentRoot): a source
 * folder of a Java project.
 */
package org.eclipse.jdt.core;

public interface IPackageFragmentRoot extends IJavaElement {
	int K_SOURCE = 1;

	IJavaProject getJavaProject();

	IJavaElement[] getChildren() throws JavaModelException;
}
