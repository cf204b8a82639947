package org.eclipse.soda.dk.epcglobal.llrp.helper.taskmanager;

/**
 * Told by a task when it has finished, with its status and the message that finished it.
 */
public interface ITaskListener {
	void taskFinished(String taskName, int status, Object message);
}
