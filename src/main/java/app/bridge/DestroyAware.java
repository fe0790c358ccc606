package app.bridge;

/**
 * A callback holder handed to an engine call; told when the engine bridge is gone before it answered.
 */
public interface DestroyAware {
    void onDestroy();
}
