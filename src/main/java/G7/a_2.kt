/* The privacy dialog's decline on the log-in page (app.util4.AppUtils.LoginScreen): the activity closes. */
package G7

import android.app.Activity
import android.content.Context

class a_2(private val context: Context, private val kind: Int) : () -> Unit {
    override fun invoke() {
        (context as? Activity)?.finish()
    }
}
