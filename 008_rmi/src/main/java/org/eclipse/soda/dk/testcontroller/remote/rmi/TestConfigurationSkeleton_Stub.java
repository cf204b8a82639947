/*
 * Client-side RMI stub for TestConfigurationSkeleton. Each interface method packs its arguments
 * into an array and calls ref.invoke with a reflected Method and a fixed method hash, and the
 * remote reference sends the call to the exported skeleton. Runtime exceptions and each method's
 * declared checked exceptions are rethrown as they come. Any other checked exception is wrapped in
 * UnexpectedException, a RemoteException, so it still fits every throws clause.
 */
package org.eclipse.soda.dk.testcontroller.remote.rmi;

import java.io.IOException;
import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Dictionary;

import org.eclipse.soda.dk.notification.service.NotificationService;
import org.eclipse.soda.dk.testagent.service.TestAgentService;
import org.osgi.framework.InvalidSyntaxException;

public final class TestConfigurationSkeleton_Stub extends RemoteStub implements RemoteTestConfigurationService, Remote {

	/**
	 * Must match between the client and server copies of this class, or deserializing the stub
	 * fails.
	 */
	private static final long serialVersionUID = 2L;
	private static Method createFactoryConfigurationMethod;
	private static Method createOrUpdateConfigurationMethod;
	private static Method deleteConfigurationsMethod;
	private static Method findTestsMethod;
	private static Method setNotificationServiceMethod;
	private static Method updateConfigurationsMethod;

	static {
		// Looks up every Method once by name and parameter types. A missing method or class fails
		// class initialization with NoSuchMethodError or NoClassDefFoundError, so the stub cannot
		// be loaded at all rather than failing on each call.
		try {
			Class configurationServiceType = Class.forName("org.eclipse.soda.dk.testcontroller.service.TestConfigurationService");
			createFactoryConfigurationMethod = configurationServiceType.getMethod("createFactoryConfiguration", new Class[]{java.lang.String.class, java.lang.String.class, java.util.Dictionary.class});
			createOrUpdateConfigurationMethod = configurationServiceType.getMethod("createOrUpdateConfiguration", new Class[]{java.lang.String.class, java.lang.String.class, java.util.Dictionary.class});
			deleteConfigurationsMethod = configurationServiceType.getMethod("deleteConfigurations", new Class[]{java.lang.String.class});
			findTestsMethod = configurationServiceType.getMethod("findTests", new Class[]{java.lang.String.class, java.lang.String.class});
			setNotificationServiceMethod = configurationServiceType.getMethod("setNotificationService", new Class[]{Class.forName("org.eclipse.soda.dk.notification.service.NotificationService")});
			updateConfigurationsMethod = configurationServiceType.getMethod("updateConfigurations", new Class[]{java.lang.String.class, java.util.Dictionary.class});
		} catch (NoSuchMethodException e) {
			throw new NoSuchMethodError("stub class initialization failed");
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	// constructors
	public TestConfigurationSkeleton_Stub(RemoteRef ref) {
		// Keeps the remote reference in RemoteStub's ref field, which every method below invokes
		// through.
		super(ref);
	}

	// methods from remote interfaces

	// implementation of createFactoryConfiguration(String, String, Dictionary)
	public void createFactoryConfiguration(String factoryPid, String bundleLocation, Dictionary configurationProperties) throws IOException {
		try {
			// The array order must follow the reflected parameter list, and the long is the method
			// hash the server matches, so changing a signature needs both updated. The Dictionary
			// and its values are serialized, so unserializable entries fail the call with a
			// marshalling IOException.
			ref.invoke(this, createFactoryConfigurationMethod, new Object[]{factoryPid, bundleLocation, configurationProperties}, 8210798134868452699L);
		} catch (RuntimeException e) {
			throw e;
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	// implementation of createOrUpdateConfiguration(String, String, Dictionary)
	public void createOrUpdateConfiguration(String pid, String bundleLocation, Dictionary configurationProperties) throws IOException {
		try {
			ref.invoke(this, createOrUpdateConfigurationMethod, new Object[]{pid, bundleLocation, configurationProperties}, -5408052362802639963L);
		} catch (RuntimeException e) {
			throw e;
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	// implementation of deleteConfigurations(String)
	public void deleteConfigurations(String filter) throws IOException, InvalidSyntaxException {
		try {
			ref.invoke(this, deleteConfigurationsMethod, new Object[]{filter}, -3045005852313036937L);
		} catch (RuntimeException e) {
			throw e;
		} catch (IOException e) {
			throw e;
		} catch (InvalidSyntaxException e) {
			// InvalidSyntaxException from the server's filter handling is passed on unwrapped.
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	// implementation of findTests(String, String)
	public TestAgentService[] findTests(String symbolicName, String className) throws IOException, InvalidSyntaxException {
		try {
			Object $result = ref.invoke(this, findTestsMethod, new Object[]{symbolicName, className}, -2579887970852220118L);
			// A result of another type throws ClassCastException, which the RuntimeException catch
			// rethrows unchanged.
			return (TestAgentService[]) $result;
		} catch (RuntimeException e) {
			throw e;
		} catch (IOException e) {
			throw e;
		} catch (InvalidSyntaxException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	// implementation of setNotificationService(NotificationService)
	public void setNotificationService(NotificationService notificationService) throws RemoteException {
		// Only RemoteException is declared here, so any other IOException from invoke is wrapped
		// in UnexpectedException.
		try {
			ref.invoke(this, setNotificationServiceMethod, new Object[]{notificationService}, 5431060905587454409L);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	// implementation of updateConfigurations(String, Dictionary)
	public void updateConfigurations(String filter, Dictionary configurationProperties) throws IOException, InvalidSyntaxException {
		try {
			ref.invoke(this, updateConfigurationsMethod, new Object[]{filter, configurationProperties}, 941947959733703395L);
		} catch (RuntimeException e) {
			throw e;
		} catch (IOException e) {
			throw e;
		} catch (InvalidSyntaxException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
}
