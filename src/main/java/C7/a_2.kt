/* The notification permission's result on the prompt (app.util4.AppUtils.NotificationPermissionPrompt): the system keeps it; nothing more to do. */
package C7

class a_2(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {}
}
