/*
 * Five singleton panels of fixed Chinese rule text about sign-in points and the points mall, each
 * invoked with a Composer and an Int. MALL_INTRO, SIGN_IN_RULES and PHYSICAL_PRIZE_EXCHANGE
 * (through else) each make a single g4_2.b call. EXCHANGE_GUIDE and DAILY_SIGN_IN instead set up a
 * scrollable column on the composer, emit heading and body lines with gaps between them, and close
 * with composer.q(true). Nothing is kept between calls, and each branch reads only its arguments
 * and constants.
 */
package app.checkin

import V.g4_2
import Z.*
import androidx.compose.runtime.Composer

/**
 * index numbers the objects 0 to 4 in declaration order. invoke never reads it and picks the
 * branch by matching this instead.
 */
sealed class PointsRulesContent(val index: Int) : (Composer, Int) -> Unit {

    data object MALL_INTRO : PointsRulesContent(0)
    data object EXCHANGE_GUIDE : PointsRulesContent(1)
    data object SIGN_IN_RULES : PointsRulesContent(2)
    data object DAILY_SIGN_IN : PointsRulesContent(3)
    data object PHYSICAL_PRIZE_EXCHANGE : PointsRulesContent(4)

    /**
     * p2 is tested only through its two low bits. When they equal 2 and p1.D() is true, p1.T()
     * runs and no text is emitted.
     */
    override fun invoke(p1: Composer, p2: Int) {
        // Skip the content when nothing changed and the composer allows skipping
        if ((p2 and 3) == 2 && p1.D()) {
            p1.T()
            return P7.C_2.a
        }
        when (this) {

            // MALL_INTRO and SIGN_IN_RULES pass identical arguments apart from the text and the
            // size given to q6.k.y (16 here, 18 there), so a style change meant for both has to be
            // made twice.
            MALL_INTRO -> {
                g4_2.b(
                    "积分商城兑换说明",
                    androidx.compose.foundation.layout.c_2.e(l0.o_2.b, 1.0f), s0.L_2.d(4280361249L),
                    q6.k.y(16), null, Z0.l.i, null, 0L, null, g1.k(3), 0L, 0, false, 0, 0, null, null, p1,
                    200118, 0, 130512
                )
            }

            // EXCHANGE_GUIDE and DAILY_SIGN_IN share this column setup line for line, and the same
            // closing composer.q(true). A layout change to either panel has to be copied to the
            // other.
            EXCHANGE_GUIDE -> {
                val modifier = l0.o_2.b
                // The scroll modifier only feeds materializedModifier. The gap calls below are
                // built from the plain modifier instead.
                val scrollModifier = s8.a_2.J(modifier, s8.a_2.H(p1))
                val measurePolicy = C.A_2.a(C.k.c, l0.c_2.m, p1, 0)
                val composer = p1 as Composer
                val compositeKeyHash = composer.P
                val localMap = composer.n()
                val materializedModifier = l0.a_2.d(p1, scrollModifier)
                val nodeFactory = K0.j_2.b
                // Emit the scrollable column node and set its properties
                composer.d0()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.n0()
                }
                Z.b_2.A(p1, K0.j_2.f, measurePolicy)
                Z.b_2.A(p1, K0.j_2.e, localMap)
                val setCompositeKeyHash = K0.j_2.g
                if (composer.O || composer.N() != compositeKeyHash) {
                    okio.a_2.s(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                Z.b_2.A(p1, K0.j_2.d, materializedModifier)

                // Every section heading here uses this pattern: size 14, colour 4280361249L,
                // Z0.l.g and trailing integers 200070, 0, 131026. Body lines use size 12, colour
                // 4284572001L, no weight and 3462, 0, 131058. When adding a line, copy a whole
                // call, trailing integers included, rather than mixing the two.
                g4_2.b(
                    "一、前言", null, s0.L_2.d(4280361249L), q6.k.y(14), null, Z0.l.g, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, p1, 200070, 0, 131026
                )

                g4_2.b(
                    "欢迎使用「星光小站」积分商城！您参与积分兑换，即视为您已阅读并同意本说明。",
                    null, s0.L_2.d(4284572001L), q6.k.y(12), null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, p1, 3462, 0, 131058
                )

                // This gap uses the plain modifier with 6f. The same call follows every section in
                // this panel except the last.
                C.c_2.d(p1, androidx.compose.foundation.layout.c_2.g(modifier, 6f))

                g4_2.b(
                    "二、积分说明", null, s0.L_2.d(4280361249L), q6.k.y(14), null, Z0.l.g, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, p1, 200070, 0, 131026
                )

                g4_2.b(
                    "通过签到、任务等方式获取积分，仅可在商城内使用，不可折现/转让/兑换现金。",
                    null, s0.L_2.d(4284572001L), q6.k.y(12), null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, p1, 3462, 0, 131058
                )

                // The 12-month validity here repeats the one in DAILY_SIGN_IN's points-usage
                // paragraph, so wording changes should keep the two in step.
                g4_2.b(
                    "积分自获得之日起 12 个月内有效，逾期清零。",
                    null, s0.L_2.d(4284572001L), q6.k.y(12), null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, p1, 3462, 0, 131058
                )

                C.c_2.d(p1, androidx.compose.foundation.layout.c_2.g(modifier, 6f))

                g4_2.b(
                    "三、兑换流程", null, s0.L_2.d(4280361249L), q6.k.y(14), null, Z0.l.g, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, p1, 200070, 0, 131026
                )

                g4_2.b(
                    "查看商品详情 → 确认资格 → 提交兑换 → 支付现金部分 → 等待发货。",
                    null, s0.L_2.d(4284572001L), q6.k.y(12), null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, p1, 3462, 0, 131058
                )

                C.c_2.d(p1, androidx.compose.foundation.layout.c_2.g(modifier, 6f))

                g4_2.b(
                    "四、商品与库存", null, s0.L_2.d(4280361249L), q6.k.y(14), null, Z0.l.g, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, p1, 200070, 0, 131026
                )

                g4_2.b(
                    "商品由合作品牌方提供，库存先到先得，部分热门商品有人均上限。",
                    null, s0.L_2.d(4284572001L), q6.k.y(12), null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, p1, 3462, 0, 131058
                )

                C.c_2.d(p1, androidx.compose.foundation.layout.c_2.g(modifier, 6f))

                g4_2.b(
                    "五、发货与售后", null, s0.L_2.d(4280361249L), q6.k.y(14), null, Z0.l.g, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, p1, 200070, 0, 131026
                )

                // Sections two and five are the only ones here with two body lines. Both lines
                // stay inside the column between the heading and the next gap.
                g4_2.b(
                    "品牌方一般 3-7 个工作日内发货；如有质量问题请 7 天内联系客服。",
                    null, s0.L_2.d(4284572001L), q6.k.y(12), null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, p1, 3462, 0, 131058
                )

                g4_2.b(
                    "积分商品不支持 7 天无理由退换货。",
                    null, s0.L_2.d(4284572001L), q6.k.y(12), null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, p1, 3462, 0, 131058
                )

                C.c_2.d(p1, androidx.compose.foundation.layout.c_2.g(modifier, 6f))

                g4_2.b(
                    "六、其他", null, s0.L_2.d(4280361249L), q6.k.y(14), null, Z0.l.g, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, p1, 200070, 0, 131026
                )

                g4_2.b(
                    "最终解释权归「星光小站」运营团队所有。",
                    null, s0.L_2.d(4284572001L), q6.k.y(12), null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, p1, 3462, 0, 131058
                )

                // This closes the column opened by composer.d0() at the start of the branch. Every
                // heading, body line and gap above must stay between the two calls.
                composer.q(true)
            }

            SIGN_IN_RULES -> {
                g4_2.b(
                    "签到规则",
                    androidx.compose.foundation.layout.c_2.e(l0.o_2.b, 1.0f), s0.L_2.d(4280361249L),
                    q6.k.y(18), null, Z0.l.i, null, 0L, null, g1.k(3), 0L, 0, false, 0, 0, null, null, p1,
                    200118, 0, 130512
                )
            }

            DAILY_SIGN_IN -> {
                val modifier = l0.o_2.b
                val scrollModifier = s8.a_2.J(modifier, s8.a_2.H(p1))
                val measurePolicy = C.A_2.a(C.k.c, l0.c_2.m, p1, 0)
                val composer = p1 as Composer
                val compositeKeyHash = composer.P
                val localMap = composer.n()
                val materializedModifier = l0.a_2.d(p1, scrollModifier)
                val nodeFactory = K0.j_2.b
                // Emit the scrollable column node and set its properties
                composer.d0()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.n0()
                }
                Z.b_2.A(p1, K0.j_2.f, measurePolicy)
                Z.b_2.A(p1, K0.j_2.e, localMap)
                val setCompositeKeyHash = K0.j_2.g
                if (composer.O || composer.N() != compositeKeyHash) {
                    okio.a_2.s(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                Z.b_2.A(p1, K0.j_2.d, materializedModifier)

                // The panel title uses size 16 with Z0.l.g. The numbered items below use size 13
                // with the heading colour, but take the body trailing integers 3462, 0, 131058 and
                // no weight argument.
                g4_2.b(
                    "每日签到", null, s0.L_2.d(4280361249L), q6.k.y(16), null, Z0.l.g, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, p1, 200070, 0, 131026
                )

                C.c_2.d(p1, androidx.compose.foundation.layout.c_2.g(modifier, 6f))

                g4_2.b(
                    "1.每日可完成 1 次签到，连续签到可累计天数，解锁阶梯式额外奖励。",
                    null, s0.L_2.d(4280361249L), q6.k.y(13), null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, p1, 3462, 0, 131058
                )

                // This is the only 4f gap in the file, between items 1 and 2. Every other gap uses
                // 6f.
                C.c_2.d(p1, androidx.compose.foundation.layout.c_2.g(modifier, 4f))

                // No gap separates item 2 from its reward rows, so the six rows below sit directly
                // under it.
                g4_2.b(
                    "2.连续签到奖励（7 天为 1 周期，循环累计）：",
                    null, s0.L_2.d(4280361249L), q6.k.y(13), null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, p1, 3462, 0, 131058
                )

                // The rows give 5 points every day, with bonuses of 5, 10 and 20 on days 3, 5 and
                // 7. A full seven-day cycle therefore totals 7 × 5 + 35 = 70 points before it
                // restarts.
                g4_2.b(
                    "第 1-2 天 5 积分/天 无", null, s0.L_2.d(4284572001L), q6.k.y(12), null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, p1, 3462, 0, 131058
                )

                g4_2.b(
                    "第 3 天 5 积分 + 5 积分", null, s0.L_2.d(4284572001L), q6.k.y(12), null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, p1, 3462, 0, 131058
                )

                g4_2.b(
                    "第 4 天 5 积分 无", null, s0.L_2.d(4284572001L), q6.k.y(12), null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, p1, 3462, 0, 131058
                )

                g4_2.b(
                    "第 5 天 5 积分 + 10 积分", null, s0.L_2.d(4284572001L), q6.k.y(12), null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, p1, 3462, 0, 131058
                )

                g4_2.b(
                    "第 6 天 5 积分 无", null, s0.L_2.d(4284572001L), q6.k.y(12), null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, p1, 3462, 0, 131058
                )

                g4_2.b(
                    "第 7 天 5 积分 + 20 积分", null, s0.L_2.d(4284572001L), q6.k.y(12), null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, p1, 3462, 0, 131058
                )

                C.c_2.d(p1, androidx.compose.foundation.layout.c_2.g(modifier, 6f))

                g4_2.b(
                    "3.断签 & 补签规则", null, s0.L_2.d(4280361249L), q6.k.y(13), null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, p1, 3462, 0, 131058
                )

                // A make-up sign-in costs 100 points, more than the 70 points a complete seven-day
                // cycle yields by the table above.
                g4_2.b(
                    "当日未签到视为断签，连续签到天数重置为 0，需从第 1 天重新累计。可消耗 100 积分，补签最近 1 次漏签，补签后连续天数正常累计。",
                    null, s0.L_2.d(4284572001L), q6.k.y(12), null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, p1, 3462, 0, 131058
                )

                C.c_2.d(p1, androidx.compose.foundation.layout.c_2.g(modifier, 6f))

                g4_2.b(
                    "4.积分使用说明", null, s0.L_2.d(4280361249L), q6.k.y(13), null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, p1, 3462, 0, 131058
                )

                g4_2.b(
                    "签到积分可用于积分商城商品兑换、积分抽奖。积分自获得之日起 12 个月内有效，逾期未使用将自动清零，不可折现、转让。",
                    null, s0.L_2.d(4284572001L), q6.k.y(12), null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, p1, 3462, 0, 131058
                )

                C.c_2.d(p1, androidx.compose.foundation.layout.c_2.g(modifier, 6f))

                g4_2.b(
                    "5.其他说明", null, s0.L_2.d(4280361249L), q6.k.y(13), null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, p1, 3462, 0, 131058
                )

                g4_2.b(
                    "本规则最终解释权归「星光小站」运营团队所有，如有调整将提前公示。",
                    null, s0.L_2.d(4284572001L), q6.k.y(12), null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, p1, 3462, 0, 131058
                )

                composer.q(true)
            }

            else -> {
                g4_2.b(
                    "兑换实物奖品", null, 0L, 0L, null, Z0.l.i, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, p1, 196614, 0, 131038
                )
            }
        }
        return P7.C_2.a
    }
}
