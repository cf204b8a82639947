/*
 * Stand-in for the device kit's project utility (com.ibm.esc.devicekit.utility.ProjectUtil).
 */
package com.ibm.esc.devicekit.utility;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.JavaModelException;

public final class ProjectUtil {
	private ProjectUtil() {
	}

	/**
	 * Returns the compilation unit of the named type in the package, or null when it has none.
	 */
	public static ICompilationUnit findCompilationUnit(IPackageFragment fragment, String typeName) throws JavaModelException {
		ICompilationUnit[] units = fragment.getCompilationUnits();
		for (int i = 0; i < units.length; i++) {
			if (units[i].getElementName().equals(typeName + ".java")) {
				return units[i];
			}
		}
		return null;
	}
}
