package app.media

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.draft.CopyUriToFileCoroutine
import app.draft.EditorViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The post editor's picker result (UriListHandler): each picked file is copied into the cache and
 * uploaded to the post being written, a video with its cover.
 */
fun activityResultLauncher(viewModel: EditorViewModel, context: Context, uris: List<Uri>, isVideo: Boolean) {
    uris.forEach { uri ->
        val file = File(context.cacheDir, "work_" + System.nanoTime() + if (isVideo) ".mp4" else ".jpg")
        viewModel.viewModelScope.launch(Dispatchers.IO) { CopyUriToFileCoroutine(context, uri, file, viewModel, isVideo, null).invoke(this, null) }
    }
}
