package org.eclipse.soda.stepstone.backend.service.communications;

/**
 * The backend's view of one edge: its id, the address its messages are sent to and the
 * communications that send them.
 */
public interface IEdgeProxy {
	String getEdgeId();

	void setTarget(String target);

	String getTarget();

	void setDefaultCommunications(ICommunications communications);
}
