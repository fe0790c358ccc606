/*
 * View model with a mutable dirty flag, false by default, and its creation time in milliseconds.
 */
package app.pet;

import app.ui.compose.ActionViewModel;

public final class TimedEntry extends ActionViewModel {
    public boolean dirty;
    public final long createdAt = System.currentTimeMillis();
}
