package org.eclipse.soda.dk.epcglobal.llrp.helper.taskmanager;

/**
 * A task run against an LLRP reader: executing it sends its request, and the listener is told
 * when the task has finished.
 */
public interface ITask {
	String getTaskName();

	/**
	 * Returns true when the given task does the same work as this one, so running both is not
	 * needed.
	 */
	boolean duplicateTask(ITask task);

	void execute(ITaskListener listener);
}
