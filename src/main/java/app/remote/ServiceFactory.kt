package app.remote

/**
 * R8's one class for argument-less actions that pages remember once (no captured value); [kind] picks the action.
 * Its kinds' users: kind 10 is the action that the chat settings'
 * 查找聊天记录 and 清空聊天记录 rows share (`app.profile.SettingsActionLambda`), kind 12 the action of the header
 * above the image preview (`app.ui.compose.SettingsScreenContent` kind 0) and kind 13 that preview's own. One
 * instance serving two different rows can only be an empty action, so each kind does nothing.
 */
class ServiceFactory(private val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
