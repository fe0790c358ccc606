/*
 * An ActionViewModel subclass that adds no state or behavior of its own.
 */
package app.profile;

import app.ui.compose.ActionViewModel;

public final class EmptyViewModel extends ActionViewModel {
    public EmptyViewModel() {
    }
}
