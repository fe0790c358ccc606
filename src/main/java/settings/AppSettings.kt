package settings

import android.content.SharedPreferences

/** The app's own settings store, opened by BabyFriendApp. */
object AppSettings {
    lateinit var sp: SharedPreferences
}
