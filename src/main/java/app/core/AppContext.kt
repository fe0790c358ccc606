package app.core

import android.content.Context
import com.torvevel.babyfriend.BabyFriendApp

/** The application's context once it has started (null before), as UpdateStateLambda's settings switches read it. */
val appContext: Context? get() = BabyFriendApp.instance
