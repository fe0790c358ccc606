package app.taskapi;

/**
 * A task's outcome as its listeners read it (the push SDK's task framework, app.task.Task): done with a
 * result, or failed with an exception.
 */
public abstract class AbstractTask {
    public abstract Exception getException();

    public abstract Object getResult();

    public abstract boolean isSuccessful();
}
