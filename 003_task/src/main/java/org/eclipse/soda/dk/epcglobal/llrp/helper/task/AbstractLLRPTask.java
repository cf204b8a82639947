package org.eclipse.soda.dk.epcglobal.llrp.helper.task;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.eclipse.soda.dk.command.service.CommandService;
import org.eclipse.soda.dk.epcglobal.llrp.helper.taskmanager.ITask;
import org.eclipse.soda.dk.epcglobal.llrp.helper.taskmanager.ITaskListener;
import org.eclipse.soda.dk.signal.service.SignalListener;
import org.eclipse.soda.dk.signal.service.SignalService;
import org.eclipse.soda.sat.core.util.LogUtility;

/**
 * Base of the LLRP tasks: executing a task sends its command with its parameters to the reader,
 * and each message that then arrives on the task's signal reaches handleResponse until the task
 * notifies its listener that it has finished. When it has not finished within its timeout after
 * execute, it stops listening and tells its listener so, with the status TIMEOUT_STATUS.
 */
public abstract class AbstractLLRPTask implements ITask, SignalListener {
	/**
	 * The setting that holds the highest log level written (1 error, 2 warning, 3 info, 4 debug).
	 */
	public static final String LOG_LEVEL_PROPERTY = "org.eclipse.soda.dk.epcglobal.llrp.loglevel"; //$NON-NLS-1$

	public static final long DEFAULT_TIMEOUT = 5000;

	/**
	 * The status a task reports when no response finished it within its timeout.
	 */
	public static final int TIMEOUT_STATUS = 0;

	private static final Timer TIMER = new Timer("LLRP task timeouts", true); //$NON-NLS-1$

	private CommandService command;

	private Map parameters;

	private SignalService signal;

	private long timeout;

	private ITaskListener listener;

	private TimerTask timeoutTask;

	public AbstractLLRPTask(CommandService command, Map parameters, SignalService signal) {
		this(command, parameters, signal, DEFAULT_TIMEOUT);
	}

	public AbstractLLRPTask(CommandService command, Map parameters, SignalService signal, long timeout) {
		this.command = command;
		this.parameters = parameters;
		this.signal = signal;
		this.timeout = timeout;
	}

	public void execute(ITaskListener listener) {
		synchronized (this) {
			this.listener = listener;
			if (timeoutTask != null) {
				timeoutTask.cancel();
			}
			timeoutTask = new TimerTask() {
				public void run() {
					synchronized (AbstractLLRPTask.this) {
						if (timeoutTask == this) {
							notifyListener(getTaskName(), TIMEOUT_STATUS, null);
						}
					}
				}
			};
			TIMER.schedule(timeoutTask, timeout);
		}
		signal.removeSignalListener(this);
		signal.addSignalListener(this);
		command.execute(parameters);
	}

	public SignalService getSignal() {
		return signal;
	}

	public abstract void handleResponse(SignalService source, Object timestamp, Object message);

	public void signalOccurred(SignalService source, Object timestamp, Object data) {
		handleResponse(source, timestamp, data);
	}

	/**
	 * Returns true when the response's LLRP status holds the status code of success, 0.
	 */
	protected boolean successInLLRPStatus(Map message) {
		Object status = message.get("LLRPStatusParameter"); //$NON-NLS-1$
		if (!(status instanceof Map)) {
			return false;
		}
		Object code = ((Map) status).get("StatusCode"); //$NON-NLS-1$
		return code instanceof Number && ((Number) code).intValue() == 0;
	}

	protected boolean isLogging(int level) {
		return level <= Integer.getInteger(LOG_LEVEL_PROPERTY, 3).intValue();
	}

	protected void log(int level, String text) {
		if (!isLogging(level)) {
			return;
		}
		if (level <= 1) {
			LogUtility.logError(text, null);
		} else if (level == 2) {
			LogUtility.logWarning(text, null);
		} else if (level == 3) {
			LogUtility.logInfo(text);
		} else {
			LogUtility.logDebug(text);
		}
	}

	/**
	 * Tells the task's listener that the task has finished; the task stops listening to its
	 * signal.
	 */
	protected synchronized void notifyListener(String taskName, int status, Object message) {
		if (timeoutTask != null) {
			timeoutTask.cancel();
			timeoutTask = null;
		}
		signal.removeSignalListener(this);
		if (listener != null) {
			listener.taskFinished(taskName, status, message);
		}
	}
}
