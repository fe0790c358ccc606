package app.comment

import android.content.Context
import androidx.compose.runtime.MutableState
import app.upload.QiniuUploader
import java.io.File

/** Uploads a comment's picked image (app.cart.ActionLambda kind 5) and adds its address to [images]; a failed upload adds nothing. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
suspend fun uploadCommentImage(file: File, images: MutableState<*>, context: Context) {
    runCatching { QiniuUploader.uploadImage(file, "comment") }
        .onSuccess { url -> val list = images as MutableState<List<Any?>>; list.value = list.value + url }
}
