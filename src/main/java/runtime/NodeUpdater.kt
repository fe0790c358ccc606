/* Compose runtime's Updater.set as the R8 bodies call it (NodeUpdater.set): Z.b_2.A. */
package runtime

import androidx.compose.runtime.Composer

object NodeUpdater {
    fun set(composer: Composer, setter: Any, value: Any?) = Z.b_2.A(composer, setter, value)
}
