package org.eclipse.soda.sat.core.framework;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/**
 * Starts the OSGi framework embedded, configured as osgi/config.ini configures it, with the given
 * bundle folders installed and started.
 */
public final class EmbeddedFramework {
	private EmbeddedFramework() {
	}

	public static Framework start(String[] bundleFolders) throws Exception {
		Map configuration = new HashMap();
		configuration.put(Constants.FRAMEWORK_BOOTDELEGATION, "*");
		configuration.put("osgi.parentClassloader", "app");
		configuration.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("osgi").toString());
		configuration.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
		Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(configuration);
		// The framework makes its own context class loader the thread's; the test thread keeps its own.
		ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
		framework.start();
		Thread.currentThread().setContextClassLoader(contextClassLoader);
		for (int i = 0; i < bundleFolders.length; i++) {
			framework.getBundleContext().installBundle("reference:file:" + new File(bundleFolders[i]).getAbsolutePath()).start();
		}
		return framework;
	}

	public static void stop(Framework framework) throws Exception {
		framework.stop();
		framework.waitForStop(10000);
	}
}
