/*
 * Stand-in for the Equinox http helper's BundleEntryHttpContext, which no registry serves: an
 * HttpContext that serves the entries of a bundle and asks for no security.
 */
package org.eclipse.equinox.http.helper;

import java.net.URL;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.osgi.framework.Bundle;
import org.osgi.service.http.HttpContext;

public class BundleEntryHttpContext implements HttpContext {
	private Bundle bundle;

	public BundleEntryHttpContext(Bundle bundle) {
		this.bundle = bundle;
	}

	public boolean handleSecurity(HttpServletRequest request, HttpServletResponse response) {
		return true;
	}

	public URL getResource(String name) {
		return bundle.getEntry(name);
	}

	public String getMimeType(String name) {
		return null;
	}
}
