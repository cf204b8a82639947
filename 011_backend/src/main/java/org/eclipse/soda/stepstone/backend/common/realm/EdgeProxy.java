/*
 * Holds one edge's id, fixed at construction, and a target address that is null until setTarget is
 * called and is then read back unchanged. The communications passed in are dropped.
 */
package org.eclipse.soda.stepstone.backend.common.realm;

import org.eclipse.soda.stepstone.backend.service.communications.ICommunications;
import org.eclipse.soda.stepstone.backend.service.communications.IEdgeProxy;

public class EdgeProxy implements IEdgeProxy {
	private String edgeId;

	private String target;

	public EdgeProxy(String edgeId) {
		this.edgeId = edgeId;
	}

	public String getEdgeId() {
		return edgeId;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getTarget() {
		return target;
	}

	public void setDefaultCommunications(ICommunications communications) {
		// Not kept: nothing reads it.
	}
}
