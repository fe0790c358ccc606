package app.upload

import java.io.File

/**
 * An image upload under the name the pet profile form's uploader calls (app.clue.ProfileImageUploader):
 * the file goes to the upload service as an image of [type], and its address comes back.
 */
object ImageUploader {
    suspend fun upload(file: File, type: String): String = QiniuUploader.uploadImage(file, type)
}
