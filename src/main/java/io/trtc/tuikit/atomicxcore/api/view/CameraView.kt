/*
 * Exposes LiveVideoView as CameraView in this package, passing each of its four constructors
 * unchanged to the matching superclass constructor; the empty bodies add no behavior.
 */
package io.trtc.tuikit.atomicxcore.api.view

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView
import app.room.LiveVideoView

class CameraView : LiveVideoView {

    constructor(context: Context?) : super(context) {

    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {

    }

    constructor(context: Context?, attrs: AttributeSet?, view: SurfaceView?) : super(context, attrs, view) {

    }

    constructor(surfaceView: SurfaceView) : super(surfaceView) {

    }
}
