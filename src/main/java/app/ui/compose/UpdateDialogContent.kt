/*
 * Renders an update prompt in one of two forms, picked by variant. Variant 0 lays out the title
 * and the release notes, followed by either a download progress bar or the action buttons. Any
 * other variant wraps a fresh variant-0 instance, built from the same arguments, in a white
 * rounded Surface. The progress and downloading states are handed to DownloadAction, and the same
 * states drive the progress bar and the percentage drawn here. When forceUpdate is true, the
 * dismiss button is left out and only the update button remains.
 */
package app.ui.compose

import androidx.compose.ui.text.font.FontWeight
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import app.theme.AppColors
import java.io.File

/**
 * Holds every input for both variants, so the surface variant can rebuild the content variant
 * unchanged; only variant differs between the two.
 */
class UpdateDialogContent(
    private val version: String,
    private val releaseNotes: String,
    private val progress: MutableState<Float>,
    private val downloading: MutableState<Boolean>,
    private val forceUpdate: Boolean,
    private val onDismiss: () -> Unit,
    private val fileName: String,
    private val isPreRelease: Boolean,
    private val context: Context,
    private val apkFile: File,
    private val scope: CoroutineScope,
    private val url: String,
    private val checksum: String,
    private val variant: Int,
) {
    // Variant 0 draws the dialog body; any other variant wraps it in the dialog surface.
    @Composable
    operator fun invoke() {
        when (variant) {
            0 -> content()
            else -> surface()
        }
    }

    @Composable
    private fun content() {
        Column(
            modifier = Modifier.fillMaxWidth().padding(20.dp)
        ) {
            // A blank version leaves only the fixed prefix; otherwise " v" and the version are
            // appended, so version 2.1 gives the prefix followed by v2.1.
            val title = "\u53d1\u73b0\u65b0\u7248\u672c" + if (!version.isBlank()) " v$version" else ""
            Text(title, color = AppColors.TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(12.dp))
            // Blank notes skip both the text and its 16 dp gap.
            if (!releaseNotes.isBlank()) {
                Text(releaseNotes, color = AppColors.TextSecondary, fontSize = 13.sp)
                Spacer(Modifier.height(16.dp))
            }
            // While downloading is true, the button row is not composed, and only the bar and the
            // percentage show.
            if (downloading.value) {
                LinearProgressIndicator(
                    progress = { progress.value },
                    modifier = Modifier.fillMaxWidth(),
                    color = AppColors.Primary
                )
                Spacer(Modifier.height(8.dp))
                // Progress is multiplied by 100 and then truncated by toInt, so a value of 0.456
                // displays 45.
                val percent = "\u4e0b\u8f7d\u4e2d ${(progress.value * 100).toInt()}%"
                Text(percent, color = AppColors.TextSecondary, fontSize = 12.sp)
            } else {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    if (!forceUpdate) {
                        TextButton(
                            onClick = onDismiss,
                            content = { TextButtonContent(this) }
                        )
                        Spacer(Modifier.width(8.dp))
                    }
                    // Keyed on every captured input, so the DownloadAction is rebuilt when any of
                    // them changes; its argument order differs from the key list, with scope
                    // passed before downloading.
                    val onUpdate = remember(
                        fileName, isPreRelease, context, apkFile, forceUpdate, onDismiss,
                        downloading, progress, scope, url, checksum
                    ) {
                        DownloadAction(
                            fileName, isPreRelease, context, apkFile, forceUpdate, onDismiss,
                            scope, downloading, progress, url, checksum
                        )
                    }
                    Button(
                        onClick = onUpdate,
                        colors = ButtonDefaults.buttonColors(containerColor = AppColors.Primary)
                    ) {
                        // ButtonContentFactory is built from isPreRelease and variant 0, and its
                        // result is invoked on the button's RowScope to draw the label.
                        ButtonContentFactory(isPreRelease, 0)(this)
                    }
                }
            }
        }
    }

    @Composable
    private fun surface() {
        Surface(
            shape = RoundedCornerShape(16.dp),
            color = androidx.compose.ui.graphics.Color.White
        ) {
            // Passes variant 0 explicitly, so the nested instance draws the content instead of
            // recursing into another surface.
            UpdateDialogContent(
                version, releaseNotes, progress, downloading, forceUpdate, onDismiss, fileName,
                isPreRelease, context, apkFile, scope, url, checksum, 0
            )()
        }
    }
}
