package app.profile

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import app.cart.CaptureLauncher

/**
 * kind is public here, and the secondary constructor fixes it at 0; any value above 2 uses the
 * last branch.
 */
class ImageSourceSelector(
    private val imagePicker: ManagedActivityResultLauncher<String, *>,
    private val pendingState: MutableState<Boolean>,
    private val onSourceChosen: Function1<CaptureLauncher, Unit>,
    private val context: Context,
    private val cameraLauncher: ManagedActivityResultLauncher<Any?, *>,
    private val uriState: MutableState<Any?>,
    private val kind: Int
) : Function1<String, Unit> {


    constructor(
        onSourceChosen: Function1<CaptureLauncher, Unit>,
        imagePicker: ManagedActivityResultLauncher<String, *>,
        pendingState: MutableState<Boolean>,
        context: Context,
        uriState: MutableState<Any?>,
        cameraLauncher: ManagedActivityResultLauncher<Any?, *>
    ) : this(imagePicker, pendingState, onSourceChosen, context, cameraLauncher, uriState, 0)

    /**
     * The match is exact and case-sensitive, so "Camera" or an empty string opens the picker.
     */
    override fun invoke(source: String) {


        if (kind==0) {
            // The flag is cleared before anything is launched, so it is already false if the
            // launch then throws.
            pendingState.value = false
            if (source == "camera") {
                // Nothing is launched directly on this path; a CaptureLauncher is built and passed
                // to onSourceChosen.
                onSourceChosen(
                    CaptureLauncher(
                        context,
                        uriState,
                        cameraLauncher
                    )
                )
            } else {
                imagePicker.launch("image/*")
            }
        } else if (kind==1) {
            // Kinds 1 and 2 and the fallback differ only in the trailing number given to
            // CaptureLauncher.
            pendingState.value = false
            if (source == "camera") {
                onSourceChosen(
                    CaptureLauncher(
                        context,
                       cameraLauncher,
                        uriState,5

                    )
                )
            } else {
                imagePicker.launch("image/*")
            }
        } else if (kind==2) {
            pendingState.value = false
            if (source == "camera") {
                onSourceChosen(
                    CaptureLauncher(
                        context,
                        cameraLauncher,
                        uriState,
                    6)
                )
            } else {
                imagePicker.launch("image/*")
            }
        } else if (true) {
            // Reached for every kind other than 0, 1 and 2, including negative values.
            pendingState.value = false
            if (source == "camera") {
                onSourceChosen(
                    CaptureLauncher(
                        context,
                        cameraLauncher,
                        uriState,
                    7)
                )
            } else {
                imagePicker.launch("image/*")
            }
        }
    }
}
