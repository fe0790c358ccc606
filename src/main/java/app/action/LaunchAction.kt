package app.action

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import app.chat.PetViewModel
import app.profile.clearCacheCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The buttons' taps of ScreenContentLambda2 (kinds 4 and 7-10), one class for several kinds as R8 merged them;
 * each kind reads its three captured values in its own order:
 * - 5 (pet dialog, ScreenContentLambda2 kind 4): [first] the view model, [second] the text, [third] the dialog's
 *   shown state: the text becomes the pet's name and the dialog closes.
 * - 8 (profile dialog, kind 7): [first] the dialog's state, [second] the scope, [third] the callback: the callback
 *   gets the state's value in the scope, and the dialog closes.
 * - 10 (settings dialog, kind 8): [first] the scope, [second] the context, [third] the clearing state: the cache
 *   is cleared ([clearCacheCoroutine]).
 * - 11 (settings sheet, kind 9): [first] the sheet state, [second] its content, [third] the done callback: done.
 * - 13 (photo sheet, kind 10): [first] and [second] the two pickers, [third] which one ("camera" state): the one
 *   the state picks is launched for an image.
 */
class LaunchAction(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            5 -> {
                (first as PetViewModel)._nameInput.value = second as String? ?: ""
                (third as MutableState<Any?>?)?.value = false
            }
            8 -> {
                val state = first as MutableState<Any?>?
                val value = state?.value
                (second as CoroutineScope).launch { (third as Function1<Any?, Any?>?)?.invoke(value) }
                state?.value = false
            }
            10 -> (first as CoroutineScope).launch { clearCacheCoroutine(second as Context, third as MutableState<Boolean>) }
            11 -> (third as Function0<*>?)?.invoke()
            else -> {
                val launcher = if ((third as MutableState<Any?>?)?.value == true) first else second
                (launcher as ManagedActivityResultLauncher<Any?, Any?>?)?.launch("image/*")
            }
        }
    }
}
