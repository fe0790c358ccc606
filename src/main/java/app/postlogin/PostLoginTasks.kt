package app.postlogin

import app.push2.PushManager

/** Work that follows a successful IM login. */
object PostLoginTasks {
    /** Registers the vendor push token read so far, now that the user is logged in. */
    fun start() {
        PushManager.registerDevice()
    }
}
