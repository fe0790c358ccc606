package appcontext

import android.app.Application
import app.common.AppContext

/** The running application, for the vendor push SDKs. */
object AppInstance {
    @JvmStatic
    fun current(): Application = AppContext.get()
}
