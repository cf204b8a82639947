/*
 * Stand-in for the Eclipse IDE's workspace API (org.eclipse.core.resources.IFile): a file of a
 * workspace project.
 */
package org.eclipse.core.resources;

public interface IFile extends IResource {
}
