/*
 * Describes one uploaded file by its local URI, remote URL, file id and status.
 */
package app.chat

data class UploadFile(
    val localUri: String,
    val url: String,
    val fileId: String,
    val status: String
)
