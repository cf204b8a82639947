/*
 * Stand-in for the Eclipse IDE's workspace (org.eclipse.core.resources.ResourcesPlugin), which
 * GenerateTask runs in. The workspace is a folder of the file system: the setting
 * "devicekit.workspace" names it (the current directory when unset), and each of its subfolders is
 * a project, always open.
 */
package org.eclipse.core.resources;

import java.io.File;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

public final class ResourcesPlugin {
	public static final String WORKSPACE_PROPERTY = "devicekit.workspace";

	private ResourcesPlugin() {
	}

	/**
	 * Unlike Eclipse, which keeps one workspace, this stub builds a new one on each call, reading
	 * "devicekit.workspace" again.
	 */
	public static IWorkspace getWorkspace() {
		final File root = new File(System.getProperty(WORKSPACE_PROPERTY, ".")).getAbsoluteFile().toPath().normalize().toFile();
		return new IWorkspace() {
			public IWorkspaceRoot getRoot() {
				return new IWorkspaceRoot() {
					public IProject getProject(String name) {
						return new Project(new File(root, name));
					}

					public IPath getLocation() {
						return Resource.path(root);
					}
				};
			}
		};
	}

	static IResource member(File file, Project project) {
		if (file.isDirectory()) {
			return new Folder(file, project);
		}
		return file.isFile() ? new WorkspaceFile(file, project) : null;
	}

	abstract static class Resource implements IResource {
		final File file;

		final Project project;

		Resource(File file, Project project) {
			this.file = file;
			this.project = project;
		}

		static IPath path(final File file) {
			return new IPath() {
				public File toFile() {
					return file;
				}
			};
		}

		public boolean exists() {
			return file.exists();
		}

		public String getName() {
			return file.getName();
		}

		public IPath getLocation() {
			return path(file);
		}

		public IProject getProject() {
			return project;
		}

		public IResource findMember(String name) {
			return member(new File(file, name), (Project) getProject());
		}

		public boolean equals(Object other) {
			return other != null && other.getClass() == getClass() && ((Resource) other).file.equals(file);
		}

		public int hashCode() {
			return file.hashCode();
		}
	}

	static class Project extends Resource implements IProject {
		Project(File file) {
			super(file, null);
		}

		public boolean exists() {
			return file.isDirectory();
		}

		public IProject getProject() {
			return this;
		}

		/**
		 * Unlike Eclipse, where an existing project can be closed, here every existing folder is
		 * open and open() only checks existence.
		 */
		public boolean isOpen() {
			return exists();
		}

		public void open(IProgressMonitor monitor) throws CoreException {
			if (!exists()) {
				throw new CoreException("Project " + getName() + " does not exist");
			}
		}
	}

	static class Folder extends Resource implements IFolder {
		Folder(File file, Project project) {
			super(file, project);
		}
	}

	static class WorkspaceFile extends Resource implements IFile {
		WorkspaceFile(File file, Project project) {
			super(file, project);
		}
	}
}
