package app.checkin

import V.g4_2

/**
 * Each object carries a distinct index from 0 to 6, and invoke renders only that object's label.
 */
sealed class DialogButtons(val index: Int) : e8.f_2<C.F0_2, Z.l, Int, P7.C_2> {
    data object CONFIRM : DialogButtons(0)
    data object GOT_IT : DialogButtons(1)
    data object GOT_IT_NOTICE : DialogButtons(2)
    data object OK : DialogButtons(3)
    data object CONFIRM_EXCHANGE : DialogButtons(4)
    data object CANCEL : DialogButtons(5)
    data object BUY_NOW : DialogButtons(6)

    override fun invoke(p1: C.F0_2, p2: Z.l, p3: Int): P7.C_2 {
        // Skip the content when nothing changed and the composer allows skipping
        if ((p3 and 0x11) == 16 && (p2 as Z.p_2).D()) {
            p2.T()
        } else {
            // There is no else branch, so the sealed hierarchy keeps this when exhaustive. A new
            // object won't compile until it gets a label.
            when (this) {
                CONFIRM -> {
                    g4_2.b("确认", null, s0.q_2.e, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, p2, 390, 0, 131066)
                }

                // Only CANCEL passes 0L instead of s0.q_2.e, with 6 and 131070 in place of 390 and
                // 131066.
                CANCEL -> {
                    g4_2.b("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, p2, 6, 0, 131070)
                }

                BUY_NOW -> {
                    g4_2.b("立即购买", null, s0.q_2.e, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, p2, 390, 0, 131066)
                }

                GOT_IT -> {
                    g4_2.b("我知道了", null, s0.q_2.e, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, p2, 390, 0, 131066)
                }

                // This is the same call as GOT_IT; the two objects differ only in index.
                GOT_IT_NOTICE -> {
                    g4_2.b("我知道了", null, s0.q_2.e, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, p2, 390, 0, 131066)
                }

                CONFIRM_EXCHANGE -> {
                    g4_2.b("确认兑换", null, s0.q_2.e, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, p2, 390, 0, 131066)
                }

                OK -> {
                    g4_2.b("确定", null, s0.q_2.e, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, p2, 390, 0, 131066)
                }
            }
        }
        return P7.C_2.a
    }

}
