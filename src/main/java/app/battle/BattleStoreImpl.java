package app.battle;

import app.task.ExecutorHolder;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The executor the push SDK's tasks (app.task) hand their listeners to (kind 1, ExecutorHolder's): a
 * pool sized by ExecutorHolder's core and maximum sizes.
 */
public final class BattleStoreImpl implements Executor {
    public final int kind;
    private final ThreadPoolExecutor pool;

    public BattleStoreImpl(int kind) {
        this.kind = kind;
        this.pool = new ThreadPoolExecutor(ExecutorHolder.corePoolSize, ExecutorHolder.maxPoolSize, 1L,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    }

    @Override
    public void execute(Runnable command) {
        pool.execute(command);
    }
}
