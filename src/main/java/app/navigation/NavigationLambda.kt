package app.navigation

import androidx.navigation.NavOptionsBuilder

/** The options of a navigate(route) call of the app's own navigation; `kind` says which. */
class NavigationLambda(val kind: Int) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        when (kind) {
            // The splash leaves the back stack once it has opened login or main.
            2 -> builder.popUpTo("splash") { inclusive = true }
            // Login and main after a log-in, a log-out or a 401, and main after the phone is
            // bound: the whole back stack goes (0 is the id of the root graph, which has no route).
            4, 7, 9, 27 -> {
                builder.popUpTo(0) { inclusive = true }
                builder.launchSingleTop = true
            }
            // A route that a push or a notification opens (0, 1), the bind-phone page (29).
            else -> builder.launchSingleTop = true
        }
    }
}
