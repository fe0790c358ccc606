package app.adoption

/** The adoption centre's entries (SectionRenderer kind 1): 领养广场, 求助广场, 发布领养, 发布求助 and 领养须知, each handing its route to [navigate]. */
internal class AdoptionAction(private val navigate: Function1<Any?, Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        navigate(
            when (kind) {
                2 -> "adopt/index"
                3 -> "adopt/helpIndex"
                4 -> "adopt/addpet"
                5 -> "adopt/addhelp"
                else -> "adopt/service"
            }
        )
    }
}
