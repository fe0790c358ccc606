package executor;

/**
 * Lock settings of a seat as the room engine takes them: bit 1 the seat, bit 2 its video, bit 4 its audio.
 */
public final class ExecutorConfig {
    public final int lockFlags;

    public ExecutorConfig(int lockFlags) {
        this.lockFlags = lockFlags;
    }
}
