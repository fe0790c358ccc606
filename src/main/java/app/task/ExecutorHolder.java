/*
 * Process-wide holder that computes pool sizes once from the processor count and owns a single
 * executor object.
 */
package app.task;

import app.battle.BattleStoreImpl;

public final class ExecutorHolder {
    public static final int corePoolSize;
    public static final ExecutorHolder instance;
    public static final int maxPoolSize;
    public final BattleStoreImpl executor = new BattleStoreImpl(1);
    
    // Pool sizes are derived from the number of available processors
    static {
        int processors = Runtime.getRuntime().availableProcessors();
        // With 4 processors this gives a core size of 5 and a maximum of 9.
        corePoolSize = processors + 1;
        maxPoolSize = processors * 2 + 1;
        // Assigned last, so both sizes are set before the constructor's field initializer runs.
        instance = new ExecutorHolder();
    }
}
