package unnamed;

/** A background task reported to a WorkerListener. */
public interface WorkerTask {
}
