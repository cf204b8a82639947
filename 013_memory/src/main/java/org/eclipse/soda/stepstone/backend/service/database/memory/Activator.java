/*
 * Registers one in-memory database service under the database service name, then runs the base
 * activation.
 */
package org.eclipse.soda.stepstone.backend.service.database.memory;

import org.eclipse.soda.sat.core.framework.BaseBundleActivator;
import org.eclipse.soda.stepstone.backend.service.database.IDatabaseService;

public class Activator extends BaseBundleActivator {
	protected void activate() {
		addExportedService(IDatabaseService.SERVICE_NAME,
				new MemoryDatabaseService(), null);
		super.activate();
	}
}
