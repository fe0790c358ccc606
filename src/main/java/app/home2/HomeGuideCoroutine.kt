/*
 * Turns guideState on when showGuide is requested and home_guide_v1_shown is not yet true; it
 * never turns it off.
 */
package app.home2

import androidx.compose.runtime.MutableState
import settings.AppSettings

internal fun homeGuideCoroutine(showGuide: Boolean, guideState: MutableState<Boolean>) {
    val shouldShow = showGuide && !AppSettings.sp.getBoolean("home_guide_v1_shown", false)
    if (shouldShow) {
        guideState.value = true
    }
}
