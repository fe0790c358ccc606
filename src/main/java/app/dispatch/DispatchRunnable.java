package app.dispatch;

import app.callback.TaskCallback;
import app.task.Task;
import app.task.TaskContinuation;
import app.taskapi.CompleteListener;

/**
 * Hands a completed task to the listener a TaskContinuation holds, on that continuation's executor:
 * kind 10 the completion listener, 11 the failure callback (the exception), 12 the success callback (the result).
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final TaskContinuation owner;
    public final Task task;

    public DispatchRunnable(int kind, TaskContinuation owner, Task task) {
        this.kind = kind;
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run() {
        Object listener;
        synchronized (owner.lock) {
            listener = owner.continuation;
        }
        if (listener == null) {
            return;
        }
        switch (kind) {
            case 10:
                ((CompleteListener) listener).onComplete(task);
                return;
            case 11:
                ((TaskCallback) listener).onResult(task.getException());
                return;
            default:
                ((TaskCallback) listener).onResult(task.getResult());
        }
    }
}
