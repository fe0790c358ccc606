package app.mall

/** The mall entries of the Mine page (app.adoption.SectionRenderer kinds 15 and 18): each hands its route to [navigate]. */
class MallAction(private val navigate: Function1<Any?, Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        navigate(
            when (kind) {
                3 -> "shop/orders"
                4 -> "shop/express"
                5 -> "shop/address"
                6 -> "point/index"
                else -> "shop/index"
            }
        )
    }
}
