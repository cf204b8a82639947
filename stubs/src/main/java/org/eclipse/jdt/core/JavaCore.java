/*
 * Stand-in for the Eclipse IDE's Java model (org.eclipse.jdt.core.JavaCore), backed by the file
 * system: a project's Java model has its "src" folder as its one source folder, each folder under
 * it is a package and each .java file in a package a compilation unit.
 */
package org.eclipse.jdt.core;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;

public final class JavaCore {
	private JavaCore() {
	}

	public static IJavaProject create(final IProject project) {
		return new JavaProject(project);
	}

	static class JavaProject implements IJavaProject {
		final IProject project;

		JavaProject(IProject project) {
			this.project = project;
		}

		public String getElementName() {
			return project.getName();
		}

		/**
		 * Unlike Eclipse, which takes roots from the project's classpath, libraries included, this
		 * stub gives only the "src" folder, or none when it is missing.
		 */
		public IPackageFragmentRoot[] getAllPackageFragmentRoots() {
			final File source = new File(project.getLocation().toFile(), "src");
			if (!source.isDirectory()) {
				return new IPackageFragmentRoot[0];
			}
			return new IPackageFragmentRoot[] {new IPackageFragmentRoot() {
				public String getElementName() {
					return source.getName();
				}

				public IJavaProject getJavaProject() {
					return JavaProject.this;
				}

				public IJavaElement[] getChildren() {
					List packages = new ArrayList();
					addPackages(source, "", packages);
					return (IJavaElement[]) packages.toArray(new IJavaElement[packages.size()]);
				}
			}};
		}

		public boolean equals(Object other) {
			return other instanceof JavaProject && ((JavaProject) other).project.equals(project);
		}

		public int hashCode() {
			return project.hashCode();
		}
	}

	static void addPackages(final File folder, final String name, List packages) {
		packages.add(new IPackageFragment() {
			public String getElementName() {
				return name;
			}

			public int getKind() {
				return IPackageFragmentRoot.K_SOURCE;
			}

			public ICompilationUnit[] getCompilationUnits() {
				List units = new ArrayList();
				File[] files = folder.listFiles();
				for (int i = 0; i < files.length; i++) {
					final String unitName = files[i].getName();
					if (files[i].isFile() && unitName.endsWith(".java")) {
						units.add(new ICompilationUnit() {
							public String getElementName() {
								return unitName;
							}
						});
					}
				}
				return (ICompilationUnit[]) units.toArray(new ICompilationUnit[units.size()]);
			}
		});
		File[] files = folder.listFiles();
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory()) {
				addPackages(files[i], name.length() == 0 ? files[i].getName() : name + "." + files[i].getName(), packages);
			}
		}
	}
}
