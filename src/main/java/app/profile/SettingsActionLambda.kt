package app.profile

import app.remote.ServiceFactory
import app.theme.ColorPalette

/**
 * One class serves four bodies chosen by arity, and the companion holds one instance for each
 * value 0–3.
 */
internal class SettingsActionLambda(private val arity: Int) : Function3<Any, Z.l, Int, Unit> {
    override fun invoke(p1: Any, p2: Z.l, p3: Int) {
        // Skip this group when its inputs are unchanged and the composer allows skipping
        if ((p3 and 0x11) == 16) {
            val skipping = p2 as Z.p_2
            if (skipping.D()) {
                skipping.T()
                return
            }
        }
        // Arities 1 and 2 build NavigationRow entries, while 0 and 3 pass their label to V.g4_2.b.
        when (arity) {
            0 -> {
                V.g4_2.b("注销", null, s0.q_2.e, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 390, 0, 131066)
            }
            1 -> {
                val composer = p2 as Z.p_2
                composer.Z(-351634532)
                // Both rows use ServiceFactory(10) as their action and differ only in label and
                // the group key passed to Z.
                var action = composer.N()
                if (action === Z.k.a) {
                    action = ServiceFactory(10)
                    composer.k0(action)
                }
                composer.q(false)
                @Suppress("UNCHECKED_CAST")
                NavigationRow("查找聊天记录", action as () -> Unit, composer, 54)
            }
            2 -> {
                val composer = p2 as Z.p_2
                composer.Z(1155937176)
                var action = composer.N()
                if (action === Z.k.a) {
                    action = ServiceFactory(10)
                    composer.k0(action)
                }
                composer.q(false)
                @Suppress("UNCHECKED_CAST")
                NavigationRow("清空聊天记录", action as () -> Unit, composer, 54)
            }
            else -> {
                V.g4_2.b("刷新", null, ColorPalette.buttonText, q6.k.y(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 3078, 0, 131058)
            }
        }
    }
    /**
     * Instances 0–3 match the when branches, and any other arity would fall through to the refresh
     * label.
     */
    companion object { val logoutButton = SettingsActionLambda(0); val searchRecordsCard = SettingsActionLambda(1); val clearRecordsCard = SettingsActionLambda(2); val refreshButton = SettingsActionLambda(3) }
}
