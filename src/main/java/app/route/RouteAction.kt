package app.route

/** The points panel's 中奖记录 (kind 26): the lottery's records, point/lotteryRecord. */
class RouteAction(private val navigate: (String) -> Unit, private val kind: Int) : () -> Unit {
    override fun invoke() = navigate("point/lotteryRecord")
}
