/*
 * Holds the outcome of an operation, a result or an exception, plus the TaskContinuation objects
 * waiting on it, with all of that state guarded by one lock object. Readers go through getResult,
 * getException and isSuccessful under the lock. addContinuation queues a continuation, or
 * dispatches it at once when completed is already true. notifyContinuations later dispatches the
 * queued ones in insertion order, and each TaskContinuation calls isSuccessful back to decide
 * whether its callback runs.
 */
package app.task;

import app.taskapi.AbstractTask;

import java.util.ArrayList;

public final class Task extends AbstractTask {
    public boolean completed;
    public ArrayList continuations;
    public Exception exception;
    /**
     * Guards completed, exception, result and continuations; every read and write here takes it.
     */
    public final Object lock = new Object();
    public Object result;

    public Task() {
        super();
        this.continuations = new ArrayList();
    }

    @Override
    public final Exception getException() {
        Object lock = this.lock;
        synchronized(lock) {
            return this.exception;
        }
    }

    @Override
    public final Object getResult() {
        Object result;
        Object lock = this.lock;
        synchronized(lock) {
            // The exception wins over any result and is rethrown wrapped, so callers only ever see
            // an unchecked exception.
            if(this.exception != null) {
                throw new RuntimeException(this.exception);
            }
            // Returns whatever is stored, null until assigned, even while completed is still
            // false.
            result = this.result;
        }
        return result;
    }

    @Override
    public final boolean isSuccessful() {
        Object lock = this.lock;
        synchronized(lock) {
            // Both conditions are needed: a task that completed with an exception reports false,
            // and so does one that has not completed.
            return this.completed && exception == null;
        }
    }

    // Queues the continuation, or runs it right away if the task is already completed
    public final void addContinuation(TaskContinuation continuation) {
        boolean completed;
        Object lock = this.lock;
        synchronized(lock) {
            synchronized(lock) {
                completed = this.completed;
            }
            if(!completed) {
                this.continuations.add(continuation);
            }
        }
        // The dispatch runs after the synchronized block, so the continuation does not start with
        // this task's lock held.
        if(completed) {
            continuation.dispatch(this);
        }
    }

    public final void notifyContinuations() {
        Object lock = this.lock;
        synchronized(lock) {
            // Each dispatch calls back into isSuccessful on the same lock, which works because
            // Java monitors are reentrant.
            for(Object continuation : this.continuations) {
                try {
                    ((TaskContinuation)continuation).dispatch(this);
                }catch(RuntimeException ex) {
                    // A throw ends the loop, so later continuations are not dispatched and the
                    // list is not cleared.
                    throw ex;
                }catch(Exception ex) {
                    // Checked exceptions are wrapped so the method needs no throws clause.
                    throw new RuntimeException(ex);
                }
            }
            // Reached only after every queued continuation was dispatched without throwing.
            this.continuations = null;
        }
    }
}
