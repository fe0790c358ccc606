package app.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * A route argument of the graph: a string, null when the caller leaves it out. [kind] tells the
 * graph's arguments apart; every screen reads them with getString.
 */
class ArgumentDefaults(private val kind: Int) : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
        builder.nullable = true
    }
}
