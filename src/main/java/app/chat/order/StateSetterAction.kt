/*
 * Maps a generation code to one fixed action on a shared MutableState. Most codes write false,
 * true or null, two codes read a list's size, and one flips a Boolean. One code records privacy
 * consent and starts the SDKs. Every code returns Unit except the two size reads, which return an
 * Int.
 */
package app.chat.order

import androidx.compose.runtime.MutableState
import android.util.Log
import app.session.SessionManager
import com.torvevel.babyfriend.BabyFriendApp

// Applies one fixed update to the state, selected by generation.
class StateSetterAction(val saveFormBlock: MutableState<Any?>, val generation: Int) : () -> Any {

    override fun invoke(): Any {
        when (generation) {
            0 -> saveFormBlock.value = false
            1 -> saveFormBlock.value = true
            2 -> saveFormBlock.value = false
            3 -> saveFormBlock.value = null
            4 -> saveFormBlock.value = null
            5 -> saveFormBlock.value = false
            // The state must hold a List; this returns its size, which is 0 for an empty list.
            6 -> return (saveFormBlock.value as List<*>).size
            7 -> saveFormBlock.value = true
            8 -> saveFormBlock.value = false
            // This is the same read floored at 1, so an empty list gives 1 and three items give 3.
            9 -> return maxOf(1, (saveFormBlock.value as List<*>).size)
            10 -> saveFormBlock.value = false
            11 -> saveFormBlock.value = true
            12 -> {
                Log.d("BabyFriendApp", "用户点击同意隐私政策，触发 SDK 初始化")
                // The consent flag is queued for storage before the SDKs start, and initSdks is
                // skipped when there is no app instance.
                SessionManager.sp.edit().putBoolean("privacy_policy_accepted", true).apply()
                saveFormBlock.value = false
                BabyFriendApp.instance
                BabyFriendApp.instance?.initSdks()
            }
            13 -> saveFormBlock.value = false
            14 -> saveFormBlock.value = false
            15 -> {
                // This toggle throws when the state is null or not a Boolean.
                saveFormBlock.value = !(saveFormBlock.value as Boolean)
            }
            16 -> saveFormBlock.value = false
            17 -> {
                saveFormBlock.value = false
            }
            18 -> saveFormBlock.value = null
            19 -> saveFormBlock.value = false
            20 -> saveFormBlock.value = false
            21 -> saveFormBlock.value = null
            22 -> saveFormBlock.value = null
            23 -> saveFormBlock.value = false
            24 -> saveFormBlock.value = false
            25 -> saveFormBlock.value = true
            26 -> saveFormBlock.value = false
            27 -> saveFormBlock.value = false
            28 -> saveFormBlock.value = null
            else -> saveFormBlock.value = null
        }
        return Unit
    }
}
