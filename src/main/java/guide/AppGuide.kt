package guide

import android.content.SharedPreferences

/** Which first-use guides were shown, opened by BabyFriendApp. */
object AppGuide {
    lateinit var sp: SharedPreferences
}
