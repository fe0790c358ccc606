package app.taskapi;

/** Told when a task completes, whether it succeeded or failed. */
public interface CompleteListener {
    void onComplete(AbstractTask task);
}
