/*
 * Stand-in for the Eclipse IDE's workspace API (org.eclipse.core.resources.IFolder): a folder of a
 * workspace project.
 */
package org.eclipse.core.resources;

public interface IFolder extends IResource {
	/**
	 * Returns the file or folder of that name in this folder, or null when there is none.
	 */
	IResource findMember(String name);
}
