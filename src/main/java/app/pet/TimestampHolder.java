/*
 * View model subclass that stores in createdAt the wall-clock milliseconds at which each instance
 * was constructed.
 */
package app.pet;

import app.ui.compose.ActionViewModel;

public final class TimestampHolder extends ActionViewModel {
    public final long createdAt = System.currentTimeMillis();
}
