/*
 * Stand-in for the Eclipse IDE's workspace API (org.eclipse.core.resources.IWorkspace).
 */
package org.eclipse.core.resources;

public interface IWorkspace {
	IWorkspaceRoot getRoot();
}
