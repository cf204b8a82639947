package org.eclipse.soda.stepstone.backend.service.communications;

/**
 * Keeps the proxies of the edges that the backend talks to, by edge id.
 */
public interface IEdgeRegistryService {
	String SERVICE_NAME = IEdgeRegistryService.class.getName();

	void registerEdge(IEdgeProxy edge);

	/**
	 * Returns the proxy of the edge with that id, or null when none is registered.
	 */
	IEdgeProxy getEdgeProxy(String edgeId);
}
