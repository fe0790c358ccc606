/*
 * Routes a single Function1 to one of three behaviours, fixed by the arity that each secondary
 * constructor passes to the private one. Arity 0 turns a crop ActivityResult into a URI and may
 * launch CroppedImageHandler. Arity 1 forwards a Boolean and every state to MessageInputKt.q. Any
 * other arity launches KeyboardSendCoroutine when firstState holds non-blank text. target and
 * owner are stored as Any and cast back in invoke, so each branch depends on having been built by
 * its matching constructor.
 */
package app.profile

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import app.input.KeyboardSendCoroutine
import io.trtc.tuikit.atomicx.messageinput.ui.AndroidEditTextState
import io.trtc.tuikit.atomicx.messageinput.ui.MessageInputCalls as MessageInputKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File

/**
 * Shared callback for the image crop result (arity 0), the message input's
 * boolean state change (arity 1) and the keyboard action (arity 2).
 */
internal class InputActionLambda private constructor(
    private val arity: Int,
    private val firstState: MutableState<Any?>,
    private val target: Any,
    private val owner: Any,
    private val secondState: MutableState<Any?>,
    private val thirdState: MutableState<Any?>,
    private val fourthState: MutableState<Any?>,
    private val fifthState: MutableState<Any?>,
    private val sixthState: MutableState<Any?>,
) : Function1<Any, Any> {

    /**
     * Arity 1 stores the edit text state as target and the keyboard controller as owner.
     */
    constructor(
        firstState: MutableState<Any?>,
        target: AndroidEditTextState,
        owner: androidx.compose.ui.platform.SoftwareKeyboardController,
        secondState: MutableState<Any?>,
        thirdState: MutableState<Any?>,
        fourthState: MutableState<Any?>,
        fifthState: MutableState<Any?>,
        sixthState: MutableState<Any?>,
    ) : this(1, firstState, target, owner, secondState, thirdState, fourthState, fifthState, sixthState)

    /**
     * Arity 0 stores the context as target and the scope as owner; firstState holds the pending
     * File and secondState the upload key.
     */
    constructor(
        context: Context,
        scope: CoroutineScope,
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>,
        thirdState: MutableState<Any?>,
        fourthState: MutableState<Any?>,
        fifthState: MutableState<Any?>,
        sixthState: MutableState<Any?>,
    ) : this(0, firstState, context, scope, secondState, thirdState, fourthState, fifthState, sixthState)

    /**
     * Arity 2 stores the extra state as target, and it is passed last to KeyboardSendCoroutine;
     * firstState holds the typed text.
     */
    constructor(
        scope: CoroutineScope,
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>,
        thirdState: MutableState<Any?>,
        fourthState: MutableState<Any?>,
        fifthState: MutableState<Any?>,
        sixthState: MutableState<Any?>,
        target: MutableState<Any?>,
    ) : this(2, firstState, target, scope, secondState, thirdState, fourthState, fifthState, sixthState)

    override fun invoke(p1: Any): Any = when (arity) {
        0 -> {
            val result = p1 as ActivityResult
            val file = firstState.value as File?
            val key = secondState.value as String
            // Both are reset before the result code is checked, so a cancelled crop also drops the
            // pending file and key.
            firstState.value = null
            secondState.value = ""
            if (result.resultCode == Activity.RESULT_OK) {
                // Reads the output URI that uCrop places in the result intent.
                var uri: Uri? = result.data?.getParcelableExtra("com.yalantis.ucrop.OutputUri")
                val context = target as Context
                // Fall back to the original file when the crop result has no output URI
                if (uri == null) {
                    // The file is used only if it exists and is non-empty. The authority is the
                    // package name plus ".fileprovider", which must match a FileProvider the app
                    // declares.
                    uri = if (file != null && file.exists() && file.length() > 0L) {
                        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
                    } else {
                        null
                    }
                }
                // A launch needs both a URI and a non-empty key; with an empty key nothing runs,
                // even when a URI was found.
                if (uri != null && key.isNotEmpty()) {
                    val handler = CroppedImageHandler(key, context, thirdState, uri, fourthState, fifthState, sixthState, null)
                    (owner as CoroutineScope).launch(block = handler)
                }
            }
            // Unit is returned because the Function1 signature requires an Any result.
            Unit
        }
        1 -> {
            val flag = p1 as Boolean
            MessageInputKt.q(firstState, target as AndroidEditTextState, owner as androidx.compose.ui.platform.SoftwareKeyboardController, secondState, thirdState, fourthState, fifthState, sixthState, flag)
        }
        else -> {
            // Text that is empty or only whitespace launches nothing; a non-String value in
            // firstState throws on the cast.
            if (!(firstState.value as String).isBlank()) {
                @Suppress("UNCHECKED_CAST")
                val send = KeyboardSendCoroutine(secondState, thirdState, fourthState, fifthState, firstState, sixthState, target as MutableState<Any?>, null)
                (owner as CoroutineScope).launch(block = send)
            }
            Unit
        }
    }
}
