package startup

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge

/** Window setup that MainActivity applies before its content is created. */
object ActivityStartup {
    fun install(activity: ComponentActivity) {
        activity.enableEdgeToEdge()
    }
}
