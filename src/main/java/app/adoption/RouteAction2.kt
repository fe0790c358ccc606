/*
 * Turns a route number and one argument into a navigation path and passes that path to a callback
 * when invoked. Because the class is a () -> Unit, an instance can stand wherever a no-argument
 * action is expected.
 */
package app.adoption

import app.util.StringUtils

class RouteAction2(
    private val onNavigate: (String) -> Unit,
    private val argument: String,
    private val routeId: Int
) : () -> Unit {
    /**
     * Takes the same values with the argument first; the order of the two parameters is the only
     * difference.
     */
    constructor(argument: String, onNavigate: (String) -> Unit, routeId: Int) : this(onNavigate, argument, routeId)

    override fun invoke() {
        // Any number outside 0 to 23, negatives included, falls to the survey route: routeId 99
        // with "42" gives survey/detail/42.
        when (routeId) {
            0 -> onNavigate("comment/index/$argument?currentType=0")
            1 -> onNavigate(argument)
            // For routes 2, 3, 18, 19 and 20, a blank argument makes the call do nothing at all.
            2 -> argument.takeIf { !StringUtils.isBlank(it) }?.let { onNavigate("comment/perIndex/$it") }
            3 -> argument.takeIf { !StringUtils.isBlank(it) }?.let { onNavigate("comment/perIndex/$it") }
            4 -> onNavigate(argument)
            5 -> onNavigate(argument)
            6 -> onNavigate("pet/detail/$argument")
            7 -> onNavigate(argument)
            8 -> onNavigate(argument)
            9 -> onNavigate("pet/accounts/$argument?preCat=")
            10 -> onNavigate(argument)
            11 -> onNavigate(argument)
            12 -> onNavigate(argument)
            13 -> onNavigate(argument)
            14 -> onNavigate(argument)
            15 -> onNavigate(argument)
            16 -> onNavigate(argument)
            17 -> onNavigate(argument)
            18 -> argument.takeIf { !StringUtils.isBlank(it) }?.let { onNavigate("comment/perIndex/$it") }
            19 -> argument.takeIf { !StringUtils.isBlank(it) }?.let { onNavigate("comment/perIndex/$it") }
            20 -> argument.takeIf { !StringUtils.isBlank(it) }?.let { onNavigate("publictest/detail/$it") }
            // A blank argument drops the testId query; "7" gives publictest/rule?testId=7.
            21 -> onNavigate(
                if (argument.isNullOrBlank()) "publictest/rule" else "publictest/rule?testId=$argument"
            )
            22 -> onNavigate("publictest/apply/$argument")
            23 -> onNavigate("publictest/detail/$argument")
            else -> onNavigate("survey/detail/$argument")
        }
    }
}
