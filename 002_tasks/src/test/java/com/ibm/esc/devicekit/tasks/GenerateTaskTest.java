/*
 * Runs the generate task in a fresh Ant project against a temporary folder set as the workspace
 * location. It checks the messages the task logs at info level or above for each cml file, and the
 * build error for a folder that is neither a project nor the workspace.
 */
package com.ibm.esc.devicekit.tasks;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

import org.apache.tools.ant.BuildEvent;
import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.DefaultLogger;
import org.apache.tools.ant.Project;
import org.eclipse.core.resources.ResourcesPlugin;

public class GenerateTaskTest extends TestCase {
	private File workspace;

	private List messages = new ArrayList();

	protected void setUp() throws Exception {
		workspace = Files.createTempDirectory("workspace").toFile();
		// Makes the temporary folder the workspace; tearDown clears the property so later tests
		// see no stale location.
		System.setProperty(ResourcesPlugin.WORKSPACE_PROPERTY, workspace.getPath());
	}

	protected void tearDown() {
		System.clearProperty(ResourcesPlugin.WORKSPACE_PROPERTY);
	}

	private void write(String path, String text) throws Exception {
		File file = new File(workspace, path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes("UTF-8"));
	}

	private void generate(File srcProject) {
		Project project = new Project();
		project.init();
		project.addBuildListener(new DefaultLogger() {
			public void messageLogged(BuildEvent event) {
				// Ant priorities grow less urgent as numbers rise, so this keeps info, warning and
				// error messages and leaves verbose and debug output out of the counts.
				if (event.getPriority() <= Project.MSG_INFO) {
					messages.add(event.getMessage());
				}
			}
		});
		GenerateTask task = new GenerateTask();
		task.setProject(project);
		task.setSrcProject(srcProject);
		task.execute();
	}

	public void testGeneratesEachCmlFileOfTheProject() throws Exception {
		write("sensor/src/sensor.cml", "<cml><device id=\"sensor\"/></cml>");
		write("sensor/model/meter.cml", "<cml/>");

		generate(new File(workspace, "sensor"));

		// Paths in the messages are relative to the project given as srcProject, here sensor.
		assertTrue(messages.contains("Generated java from src/sensor.cml"));
		assertTrue(messages.contains("Generated java from model/meter.cml"));
	}

	public void testBranches() throws Exception {
		write("sensor/bin/sensor.cml", "<cml/>");
		write("sensor/broken.cml", "<cml><device></cml>");
		write("sensor/notes.txt", "<cml/>");
		write("sensor/src/sensor.cml", "<cml/>");

		generate(workspace);

		// Only two messages: the cml under bin gives none, notes.txt is not a cml file, and the
		// malformed broken.cml logs a failure without ending the build.
		assertEquals(2, messages.size());
		assertTrue(messages.contains("Could not generate: broken.cml"));
		// With the workspace as srcProject, paths are relative to the workspace and so include the
		// project folder.
		assertTrue(messages.contains("Generated java from sensor/src/sensor.cml"));
		try {
			generate(new File(workspace, "sensor/src"));
			fail("a folder that is neither project nor workspace must fail the build");
		} catch (BuildException expected) {
			assertEquals("The srcProject attribute must be either a project or the workspace", expected.getMessage());
		}
	}
}
