/*
 * Stand-in for the Eclipse IDE's Java model (org.eclipse.jdt.core.ICompilationUnit): a .java file
 * of a package.
 */
package org.eclipse.jdt.core;

public interface ICompilationUnit extends IJavaElement {
}
