/*
 * Builds a cache key for local file URIs that adds the file's last-modified time, so the same path
 * gives a new key after the file changes. It returns null when the URI doesn't qualify or the
 * option check fails, and then no key is produced.
 */
package app.image.key

import coil3.Uri
import app.image.key.Keyer
import coil3.request.Options
import okio.Path.Companion.toPath

class FileKeyer : Keyer<Uri> {
    override fun key(data: Uri, options: Options): String? {
        val scheme = data.scheme
        // Local files, but not bundled assets, get their modification time in the key.
        val toCache = (scheme == null || scheme == "file") &&
            data.path != null &&
            (data.scheme != "file" || F3.s_2.i(data).firstOrNull() != "android_asset")

        if (!toCache || !(F3.s_2.g(options, V3.j_2.c) as Boolean)) return null

        val path = F3.s_2.h(data)?.toPath() ?: return null
        val lastModifiedAtMillis = options.fileSystem.metadata(path).lastModifiedAtMillis
        return data.toString() + '-' + lastModifiedAtMillis
    }
}
