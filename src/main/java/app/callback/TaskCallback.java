package app.callback;

/** Told one outcome of a task: its result on success, or its exception on failure (app.task.TaskContinuation kinds 1 and 0). */
public interface TaskCallback {
    void onResult(Object value);
}
