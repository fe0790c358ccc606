/*
 * Saves content to the photo album on the IO dispatcher, then, back in the caller's context, shows
 * a short toast that reports success or failure.
 */
package app.article

import android.content.Context
import android.widget.Toast
import app.cart.saveImageToAlbum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SaveToAlbumToast(private val context: Context, private val content: String) {
    suspend fun show() {
        val saved = withContext(Dispatchers.IO) { saveImageToAlbum(context, content) }
        val message = if (saved) "已保存到相册，请打开微信扫一扫添加" else "保存失败，请重试"
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
