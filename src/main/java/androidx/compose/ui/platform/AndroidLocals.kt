/* Compose UI's Android composition locals as app.util4.AppUtils names them (AndroidCompositionLocals_androidKt.b: LocalContext). */
package androidx.compose.ui.platform

object AndroidLocals {
    @JvmField val b = LocalContext
}
