/*
 * Pairs one callback with the executor it runs on and a kind that filters on the task's outcome.
 * Task hands itself to dispatch, which checks isSuccessful against the kind. On a match it submits
 * a DispatchRunnable carrying this continuation and the task, so the callback runs wherever the
 * executor runs its work.
 */
package app.task;

import app.battle.BattleStoreImpl;
import app.callback.TaskCallback;
import app.dispatch.DispatchRunnable;
import app.taskapi.CompleteListener;

public final class TaskContinuation {
    public final BattleStoreImpl executor;
    public final Object lock;
    /**
     * Typed Object because it holds either a TaskCallback or a CompleteListener, depending on the
     * constructor used.
     */
    public final Object continuation;
    // 0: runs on failure, 1: runs on success, 2: runs on every completion
    public final int kind;

    public TaskContinuation(BattleStoreImpl executor, TaskCallback continuation, int kind) {
        this.kind = kind;
        // Every kind stores the same three fields, so kind alone decides how dispatch behaves.
        switch (kind) {
        case 1:
            this.lock = new Object();
            this.continuation = continuation;
            this.executor = executor;
            break;
        default:
            this.lock = new Object();
            this.continuation = continuation;
            this.executor = executor;
            break;
        }
    }

    /**
     * Listener continuations always get kind 2 and run whatever the outcome.
     */
    public TaskContinuation(BattleStoreImpl executor, CompleteListener continuation) {
        this.kind = 2;
        this.lock = new Object();
        this.continuation = continuation;
        this.executor = executor;
    }

    public final void dispatch(Task task) {
        switch (kind) {
        case 0: {
            // Example: a task with an exception reports false here, so its callback is submitted;
            // a successful task returns without doing anything.
            if (!task.isSuccessful()) {
                executor.execute(new DispatchRunnable(11, this, task));
                return;
            }
            return;
        }
        case 1: {
            if (task.isSuccessful()) {
                executor.execute(new DispatchRunnable(12, this, task));
                return;
            }
            return;
        }
        // Kind 2, and any value other than 0 or 1, submits without checking the task's outcome.
        default:
            DispatchRunnable runnable = new DispatchRunnable(10, this, task);
            executor.execute(runnable);
            return;
        }
    }
}
