package effects

import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.view.View

/** Blurs a window's root view behind a dialog, and takes the blur off again (Android 12 and up). */
object BackgroundEffects {
    fun blur(rootView: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            rootView.setRenderEffect(RenderEffect.createBlurEffect(20f, 20f, Shader.TileMode.CLAMP))
        }
    }

    fun clear(rootView: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            rootView.setRenderEffect(null)
        }
    }
}
