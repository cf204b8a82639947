/*
 * Stand-in for the Eclipse IDE's Java model (org.eclipse.jdt.core.IPackageFragment): a folder of a
 * source folder.
 */
package org.eclipse.jdt.core;

public interface IPackageFragment extends IJavaElement {
	int getKind() throws JavaModelException;

	ICompilationUnit[] getCompilationUnits() throws JavaModelException;
}
