package app.image.key

import android.content.res.Configuration
import coil3.Uri
import app.image.key.Keyer
import coil3.request.Options

/**
 * Kind 0 keys only android.resource uris, adding the night-mode bits; every other kind keys any
 * uri by its full string.
 */
class ResourceKeyer(val kind: Int) : Keyer<Uri> {
    override fun key(data: Uri, options: Options): String? {
        when (kind) {
            0 -> {
                // Resource keys carry the night-mode bits so light and dark variants are cached apart.
                if (data.scheme == "android.resource") {
                    return data.toString() + ":" + (options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
                }

                return null
            }
            else -> return data.toString()
        }
    }
}
