/*
 * Checks that the included files of several file sets are the jar and zip archives under their
 * folder, subfolders included. Each file is listed once even when the file sets overlap, and a
 * single file given through setFile is returned as is, whatever its extension.
 */
package com.ibm.esc.devicekit.tasks;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import junit.framework.TestCase;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.types.FileSet;

public class BundleIncludesTest extends TestCase {

	public void testListsArchivesOfTheFilesetsOnceOrTheSingleFile() throws Exception {
		File folder = Files.createTempDirectory("bundles").toFile();
		new File(folder, "lib").mkdir();
		String[] names = {"a.jar", "b.zip", "c.txt", "lib/d.jar"};
		for (int i = 0; i < names.length; i++) {
			new File(folder, names[i]).createNewFile();
		}
		Project project = new Project();
		BundleIncludes includes = new BundleIncludes();
		FileSet all = new FileSet();
		all.setDir(folder);
		includes.addFileSet(all);
		FileSet again = new FileSet();
		again.setDir(folder);
		again.setIncludes("a.jar");
		includes.addFileSet(again);

		Vector files = includes.getIncludedFiles(project);
		// Three files: a.jar is listed once although both file sets match it, and c.txt is left
		// out because it is not an archive.
		assertEquals(3, files.size());
		assertTrue(files.contains(new File(folder, "a.jar")));
		assertTrue(files.contains(new File(folder, "b.zip")));
		assertTrue(files.contains(new File(folder, "lib/d.jar")));

		BundleIncludes single = new BundleIncludes();
		single.setFile(new File(folder, "c.txt"));
		assertEquals(new File(folder, "c.txt"), single.getIncludedFiles(project).get(0));
	}
}
