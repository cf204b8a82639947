package com.ibm.esc.devicekit.tasks.example;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.types.FileSet;

import com.ibm.esc.devicekit.tasks.BundleIncludes;

/**
 * Builds a BundleIncludes through Ant's API on a folder made for it and prints the bundle
 * archives it lists: first from two filesets that both reach one archive, then from a single file.
 */
public class BundleIncludesExample {
	public static void main(String[] arguments) throws Exception {
		File folder = Files.createTempDirectory("bundles").toFile();
		String[] names = {"core.jar", "drivers.zip", "readme.txt", "lib/serial.jar", "lib/notes.xml"};
		for (int i = 0; i < names.length; i++) {
			File file = new File(folder, names[i]);
			file.getParentFile().mkdirs();
			file.createNewFile();
		}
		System.out.println("folder: " + folder);

		Project project = new Project();
		project.init();
		BundleIncludes includes = new BundleIncludes();
		FileSet everything = new FileSet();
		everything.setDir(folder);
		includes.addFileSet(everything);
		FileSet core = new FileSet();
		core.setDir(folder);
		core.setIncludes("core.jar");
		includes.addFileSet(core);
		print("from two filesets", includes.getIncludedFiles(project));

		BundleIncludes single = new BundleIncludes();
		single.setFile(new File(folder, "core.jar"));
		print("from one file", single.getIncludedFiles(project));
	}

	private static void print(String heading, Vector files) {
		System.out.println(heading + ":");
		for (int i = 0; i < files.size(); i++) {
			System.out.println("  " + files.get(i));
		}
	}
}
