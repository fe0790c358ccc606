/*
 * Routes the result of an image picker or camera to one of several copy or upload routines, chosen
 * by an integer kind fixed at construction. The handler is called as a one-argument function with
 * the raw result. For kinds 0 and 1 that result is a nullable Uri. For every other kind it is a
 * List of Uri. Each non-empty result starts exactly one coroutine in the supplied scope, handing
 * it the shared photos and uploading states, while a null Uri or an empty list launches nothing.
 */
package app.adoption

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.article.CommentImageUploader
import app.clue.MultiImagePickTask
import app.comment.uploadCommentImages
import app.comment.uploadImages
import app.pet.ImageUploadTask
import app.pet.uploadImages as uploadDailyImages
import app.pet.ImageUploadTask3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Handles picker/camera results by launching the matching upload coroutine.
class PhotoResultHandler : Function1<Any?, Unit> {
    /**
     * Selects the branch in invoke; any value outside the companion constants falls through to the
     * else branch.
     */
    private val kind: Int
    private val context: Context
    private val scope: CoroutineScope
    private val photos: MutableState<List<String>>
    private val uploading: MutableState<Boolean>

    /**
     * Always builds an UPLOAD_LOOP handler, the only kind whose branch caps how many URIs are
     * passed on.
     */
    constructor(
        context: Context,
        scope: CoroutineScope,
        photos: MutableState<List<String>>,
        uploading: MutableState<Boolean>,
    ) {
        this.kind = UPLOAD_LOOP
        this.context = context
        this.scope = scope
        this.photos = photos
        this.uploading = uploading
    }

    /**
     * Stores kind exactly as given, with no range check; differs from the next constructor only in
     * the order of the context and uploading parameters.
     */
    constructor(
        scope: CoroutineScope,
        photos: MutableState<List<String>>,
        uploading: MutableState<Boolean>,
        context: Context,
        kind: Int,
    ) {
        this.kind = kind
        this.scope = scope
        this.photos = photos
        this.uploading = uploading
        this.context = context
    }

    constructor(
        scope: CoroutineScope,
        photos: MutableState<List<String>>,
        context: Context,
        uploading: MutableState<Boolean>,
        kind: Int,
    ) {
        this.kind = kind
        this.scope = scope
        this.photos = photos
        this.context = context
        this.uploading = uploading
    }

    /**
     * The List casts below are unchecked: at runtime only the List type itself is verified, not
     * the element type, and a null result in any list branch throws instead of being skipped.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?) {
        when (kind) {
            KIND_COPY -> {
                // A result of any other type throws ClassCastException here; null passes the cast
                // and is then ignored.
                val uri = result as Uri?
                if (uri != null) {
                    // ImageCopyTask is passed straight in as the coroutine block, so it must
                    // itself be a suspend function with a CoroutineScope receiver.
                    scope.launch(block = ImageCopyTask(uploading, context, uri, photos))
                }
            }
            KIND_CACHE -> {
                val uri = result as Uri?
                if (uri != null) {
                    scope.launch { CopyImageToCache(uploading, context, uri, photos).run() }
                }
            }
            UPLOAD_LOOP -> {
                val backList = result as List<Uri>
                if (!backList.isEmpty()) {
                    val maxSelect = 6
                    // Free slots under the six-photo cap, clamped at zero. For example, with 4
                    // photos held and 5 picked, remaining is 2, so a limit toast is shown and only
                    // the first 2 URIs are kept. With 6 or more held, remaining is 0, the toast
                    // still shows, and the list becomes empty.
                    val remaining = maxOf(0, maxSelect - photos.value.size)
                    val trimmedBackList = if (backList.size > remaining) {
                        Toast.makeText(context, "最多上传 6 张照片", Toast.LENGTH_SHORT).show()
                        backList.take(remaining)
                    } else {
                        backList
                    }
                    // Needed because trimming empties the list when the cap is already reached,
                    // and an empty list must not start an upload.
                    if (!trimmedBackList.isEmpty()) {
                        scope.launch { PhotoUploadLoop(uploading, photos, context, trimmedBackList).uploadAll() }
                    }
                }
            }
            KIND_COMMENT_MULTI -> {
                val backList = result as List<Uri>
                if (!backList.isEmpty()) {
                    scope.launch { uploadImages(context, backList, uploading, photos) }
                }
            }
            KIND_COMMENT_SINGLE -> {
                val backList = result as List<Uri>
                if (!backList.isEmpty()) {
                    scope.launch { uploadCommentImages(uploading, photos, context, backList) }
                }
            }
            KIND_MULTI_PICK -> {
                val backList = result as List<Uri>
                if (!backList.isEmpty()) {
                    scope.launch { MultiImagePickTask(backList, uploading, photos, context).run() }
                }
            }
            KIND_UPLOAD_TASK -> {
                val backList = result as List<Uri>
                if (!backList.isEmpty()) {
                    scope.launch { MultiImagePickTask(backList, uploading, photos, context).run() }
                }
            }
            KIND_ASSET_UPLOAD -> {
                val backList = result as List<Uri>
                if (!backList.isEmpty()) {
                    scope.launch { ImageUploadTask3(backList, uploading, photos, context).upload() }
                }
            }
            KIND_PET_PROFILE -> {
                val backList = result as List<Uri>
                if (!backList.isEmpty()) {
                    scope.launch { ImageUploadTask(backList, uploading, photos, context).run() }
                }
            }
            KIND_PET_UPLOAD -> {
                val backList = result as List<Uri>
                if (!backList.isEmpty()) {
                    scope.launch { uploadDailyImages(context, backList, uploading, photos) }
                }
            }
            else -> {
                // Any kind not listed above, including negative values, lands here and uploads
                // through CommentImageUploader, which is invoked as a function.
                val backList = result as List<Uri>
                if (!backList.isEmpty()) {
                    scope.launch { CommentImageUploader(uploading, photos, context, backList)() }
                }
            }
        }
    }

    /**
     * Kind codes for the kind-taking constructors; each must match a branch of the when in invoke
     * to avoid the else path.
     */
    companion object {
        const val KIND_COPY = 0
        const val KIND_CACHE = 1
        const val UPLOAD_LOOP = 2
        const val KIND_COMMENT_MULTI = 3
        const val KIND_COMMENT_SINGLE = 4
        const val KIND_MULTI_PICK = 5
        const val KIND_UPLOAD_TASK = 6
        const val KIND_ASSET_UPLOAD = 7
        const val KIND_PET_PROFILE = 8
        const val KIND_PET_UPLOAD = 9
    }
}
