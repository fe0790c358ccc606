/*
 * Loads an image from source with Coil and writes it as a PNG into the shared MediaStore images
 * collection, returning false at the first step that fails. On Android 10 and later the entry goes
 * under Pictures/BabyFriend and stays pending while its bytes are written. If writing fails, the
 * inserted row is deleted.
 */
package app.cart

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import coil.Coil
import coil.request.ImageRequest

class SaveImageJob(private val context: Context, private val source: String) {

    @Suppress("DEPRECATION")
    suspend fun save(): Boolean {
        val loaded = runCatching {
            val request = ImageRequest.Builder(context)
                .data(source)
                .allowHardware(false)
                .build()
            // Any load error, or a drawable that is not a BitmapDrawable, yields null, and the
            // method returns false before touching MediaStore.
            val result = Coil.imageLoader(context).execute(request)
            (result.drawable as? BitmapDrawable)?.bitmap
        }.getOrNull() ?: return false

        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "babyfriend_${System.currentTimeMillis()}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/BabyFriend")
                // Pending keeps the entry hidden from other apps until it is cleared below.
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
        }
        val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
        val uri = context.contentResolver.insert(collection, values) ?: return false
        val saved = runCatching {
            // A null stream counts as failure; compress reports its own success, and quality 100
            // has no effect for lossless PNG.
            context.contentResolver.openOutputStream(uri)?.use { stream ->
                loaded.compress(Bitmap.CompressFormat.PNG, 100, stream)
            } ?: false
        }.getOrElse { false }
        if (!saved) {
            // Removes the empty row so no broken entry is left in the album.
            runCatching { context.contentResolver.delete(uri, null, null) }
            return false
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.clear()
            values.put(MediaStore.Images.Media.IS_PENDING, 0)
            runCatching { context.contentResolver.update(uri, values, null, null) }
        }
        return true
    }
}

/** Saves the picture at [source] (its address) to the phone's album; true once it is there. */
suspend fun saveImageToAlbum(context: Context, source: String): Boolean = SaveImageJob(context, source).save()
