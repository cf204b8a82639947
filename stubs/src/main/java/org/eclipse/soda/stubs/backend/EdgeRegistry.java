/*
 * Stand-in for the backend's edge registry, which is not here: it keeps the edge proxies by edge
 * id.
 */
package org.eclipse.soda.stubs.backend;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.soda.stepstone.backend.service.communications.IEdgeProxy;
import org.eclipse.soda.stepstone.backend.service.communications.IEdgeRegistryService;

public class EdgeRegistry implements IEdgeRegistryService {
	private Map edges = new HashMap();

	public synchronized void registerEdge(IEdgeProxy edge) {
		edges.put(edge.getEdgeId(), edge);
	}

	public synchronized IEdgeProxy getEdgeProxy(String edgeId) {
		return (IEdgeProxy) edges.get(edgeId);
	}
}
