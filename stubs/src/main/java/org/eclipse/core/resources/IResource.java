/*
 * Stand-in for the Eclipse IDE's workspace API (org.eclipse.core.resources.IResource), backed by the
 * file system: only what GenerateTask and the generator stand-in call.
 */
package org.eclipse.core.resources;

import org.eclipse.core.runtime.IPath;

public interface IResource {
	boolean exists();

	String getName();

	IPath getLocation();

	IProject getProject();
}
