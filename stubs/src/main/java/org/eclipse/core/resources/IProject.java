/*
 * Stand-in for the Eclipse IDE's workspace API (org.eclipse.core.resources.IProject): a subfolder of
 * the workspace root.
 */
package org.eclipse.core.resources;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IProject extends IResource {
	boolean isOpen();

	void open(IProgressMonitor monitor) throws CoreException;

	/**
	 * Returns the file or folder of that name in this project, or null when there is none.
	 */
	IResource findMember(String name);
}
