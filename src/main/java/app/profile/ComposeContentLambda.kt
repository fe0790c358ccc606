/*
 * Draws one of two Compose content blocks behind a single three-argument function object: invoke
 * casts its arguments and, by variant, runs either the complaint-channel page or the pet identity
 * form fields. The complaint page builds an outer column block, then three cards in a fixed order:
 * intro text, three contact rows wired to ContextAction objects built from the held context, and a
 * four-line tips list. Every block in both paths uses the same node setup sequence before its
 * children. The form reads PetProfileState on every pass to mark the selected pet type and gender
 * and to fill the name, relation and arrival-date fields. Callbacks follow one pattern: the object
 * read back through N() is reused, and a new one is created and passed to k0 only when that read
 * equals Z.k.a or, for context-built actions, when j(context) is true.
 */
package app.profile

import Z.*
import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import app.clue.PetProfileState
import app.composeui.AccountScreens
import app.contact.ContextAction
import app.theme.ColorPalette
import app.pet.IndexedAction
import app.profile.ComposeContentSteps as ScreenFactory

/**
 * 两段组合内容共用一个类：variant 为 0 时绘制投诉举报渠道页，其余值绘制爱宠身份表单。
 */
class ComposeContentLambda(
    @JvmField val context: Context,
    @JvmField val variant: Int
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // The else branch covers every variant other than 0, including negative values.
        when (variant) {
            // Variant 0 requires p1 to be a PaddingValues, and any other variant requires a ColumnScope. p3
            // must be a Number. A wrong type fails at the cast with ClassCastException.
            0 -> complaintChannels(p1 as PaddingValues, p2 as Composer, (p3 as Number).toInt())
            else -> petIdentityFields(p1 as androidx.compose.foundation.layout.ColumnScope, p2 as Composer, (p3 as Number).toInt())
        }
        // Both branches end here and return the same P7.C_2.a value, so the result does not depend
        // on which content ran.
        return P7.C_2.a
    }

    /**
     * Builds the page block first and nests the intro, channels and tips cards inside it in that
     * order, ending with a 32f spacer at the bottom.
     */
    @Suppress("UNCHECKED_CAST")
    private fun complaintChannels(innerPadding: PaddingValues, composer: Composer, changed: Int) {
        val composerImpl = composer
        // 参数未变化且允许跳过时直接跳到组末尾
        val dirty = if ((changed and 6) == 0) changed or (if (composerImpl.h(innerPadding)) 4 else 2) else changed
        // The result equals 18 only when bits 0x10 and 0x2 are set and 0x1 is clear. For example,
        // dirty 18 goes on to D(), while 20 gives 16 and 19 gives 19, so both of those draw.
        if ((dirty and 0x13) == 18 && composerImpl.D()) {
            composerImpl.T()
            return
        }
        // Every child modifier below starts from this base value, not from paddedModifier.
        // innerPadding is the only caller value that enters the layout chain, and it does so once,
        // on the page block.
        val modifier = l0.o_2.b
        val paddedModifier = androidx.compose.foundation.layout.a_2.k(modifier, innerPadding)
            .then(androidx.compose.foundation.layout.c_2.c)
        val pageBackground = ColorPalette.screenBackground
        val rectangleShape = s0.L_2.a_4
        val pageModifier = s8.a_2.J(
            androidx.compose.foundation.a_2.b(paddedModifier, pageBackground, rectangleShape),
            s8.a_2.H(composer)
        )
        val verticalArrangement = C.k.c
        val horizontalAlignment = l0.c_2.m
        // All four column policies on this page use the same verticalArrangement and
        // horizontalAlignment pair.
        val pagePolicy = C.A_2.a(verticalArrangement, horizontalAlignment, composer, 0)
        val pageKeyHash = composerImpl.P
        val pageLocals = composerImpl.n()
        val pageMaterialized = l0.a_2.d(composer, pageModifier)
        val nodeFactory = K0.j_2.b
        // Every block in this file repeats this sequence. d0 opens it, m(nodeFactory) runs when O
        // is true and n0 runs otherwise, and then Z.b_2.A writes the measure policy, locals and
        // modifier in that fixed order, with the key hash step between locals and modifier.
        composerImpl.d0()
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.n0()
        }
        val setMeasurePolicy = K0.j_2.f
        Z.b_2.A(composer, setMeasurePolicy, pagePolicy)
        val setLocals = K0.j_2.e
        Z.b_2.A(composer, setLocals, pageLocals)
        val setKeyHash = K0.j_2.g
        // The key hash is written only when O is true or when the value read through N() differs
        // from the pageKeyHash captured before d0. An unchanged hash causes no write.
        if (composerImpl.O || composerImpl.N() != pageKeyHash) {
            okio.a_2.s(pageKeyHash, composerImpl, pageKeyHash, setKeyHash)
        }
        val setModifier = K0.j_2.d
        Z.b_2.A(composer, setModifier, pageMaterialized)

        // 顶部说明卡片
        val introWidth = ScreenFactory.spacedFillWidth(modifier, 20f, composer, modifier, 1.0f)
        val cardInset = 16f
        val introPadded = androidx.compose.foundation.layout.a_2.n(introWidth, cardInset, 0.0f, 2)
        val cardRadius = 18f
        // The intro card uses a fixed literal color for its background, while the other two cards
        // share cardBackground. cardRadius sets both the clip shape and the border shape.
        val introBackground = androidx.compose.foundation.a_2.b(
            g8.a_2.o(introPadded, L.e_2.b(cardRadius)),
            s0.L_2.d(4294964198L),
            rectangleShape
        )
        val borderWidth = 0.5f
        val borderColor = ColorPalette.cardBorder
        // The intro's last step takes cardRadius (18f) as its second amount, while the tips card
        // passes cardInset (16f) in the same place.
        val introModifier = androidx.compose.foundation.layout.a_2.m(
            s3.r.f(introBackground, borderWidth, borderColor, L.e_2.b(cardRadius)),
            cardInset,
            cardRadius
        )
        val introPolicy = C.A_2.a(verticalArrangement, horizontalAlignment, composer, 0)
        val introKeyHash = composerImpl.P
        val introLocals = composerImpl.n()
        val introMaterialized = l0.a_2.d(composer, introModifier)
        composerImpl.d0()
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.n0()
        }
        Z.b_2.A(composer, setMeasurePolicy, introPolicy)
        Z.b_2.A(composer, setLocals, introLocals)
        if (composerImpl.O || composerImpl.N() != introKeyHash) {
            okio.a_2.s(introKeyHash, composerImpl, introKeyHash, setKeyHash)
        }
        Z.b_2.A(composer, setModifier, introMaterialized)
        val titleColor = ColorPalette.titleColor
        val titleSize = q6.k.y(17)
        val titleWeight = Z0.l.i
        // The title uses titleColor and titleWeight, and the tips heading reuses both at a
        // q6.k.y(15) size instead of 17.
        V.g4_2.b("投诉举报渠道", null, titleColor, titleSize, null, titleWeight, null, q6.k.y(2), null,
            null, 0L, 0, false, 0, 0, null, null, composer, 12782598, 0, 130898)
        C.c_2.d(composer, androidx.compose.foundation.layout.c_2.g(modifier, 6f))
        V.g4_2.b("如您在使用过程中遇到任何问题，或需要进行投诉举报，可通过以下方式联系我们，我们将尽快为您处理。",
            null, ColorPalette.bodyColor, q6.k.y(13), null, null, null, 0L, null, null, q6.k.y(20), 0, false, 0,
            0, null, null, composer, 3078, 6, 130034)
        // The intro and channels cards each end with this call, using cardInset. The tips card
        // ends with explicit q calls instead.
        ScreenFactory.closeWithSpacer(composerImpl, true, modifier, cardInset, composer)

        // 联系方式卡片
        val channelsClipped = g8.a_2.o(
            androidx.compose.foundation.layout.a_2.n(
                androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), cardInset, 0.0f, 2
            ),
            L.e_2.b(cardRadius)
        )
        val cardBackground = s0.q_2.e
        val channelsModifier = s3.r.f(
            androidx.compose.foundation.a_2.b(channelsClipped, cardBackground, rectangleShape),
            borderWidth,
            borderColor,
            L.e_2.b(cardRadius)
        )
        val channelsPolicy = C.A_2.a(verticalArrangement, horizontalAlignment, composer, 0)
        val channelsKeyHash = composerImpl.P
        val channelsLocals = composerImpl.n()
        val channelsMaterialized = l0.a_2.d(composer, channelsModifier)
        composerImpl.d0()
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.n0()
        }
        Z.b_2.A(composer, setMeasurePolicy, channelsPolicy)
        Z.b_2.A(composer, setLocals, channelsLocals)
        if (composerImpl.O || composerImpl.N() != channelsKeyHash) {
            okio.a_2.s(channelsKeyHash, composerImpl, channelsKeyHash, setKeyHash)
        }
        Z.b_2.A(composer, setModifier, channelsMaterialized)
        // Each contact row has its own Z key and q(false) pair, with a distinct constant key per
        // row.
        composerImpl.Z(-1786041666)
        val context = this.context
        val phoneChanged = composerImpl.j(context)
        var phoneAction: Any? = composerImpl.N()
        val empty = Z.k.a
        // A new ContextAction is made only when j(context) is true or the read value equals Z.k.a.
        // Otherwise the object from N() is reused, so onPhone keeps the same identity across
        // passes.
        if (phoneChanged || phoneAction === empty) {
            phoneAction = ContextAction(context, 4)
            composerImpl.k0(phoneAction)
        }
        val onPhone = phoneAction as Function0<Any?>
        composerImpl.q(false)
        // The three rows pass codes 4, 5 and 6 to ContextAction, one per row. A divider follows
        // the first two rows but not the last.
        AccountScreens.contactChannel("📞", "投诉电话", "0000-0000000", "工作日 9:00-18:00", onPhone, composer, 3510)
        AccountScreens.channelDivider(composer, 0)
        composerImpl.Z(-1786023234)
        val hotlineChanged = composerImpl.j(context)
        var hotlineAction: Any? = composerImpl.N()
        if (hotlineChanged || hotlineAction === empty) {
            hotlineAction = ContextAction(context, 5)
            composerImpl.k0(hotlineAction)
        }
        val onHotline = hotlineAction as Function0<Any?>
        composerImpl.q(false)
        AccountScreens.contactChannel("🎧", "客服热线", "10000000000", "工作日 9:00-18:00", onHotline, composer, 3510)
        AccountScreens.channelDivider(composer, 0)
        composerImpl.Z(-1786004549)
        val mailChanged = composerImpl.j(context)
        var mailAction: Any? = composerImpl.N()
        if (mailChanged || mailAction === empty) {
            mailAction = ContextAction(context, 6)
            composerImpl.k0(mailAction)
        }
        val onMail = mailAction as Function0<Any?>
        composerImpl.q(false)
        AccountScreens.contactChannel("📧", "官方邮箱", "service@mail.example", "投诉建议请发送邮件至此邮箱", onMail,
            composer, 3510)
        ScreenFactory.closeWithSpacer(composerImpl, true, modifier, cardInset, composer)

        // 温馨提示卡片
        val tipsModifier = androidx.compose.foundation.layout.a_2.m(
            s3.r.f(
                androidx.compose.foundation.a_2.b(
                    g8.a_2.o(
                        androidx.compose.foundation.layout.a_2.n(
                            androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), cardInset, 0.0f, 2
                        ),
                        L.e_2.b(cardRadius)
                    ),
                    cardBackground,
                    rectangleShape
                ),
                borderWidth,
                borderColor,
                L.e_2.b(cardRadius)
            ),
            cardInset,
            cardInset
        )
        val tipsPolicy = C.A_2.a(verticalArrangement, horizontalAlignment, composer, 0)
        val tipsKeyHash = composerImpl.P
        val tipsLocals = composerImpl.n()
        val tipsMaterialized = l0.a_2.d(composer, tipsModifier)
        composerImpl.d0()
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.n0()
        }
        Z.b_2.A(composer, setMeasurePolicy, tipsPolicy)
        Z.b_2.A(composer, setLocals, tipsLocals)
        if (composerImpl.O || composerImpl.N() != tipsKeyHash) {
            okio.a_2.s(tipsKeyHash, composerImpl, tipsKeyHash, setKeyHash)
        }
        Z.b_2.A(composer, setModifier, tipsMaterialized)
        V.g4_2.b("温馨提示", null, titleColor, q6.k.y(15), null, titleWeight, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, null, composer, 199686, 0, 131026)
        C.c_2.d(composer, androidx.compose.foundation.layout.c_2.g(modifier, 8f))
        // The loop below draws every entry of this result after casting it to List<String>, so
        // adding a string here adds one more tip line with no other change.
        val tips = Q7.o_2.A0(
            arrayOf(
                "1. 举报信息将在 3 个工作日内受理并反馈处理结果",
                "2. 投诉电话请在工作时间内拨打，非工作时间可发送邮件",
                "3. 您也可以在「意见反馈」中提交问题描述",
                "4. 如遇紧急情况请直接拨打客服热线"
            )
        )
        // All tip lines sit inside this one Z and q(false) pair, however many entries the list
        // holds. Each line gets the same color, the q6.k.y(12) size and the q6.k.y(20) line
        // height.
        composerImpl.Z(-1785962875)
        for (text in tips as List<String>) {
            val tipColor = ColorPalette.bodyColor
            val tipSize = q6.k.y(12)
            val tipLineHeight = q6.k.y(20)
            V.g4_2.b(text, androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 2f, 1), tipColor, tipSize, null, null,
                null, 0L, null, null, tipLineHeight, 0, false, 0, 0, null, null, composer, 3120, 6, 130032)
        }
        composerImpl.q(false)
        // The first q(true) follows the tip lines and the second follows the 32f spacer, so that
        // spacer sits between them.
        composerImpl.q(true)
        C.c_2.d(composer, androidx.compose.foundation.layout.c_2.g(modifier, 32f))
        composerImpl.q(true)
    }

    /**
     * Draws the fields in a fixed order: type row, name, relation, arrival date and gender row,
     * with fieldSpacing spacers between them. formCardScope is never read, and unlike
     * complaintChannels, no parameter is folded into changed before the skip test.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    private fun petIdentityFields(formCardScope: androidx.compose.foundation.layout.ColumnScope, composer: Composer, changed: Int) {
        val composerImpl = composer
        // 参数未变化且允许跳过时直接跳到组末尾
        if ((changed and 0x11) == 16 && composerImpl.D()) {
            composerImpl.T()
            return
        }
        com.bumptech.glide.e_2.m("爱宠身份", false, composer, 6, 2)
        val modifier = l0.o_2.b
        val typeRowModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
        val horizontalArrangement = C.k.f
        val verticalAlignment = l0.c_2.j
        val typeRowPolicy = C.C0_2.a(horizontalArrangement, verticalAlignment, composer, 6)
        val typeKeyHash = composerImpl.P
        val typeLocals = composerImpl.n()
        val typeMaterialized = l0.a_2.d(composer, typeRowModifier)
        val nodeFactory = K0.j_2.b
        composerImpl.d0()
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.n0()
        }
        val setMeasurePolicy = K0.j_2.f
        Z.b_2.A(composer, setMeasurePolicy, typeRowPolicy)
        val setLocals = K0.j_2.e
        Z.b_2.A(composer, setLocals, typeLocals)
        val setKeyHash = K0.j_2.g
        if (composerImpl.O || composerImpl.N() != typeKeyHash) {
            okio.a_2.s(typeKeyHash, composerImpl, typeKeyHash, setKeyHash)
        }
        val setModifier = K0.j_2.d
        Z.b_2.A(composer, setModifier, typeMaterialized)
        // petType() is read again for each option and compared with "1", "2" and "3". Since the
        // strings differ, at most one option is marked, and any other value leaves all three
        // unmarked.
        val isCat = PetProfileState.petType() == "1"
        composerImpl.Z(-1381970036)
        var catAction: Any? = composerImpl.N()
        val empty = Z.k.a
        // These actions do not depend on context, so each one is created only when N() yields
        // Z.k.a and is reused after that. Codes 21, 22 and 23 tell the three options apart.
        if (catAction === empty) {
            catAction = IndexedAction(21)
            composerImpl.k0(catAction)
        }
        val onCat = catAction as Function0<Any?>
        composerImpl.q(false)
        com.bumptech.glide.e_2.p("https://cdn.example/addcat.png", "猫", isCat, 0L, false, onCat,
            composer, 196662, 24)
        val isDog = PetProfileState.petType() == "2"
        composerImpl.Z(-1381962484)
        var dogAction: Any? = composerImpl.N()
        if (dogAction === empty) {
            dogAction = IndexedAction(22)
            composerImpl.k0(dogAction)
        }
        val onDog = dogAction as Function0<Any?>
        composerImpl.q(false)
        com.bumptech.glide.e_2.p("https://cdn.example/adddog.png", "犬", isDog, 0L, false, onDog,
            composer, 196662, 24)
        val isUndecided = PetProfileState.petType() == "3"
        composerImpl.Z(-1381953396)
        var undecidedAction: Any? = composerImpl.N()
        if (undecidedAction === empty) {
            undecidedAction = IndexedAction(23)
            composerImpl.k0(undecidedAction)
        }
        val onUndecided = undecidedAction as Function0<Any?>
        composerImpl.q(false)
        // The third option passes true as its fifth argument and different trailing ints than cat
        // and dog. This matches the form both gender options use.
        com.bumptech.glide.e_2.p("https://cdn.example/question.png", "暂未确定",
            isUndecided, 0L, true, onUndecided, composer, 221238, 8)
        composerImpl.q(true)
        val fieldSpacing = 14f
        C.c_2.d(composer, androidx.compose.foundation.layout.c_2.g(modifier, fieldSpacing))
        com.bumptech.glide.e_2.m("爱宠姓名", false, composer, 6, 2)
        // Each field value is cast to String, so a null or non-String value in PetProfileState
        // makes this pass throw before the field is drawn.
        val petName = PetProfileState.petName.value as String
        composerImpl.Z(296837863)
        var nameSetter: Any? = composerImpl.N()
        if (nameSetter === empty) {
            // These actions are used as one-argument functions. Code 3 is for the name field and
            // code 4 is for the relation field.
            nameSetter = FieldUpdateAction(3)
            composerImpl.k0(nameSetter)
        }
        val onNameChange = nameSetter as Function1<Any?, Any?>
        composerImpl.q(false)
        com.bumptech.glide.e_2.S(petName, onNameChange, "请输入爱宠姓名", composer, 432)
        C.c_2.d(composer, androidx.compose.foundation.layout.c_2.g(modifier, fieldSpacing))
        com.bumptech.glide.e_2.m("爱宠与您的关系", false, composer, 6, 2)
        val relation = PetProfileState.relation.value as String
        composerImpl.Z(296846248)
        var relationSetter: Any? = composerImpl.N()
        if (relationSetter === empty) {
            relationSetter = FieldUpdateAction(4)
            composerImpl.k0(relationSetter)
        }
        val onRelationChange = relationSetter as Function1<Any?, Any?>
        composerImpl.q(false)
        com.bumptech.glide.e_2.S(relation, onRelationChange,
            "如：主人、朋友、子女……", composer, 432)
        C.c_2.d(composer, androidx.compose.foundation.layout.c_2.g(modifier, fieldSpacing))
        com.bumptech.glide.e_2.m("到家时间", false, composer, 6, 2)
        val arrivalYear = PetProfileState.arrivalYear.value as String
        val arrivalMonth = PetProfileState.arrivalMonth.value as String
        val arrivalDay = PetProfileState.arrivalDay.value as String
        composerImpl.Z(296861937)
        val context = this.context
        // The date action is the only one in this form that is built from context, and so the only
        // one also rebuilt when j(context) is true.
        val contextChanged = composerImpl.j(context)
        var pickDateAction: Any? = composerImpl.N()
        if (contextChanged || pickDateAction === empty) {
            pickDateAction = ContextAction(context, 7)
            composerImpl.k0(pickDateAction)
        }
        val onPickDate = pickDateAction as Function0<Any?>
        composerImpl.q(false)
        // Year, month and day are read as three separate strings and passed on unchanged, together
        // with onPickDate.
        com.bumptech.glide.e_2.j(arrivalYear, arrivalMonth, arrivalDay, onPickDate, composer, 0)
        C.c_2.d(composer, androidx.compose.foundation.layout.c_2.g(modifier, fieldSpacing))
        com.bumptech.glide.e_2.m("性别", false, composer, 6, 2)
        val genderRowModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
        val genderRowPolicy = C.C0_2.a(horizontalArrangement, verticalAlignment, composer, 6)
        val genderKeyHash = composerImpl.P
        val genderLocals = composerImpl.n()
        val genderMaterialized = l0.a_2.d(composer, genderRowModifier)
        composerImpl.d0()
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.n0()
        }
        Z.b_2.A(composer, setMeasurePolicy, genderRowPolicy)
        Z.b_2.A(composer, setLocals, genderLocals)
        if (composerImpl.O || composerImpl.N() != genderKeyHash) {
            okio.a_2.s(genderKeyHash, composerImpl, genderKeyHash, setKeyHash)
        }
        Z.b_2.A(composer, setModifier, genderMaterialized)
        // gender is read once, and its value is checked against "1" and "2". Any other value
        // leaves both options unmarked.
        val gender = PetProfileState.gender
        val isBrother = (gender.value as String) == "1"
        composerImpl.Z(-1381892058)
        var brotherAction: Any? = composerImpl.N()
        if (brotherAction === empty) {
            brotherAction = IndexedAction(24)
            composerImpl.k0(brotherAction)
        }
        val onBrother = brotherAction as Function0<Any?>
        composerImpl.q(false)
        com.bumptech.glide.e_2.p("https://cdn.example/%E5%BC%9F%E5%BC%9F.png", "弟弟",
            isBrother, 0L, true, onBrother, composer, 221238, 8)
        val isSister = (gender.value as String) == "2"
        composerImpl.Z(-1381882938)
        var sisterAction: Any? = composerImpl.N()
        if (sisterAction === empty) {
            sisterAction = IndexedAction(25)
            composerImpl.k0(sisterAction)
        }
        val onSister = sisterAction as Function0<Any?>
        composerImpl.q(false)
        com.bumptech.glide.e_2.p("https://cdn.example/%E5%A6%B9%E5%A6%B9.png", "妹妹",
            isSister, 0L, true, onSister, composer, 221238, 8)
        // The type row gets its own q(true) after the undecided option, and this one follows the
        // two gender options.
        composerImpl.q(true)
    }
}
