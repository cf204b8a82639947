/*
 * Stand-in for the Eclipse IDE's workspace API (org.eclipse.core.resources.IWorkspaceRoot): the
 * folder that holds the projects.
 */
package org.eclipse.core.resources;

import org.eclipse.core.runtime.IPath;

public interface IWorkspaceRoot {
	/**
	 * Returns the project of that name, whether or not it exists.
	 */
	IProject getProject(String name);

	IPath getLocation();
}
