package app.common

import android.app.Application
import app.draft.WorkEditScreen as PostEditor

/** The running Application, for code that has no Context of its own; the Application sets it first thing in onCreate. */
object AppContext {
    private var app: Application? = null

    @JvmStatic fun init(application: Application) {
        app = application
    }

    @JvmStatic fun get(): Application = app ?: throw IllegalStateException("AppContext.init has not run")
    @JvmStatic fun getApp(): Application = get()
    @JvmStatic fun application(): Application = get()
    @JvmStatic fun getApplication(): Application = get()
    @JvmStatic fun applicationContext(): Application = get()

    /** The post editor: publish/new (workId null), publish/edit/{workId} and the 发布 tab. */
    @androidx.compose.runtime.Composable
    @JvmStatic fun WorkEditScreen(callback: () -> Unit, workId: String?) = PostEditor(callback, workId)
}
