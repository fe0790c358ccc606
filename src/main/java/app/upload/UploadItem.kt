package app.upload

/**
 * One picture of an upload list: its local file, its address once uploaded and its state, "success"
 * once the upload is done (app.ui.compose2.ScreenFactory kinds 4 and 5 copy it with a new local file
 * or with the uploaded address).
 */
data class UploadItem(val localUri: String = "", val url: String = "", val state: String = "")
