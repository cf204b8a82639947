/*
 * Stand-in for the Eclipse IDE's workspace API (org.eclipse.core.runtime.IProgressMonitor), the type
 * of the monitor that IProject.open takes.
 */
package org.eclipse.core.runtime;

public interface IProgressMonitor {
}
