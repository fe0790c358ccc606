package comment

import android.content.Intent
import app.session.SessionManager
import com.torvevel.babyfriend.MainActivity
import pet.signInWithPet
import start.RunningApp
import stubs.backend.BackendServer

/** Signs in, starts the app on its main screen, then seeds the stand-in as the signed-in user and opens the route [seed] gives. */
internal fun RunningApp.openSignedIn(seed: (user: Long?) -> String) {
    signInWithPet()
    val user = BackendServer.api.userFor(SessionManager.sp.getString(SessionManager.TOKEN_KEY, null))
    launch(MainActivity::class.java, Intent(Intent.ACTION_MAIN))
    settle()
    open(seed(user))
    settle()
}
