/*
 * ActionViewModel that records its creation time in epoch milliseconds.
 */
package app.pet;

import app.ui.compose.ActionViewModel;

public final class TimedEvent extends ActionViewModel {
    public final long createdAt = System.currentTimeMillis();
}
