package unnamed;

/** Receives callbacks from WorkerTask. */
public interface WorkerListener {

    /** Called when the task threw an error. */
    void onWorkerError(WorkerTask task, Error error);

    /** Called when the task threw an exception. */
    void onWorkerException(WorkerTask task, Exception error);
}
