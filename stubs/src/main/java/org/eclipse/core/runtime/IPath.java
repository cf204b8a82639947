/*
 * Stand-in for the Eclipse IDE's workspace API (org.eclipse.core.runtime.IPath), which GenerateTask
 * runs in: only what the task calls.
 */
package org.eclipse.core.runtime;

import java.io.File;

public interface IPath {
	File toFile();
}
