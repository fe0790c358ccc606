package app.im2

/** Whether TIMPush registration succeeded in this process. */
object TimPushState {
    @Volatile
    var registered = false
}
