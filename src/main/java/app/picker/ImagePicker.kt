package app.picker

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher

/** A form's picture picker (PetActivityContent kinds 0 and 5): the launcher of the system's content picker, its pictures' addresses to the form. */
typealias ImagePicker = ManagedActivityResultLauncher<String, List<@JvmSuppressWildcards Uri>>
