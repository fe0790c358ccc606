/* The identity form's view model (FlagsViewModel) as app.cart.ActionLambda kind 9 names it, with the uploads of a captured front or back image. */
package app.profile

import java.io.File

typealias IdVerifyViewModel = FlagsViewModel

suspend fun IdVerifyViewModel.uploadFrontImage(file: File) = IdFrontUploader(this, file).upload()

suspend fun IdVerifyViewModel.uploadBackImage(file: File) = IdBackUploader(this, file).upload()
