/*
 * Final ActionViewModel subclass that declares no members, so all its behaviour comes from the
 * parent.
 */
package app.chat.order;

public final class SettingsBaseViewModel extends app.ui.compose.ActionViewModel {
}
