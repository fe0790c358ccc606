/*
 * Renders small Compose bodies for adoption, comment, message, ledger and settings screens from
 * one function object. The index picks which body runs, and the captured MutableState supplies its
 * data. invoke casts the composer and flag arguments, then dispatches on index. Each body casts
 * state.value to the one type it needs (Number, Boolean, String, List or JsonObject), so pairing
 * an index with a state of another type throws ClassCastException. Bodies that own a layout open a
 * node by hand, set its policy, locals, key hash and modifier, emit children, then close it with
 * end(true). searchBar reuses this class as its own field decoration.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.foundation.layout.ExperimentalLayoutApi::class)

package app.adoption

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.lazy.LazyItemScope
import app.comment.IndexSetter
import app.comment.CommentTokenContents as TypographyTokens
import app.comment.UpdateStateLambda
import app.composeui.AccountScreens
import kotlinx.serialization.json.JsonObject
import app.message.MessageItems
import app.pet.AbnormalUiCalls as AbnormalUi
import app.pet.LedgerScreens
import app.profile.MineScreenCalls as MineScreensKt
import app.profile.StateSetter
import app.profile.ValueSetter
import app.theme.ColorPalette
import app.ui.border.BorderModifiers
import app.ui.common.EmptyStates
import app.ui.compose.ItemList
import app.ui.compose2.ClickHandler
import app.ui.draw.DrawModifiers
import androidx.compose.ui.text.font.FontWeight
import app.ui.graphics.ColorUtils
import app.ui.graphics.ColorValue
import androidx.compose.ui.graphics.SolidColor
import app.ui.lambda.ComposableLambdas
import app.ui.layout.Arrangement
import androidx.compose.foundation.layout.RowScope as BorderStrokeFactory
import androidx.compose.foundation.layout.ColumnScope as BottomSheetScope
import app.ui.layout.BoxLayout
import app.ui.layout.ColumnLayout
import androidx.compose.foundation.layout.FlowRowScope
import app.ui.layout.LayoutCache
import androidx.compose.foundation.layout.PaddingValues
import app.ui.layout.SpacerLayout
import app.ui.material.CircularProgressIndicator
import app.ui.material.Icon
import app.ui.material.Text
import app.ui.material.TextButton
import androidx.compose.ui.Alignment
import app.ui.modifier.ComposedModifier
import androidx.compose.ui.Modifier
import app.ui.node.ComposeNodeSetters
import app.ui.runtime.ComposeUtils
import androidx.compose.runtime.Composer
import app.ui.runtime.ComposerEmpty
import androidx.compose.runtime.Composer as ComposerImpl
import app.ui.runtime.currentCompositionLocalMap
import app.ui.runtime.end
import androidx.compose.runtime.MutableState
import app.ui.scroll.ScrollModifiers
import app.ui.shape.Shapes
import app.ui.text.TextStyle
import app.ui.textfield.BasicTextField
import app.ui.unit.Units
import app.ui.util.Preconditions
import util.JsonUtils
import app.util.TextFormat

/**
 * 多个页面共用的 Composable lambda 主体：空态、按钮文案、输入框占位、筛选 chips、搜索栏等。
 *
 * @property state 构造时捕获的状态
 * @property index 选择要执行的 lambda 主体
 */
@Suppress("UNCHECKED_CAST")
class PetPageLambda2(
    @JvmField val state: MutableState<*>,
    @JvmField val index: Int
) : (Any?, Any?, Any?) -> Any? {

    /** 领养列表空状态 */
    private fun PetPageLambda2.emptyAdoptionItem(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Skipping needs the flags masked with 0x11 to equal exactly 16 (bit 4 set, bit 0 clear)
        // and the composer to report skipping. For example, changed = 16 gives 16 and 17 = 16, so
        // the body may skip. changed = 17 gives 17, so it never skips here.
        if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
            // Returning right after skipToGroupEnd keeps the output of the previous pass, and
            // state is not read on this path at all.
            return
        }
        // The icon test goes through EmptyStates.intValue(state), while the title and description
        // read state.value directly. All three compare against 1, and any other value, such as 0
        // or 2, picks the general no-data texts.
        val icon = if (EmptyStates.intValue(state) == 1) "📜" else "🐾"
        // state.value must be a Number or the cast throws. toInt truncates, so a Double 1.9 also
        // counts as 1 and selects the adoption-record texts.
        val title = if ((state.value as Number).toInt() == 1) "暂无领养记录" else "暂无数据"
        val desc = if ((state.value as Number).toInt() == 1) {
            "赶紧去待领养列表选择一位羊伴吧"
        } else {
            "还没有符合条件的宠物，稍后再来看看吧"
        }
        EmptyStates.EmptyState(icon, title, desc, composer, 0)
    }

    /** 收藏按钮文案 */
    private fun PetPageLambda2.favoriteButtonLabel(
        scope: BorderStrokeFactory,
        composer: Composer,
        changed: Int
    ) {
        // Like every LayoutScope-style body here, a masked value of 16 with a skipping composer
        // leaves the previous label untouched.
        if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
            return
        }
        // state.value must be a Boolean. true shows the filled-star collected label and false the
        // outline-star one. The text is rebuilt from state on every pass, so no remembered value
        // is needed.
        Text(
            if (state.value as Boolean) "★ 已收藏" else "☆ 收藏", null, ColorUtils.color(4289227326L), 0L, null,
            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066
        )
    }

    /** 养宠经验输入框：内容为空时显示占位文案 */
    private fun PetPageLambda2.experiencePlaceholder(
        scope: (Composer, Int) -> Unit,
        composer: Composer,
        changed: Int
    ) {
        // nextFlags starts from the caller's flags. Only when bits 1 and 2 are both clear does
        // this body ask the composer about the inner field content itself.
        var nextFlags = changed
        if ((nextFlags and 6) == 0) {
            // changedInstance compares by identity: it adds 4 when the inner content lambda
            // differs from last time and 2 when it is the same. For example, changed = 16 with the
            // same lambda becomes 18.
            nextFlags = nextFlags or (if ((composer as ComposerImpl).changedInstance(scope)) 4 else 2)
        }
        // The mask 0x13 keeps bits 0, 1 and 4. Using the example above, 18 and 19 = 18, so the
        // body may skip. A new inner lambda gives 16 or 4 = 20, and 20 and 19 = 16, so the body
        // runs.
        if ((nextFlags and 0x13) == 18 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
            return
        }
        val composerImplementation = composer as ComposerImpl
        // The hint sits in its own replace group so that it can come and go as the text switches
        // between empty and non-empty, while the inner content emitted after it keeps its slots.
        composerImplementation.startReplaceGroup(554005851)
        // Only a string of length 0 shows the hint. A single space has length 1 and already hides
        // it.
        if ((state.value as String).length == 0) {
            Text(
                "请简述您的养宠经验", null, ColorUtils.color(4288256409L), Units.sp(14), null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, null, composerImplementation, 3462, 0, 131058
            )
        }
        // Closes the replace group opened above. It must come before scope.invoke so that the
        // inner field content is emitted outside the conditional group.
        composerImplementation.end(false)
        // Only bits 1 to 3 are forwarded to the inner content (mask 0xe). For example, nextFlags
        // 20 passes 4 and nextFlags 18 passes 2.
        scope.invoke(composerImplementation, 0xe and nextFlags)
    }

    /** 时间选择按钮文案：未选择时显示「选择时间」 */
    private fun PetPageLambda2.timePickerLabel(
        scope: BorderStrokeFactory,
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
            return
        }
        // state.value must be a String. isBlank treats empty and whitespace-only text alike, so
        // both "" and "  " show 选择时间, while any other text is shown as it stands.
        val text = state.value as String
        Text(
            if (text.isBlank()) "选择时间" else text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, null, composer, 0, 0, 131070
        )
    }

    /** 一键上传按钮，上传中显示进度圈 */
    private fun PetPageLambda2.uploadCertButtonContent(
        scope: BorderStrokeFactory,
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
            return
        }
        val current = composer as ComposerImpl
        // state.value must be a Boolean. true shows a Primary-coloured progress indicator in place
        // of the label. Each branch opens a group with its own key, so flipping between uploading
        // and idle replaces one branch's slots with the other's.
        if (state.value as Boolean) {
            current.startReplaceGroup(1110187742)
            CircularProgressIndicator(
                androidx.compose.foundation.layout.c_2.o(Modifier, 20f), ColorValue.Primary, 2f, 0L, 0, current,
                438, 24
            )
            // Both branches close their own group with end(false) before the body returns.
            // Dropping either close would leave the composer's groups unbalanced.
            current.end(false)
        } else {
            current.startReplaceGroup(312910687)
            Text(
                "一键上传", null, ColorValue.Primary, Units.sp(15), null, FontWeight.Medium, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, current, 200070, 0, 131026
            )
            current.end(false)
        }
    }

    /** 页面顶栏的关闭按钮 */
    private fun PetPageLambda2.closeAction(
        scope: BorderStrokeFactory,
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
            return
        }
        val current = composer as ComposerImpl
        current.startReplaceGroup(596105795)
        // The click handler lives in a replace group so that its remembered slot stays at a fixed
        // position.
        var onClick = current.rememberedValue()
        // The handler is built only when the slot still holds Empty, that is, on the first
        // composition. Later passes reuse it. Because state is a val, the captured reference is
        // always the one this instance was built with.
        if (onClick === ComposerEmpty.Empty) {
            onClick = ClickHandler(state as MutableState<Boolean>, 27)
            current.updateRememberedValue(onClick)
        }
        current.end(false)
        // The button content comes from TypographyTokens.backButtonContent, so in this body only
        // the click handler depends on state.
        TextButton(
            onClick as () -> Unit, null, false, null, null, null, null, null, null,
            TypographyTokens.backButtonContent, current, 805306374, 510
        )
    }

    /** 回复列表 */
    private fun PetPageLambda2.repliesContent(
        scope: PaddingValues,
        composer: Composer,
        changed: Int
    ) {
        // Here the scope is PaddingValues and is checked with changed, which compares by equality.
        // The placeholder bodies use changedInstance instead. Equal padding values therefore count
        // as unchanged: 2 is added rather than 4.
        val nextFlags = if ((changed and 6) == 0) {
            changed or (if ((composer as ComposerImpl).changed(scope)) 4 else 2)
        } else {
            changed
        }
        if ((nextFlags and 0x13) == 18 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
            return
        }
        // The scope value goes into the modifier that is set on the box node below, so new padding
        // values lead to a new modifier on the next pass.
        val currentModifier = androidx.compose.foundation.layout.a_2.k(Modifier, scope)
        val measurePolicy = BoxLayout.measurePolicy(Alignment.TopStart, false)
        val currentComposer = composer as ComposerImpl
        // The key hash and the composition locals are read before startNode, so they belong to the
        // position where the node is opened.
        val compoundKeyHash = currentComposer.compoundKeyHash
        val compositionLocalMap = currentComposer.currentCompositionLocalMap()
        val modifiedModifier = ComposedModifier.materialize(composer, currentModifier)
        val constructor = ComposeNodeSetters.Constructor
        // startNode must come before createNode or useNode. On first composition (inserting) a
        // node is made from the shared Constructor. Otherwise the existing node is reused, and
        // only the setters below update it.
        currentComposer.startNode()
        if (currentComposer.inserting) {
            currentComposer.createNode(constructor)
        } else {
            currentComposer.useNode()
        }
        ComposeUtils.set(composer, ComposeNodeSetters.SetMeasurePolicy, measurePolicy)
        ComposeUtils.set(composer, ComposeNodeSetters.SetCompositionLocals, compositionLocalMap)
        val keyHash = ComposeNodeSetters.SetCompositeKeyHash
        // The key hash is written when inserting or when the remembered value no longer matches
        // the current hash. An unchanged hash on an existing node is not written again.
        if (currentComposer.inserting || currentComposer.rememberedValue() != compoundKeyHash) {
            okio.a_2.s(compoundKeyHash, currentComposer, compoundKeyHash, keyHash)
        }
        ComposeUtils.set(composer, ComposeNodeSetters.SetModifier, modifiedModifier)
        // state.value must be a List. The list, the empty text 暂无回复 and the reply item body all go
        // to ItemList.render, which emits inside the open box node.
        ItemList.render(
            state.value as List<*>, "暂无回复", null, false, null, TypographyTokens.replyItem, composer, 196656, 28
        )
        // end(true) closes the box node opened by startNode. Every child has to be emitted before
        // it.
        currentComposer.end(true)
    }

    /** 评论数量标题 */
    private fun PetPageLambda2.commentCountHeader(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
            return
        }
        // state.value must be a Number. toInt turns, for example, 12L into 12, and that number is
        // passed with 共 and 条评论 to TextFormat.surround.
        val text = TextFormat.surround((state.value as Number).toInt(), "共", "条评论")
        val color = ColorPalette.titleText
        val fontSize = Units.sp(13)
        val fontWeight = FontWeight.Medium
        Text(
            text, androidx.compose.foundation.layout.a_2.m(Modifier, 14f, 10f), color, fontSize, null, fontWeight,
            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024
        )
    }

    /** 话题头部：标题、阅读量与讨论数，底部分割线 */
    private fun PetPageLambda2.topicHeader(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
            return
        }
        val modifier = Modifier
        // The full-width column modifier, with its background colour and rectangle shape, is
        // assembled before the node is opened.
        val fullWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
        val backgroundColor = ColorUtils.color(4294506744L)
        val rectangle = ColorUtils.RectangleShape
        val columnModifier = androidx.compose.foundation.a_2.b(fullWidth, backgroundColor, rectangle)
        val columnPolicy = ColumnLayout.measurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
        val current = composer as ComposerImpl
        val compoundKeyHash = current.compoundKeyHash
        val compositionLocalMap = current.currentCompositionLocalMap()
        val modifiedModifier = ComposedModifier.materialize(composer, columnModifier)
        val constructor = ComposeNodeSetters.Constructor
        // Opens the outer column node. It stays open through the title, the stats row and the
        // divider Box, and only the final end(true) closes it.
        current.startNode()
        if (current.inserting) {
            current.createNode(constructor)
        } else {
            current.useNode()
        }
        // The setters are kept in locals because the nested row node below reuses them. keyHash
        // likewise serves both nodes.
        val setMeasurePolicy = ComposeNodeSetters.SetMeasurePolicy
        ComposeUtils.set(composer, setMeasurePolicy, columnPolicy)
        val setCompositionLocals = ComposeNodeSetters.SetCompositionLocals
        ComposeUtils.set(composer, setCompositionLocals, compositionLocalMap)
        val keyHash = ComposeNodeSetters.SetCompositeKeyHash
        if (current.inserting || current.rememberedValue() != compoundKeyHash) {
            okio.a_2.s(compoundKeyHash, current, compoundKeyHash, keyHash)
        }
        val setModifier = ComposeNodeSetters.SetModifier
        ComposeUtils.set(composer, setModifier, modifiedModifier)
        // state.value must be a JsonObject. The title is read by PageHelpers.jsonText with the key
        // topicTitle and the strings 话题 and #. The same object is read again for the two counters
        // below.
        val title = PageHelpers.jsonText(state.value as JsonObject, "topicTitle", "话题", "#")
        val textColor = ColorPalette.titleText
        val titleSize = Units.sp(18)
        val fontWeight = FontWeight.SemiBold
        val padding = 10f
        Text(
            title, androidx.compose.foundation.layout.a_2.l(modifier, padding), textColor, titleSize, null,
            fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024
        )
        // 阅读量与讨论数所在的行
        val rowModifier = androidx.compose.foundation.layout.a_2.p(modifier, padding, 0.0f, padding, padding, 2)
        // The row policy comes from LayoutCache.remember with start arrangement and vertical
        // centring, so the counters and the separator are centred on one line.
        val rowPolicy = LayoutCache.remember(Arrangement.Start, Alignment.CenterVertically, composer, 48)
        val rowKeyHash = current.compoundKeyHash
        val rowLocalMap = current.currentCompositionLocalMap()
        val rowMaterialized = ComposedModifier.materialize(composer, rowModifier)
        // Opens the nested row node inside the still-open column, using the same constructor and
        // setters as the column.
        current.startNode()
        if (current.inserting) {
            current.createNode(constructor)
        } else {
            current.useNode()
        }
        ComposeUtils.set(composer, setMeasurePolicy, rowPolicy)
        ComposeUtils.set(composer, setCompositionLocals, rowLocalMap)
        if (current.inserting || current.rememberedValue() != rowKeyHash) {
            okio.a_2.s(rowKeyHash, current, rowKeyHash, keyHash)
        }
        ComposeUtils.set(composer, setModifier, rowMaterialized)
        // The three texts keep a fixed order: heatCount with 0 and 阅读量:, then a | separator in the
        // hint colour, then discussionCount with 0 and 讨论:. All three are passed through jsonText
        // the same way as the title.
        Text(
            PageHelpers.jsonText(state.value as JsonObject, "heatCount", "0", "阅读量:"), null, textColor,
            Units.sp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0,
            131058
        )
        val separatorColor = ColorPalette.hintText
        val separatorSize = Units.sp(13)
        Text(
            "|", androidx.compose.foundation.layout.a_2.n(modifier, padding, 0.0f, 2), separatorColor,
            separatorSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3126, 0,
            131056
        )
        Text(
            PageHelpers.jsonText(state.value as JsonObject, "discussionCount", "0", "讨论:"), null, textColor,
            Units.sp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0,
            131058
        )
        // Closes only the row node. The column stays open, so the Box below becomes the column's
        // last child. Moving this close after the Box would put that Box inside the row instead.
        current.end(true)
        // A full-width Box with its own background colour is emitted after the row. It is the line
        // that ends the header.
        BoxLayout.Box(
            androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), 1f),
                ColorUtils.color(4286611584L),
                rectangle
            ),
            composer,
            6
        )
        // Closes the outer column node opened at the top of this body.
        current.end(true)
    }

    /** 资料卡操作按钮：屏蔽中显示「解除」，否则显示「屏蔽」 */
    private fun PetPageLambda2.blockButtonLabel(
        scope: BorderStrokeFactory,
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
            return
        }
        // state.value must be a Boolean. Each pass reads it again, so the label tracks the blocked
        // flag with no remembered value.
        val str = if (state.value as Boolean) "解除" else "屏蔽"
        Text(
            str, null, ColorPalette.actionText, Units.sp(13), null, FontWeight.Medium, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, null, composer, 199680, 0, 131026
        )
    }

    /** 系统消息列表 */
    private fun PetPageLambda2.systemMessagesContent(
        scope: PaddingValues,
        composer: Composer,
        changed: Int
    ) {
        // Flag handling is the same as in repliesContent: the PaddingValues scope is compared by
        // equality before the skip test.
        val nextFlags = if ((changed and 6) == 0) {
            changed or (if ((composer as ComposerImpl).changed(scope)) 4 else 2)
        } else {
            changed
        }
        if ((nextFlags and 0x13) == 18 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
            return
        }
        // Node setup matches repliesContent step by step: a TopStart box around the list, with the
        // scope values fed into its modifier.
        val currentModifier = androidx.compose.foundation.layout.a_2.k(Modifier, scope)
        val measurePolicy = BoxLayout.measurePolicy(Alignment.TopStart, false)
        val currentComposer = composer as ComposerImpl
        val compoundKeyHash = currentComposer.compoundKeyHash
        val compositionLocalMap = currentComposer.currentCompositionLocalMap()
        val modifiedModifier = ComposedModifier.materialize(composer, currentModifier)
        val constructor = ComposeNodeSetters.Constructor
        currentComposer.startNode()
        if (currentComposer.inserting) {
            currentComposer.createNode(constructor)
        } else {
            currentComposer.useNode()
        }
        ComposeUtils.set(composer, ComposeNodeSetters.SetMeasurePolicy, measurePolicy)
        ComposeUtils.set(composer, ComposeNodeSetters.SetCompositionLocals, compositionLocalMap)
        val keyHash = ComposeNodeSetters.SetCompositeKeyHash
        if (currentComposer.inserting || currentComposer.rememberedValue() != compoundKeyHash) {
            okio.a_2.s(compoundKeyHash, currentComposer, compoundKeyHash, keyHash)
        }
        ComposeUtils.set(composer, ComposeNodeSetters.SetModifier, modifiedModifier)
        // state.value must be a List. Items are drawn with MessageItems.systemMessageItem, and
        // 暂无系统消息 is passed as the empty text.
        ItemList.render(
            state.value as List<*>, "暂无系统消息", null, false, null, MessageItems.systemMessageItem, composer,
            196656, 28
        )
        currentComposer.end(true)
    }

    /** 发送按钮文案 */
    private fun PetPageLambda2.sendButtonLabel(
        scope: BorderStrokeFactory,
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
            return
        }
        // state.value must be a Boolean. Only the label switches between 发送中 and 发送. Every other
        // argument is the same in both cases.
        Text(
            if (state.value as Boolean) "发送中" else "发送", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, null, composer, 0, 0, 131070
        )
    }

    /** 确定按钮文案，上传中显示「上传中...」 */
    private fun PetPageLambda2.confirmButtonLabel(
        scope: BorderStrokeFactory,
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
            return
        }
        // state.value must be a Boolean. true shows 上传中... and false shows 确定. No remembered value
        // is involved, so the label follows state on every pass.
        Text(
            if (state.value as Boolean) "上传中..." else "确定", null, 0L, 0L, null, null, null, 0L, null, null, 0L,
            0, false, 0, 0, null, null, composer, 0, 0, 131070
        )
    }

    /** 列表底部：加载中显示进度圈，否则显示「暂无内容」 */
    private fun PetPageLambda2.loadingOrEmptyItem(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
            return
        }
        // The box modifier starts full width, then passes 0 and 300 to c_2.b and 40 to a_2.l
        // before being set on the node.
        val boxModifier = androidx.compose.foundation.layout.a_2.l(
            androidx.compose.foundation.layout.c_2.b(
                androidx.compose.foundation.layout.c_2.e(Modifier, 1.0f), 0.0f, 300f, 1
            ),
            40f
        )
        // Center alignment places whichever single child the branch below emits in the middle of
        // the box.
        val measurePolicy = BoxLayout.measurePolicy(Alignment.Center, false)
        val current = composer as ComposerImpl
        val compoundKeyHash = current.compoundKeyHash
        val compositionLocalMap = current.currentCompositionLocalMap()
        val modifiedModifier = ComposedModifier.materialize(composer, boxModifier)
        val constructor = ComposeNodeSetters.Constructor
        current.startNode()
        if (current.inserting) {
            current.createNode(constructor)
        } else {
            current.useNode()
        }
        ComposeUtils.set(composer, ComposeNodeSetters.SetMeasurePolicy, measurePolicy)
        ComposeUtils.set(composer, ComposeNodeSetters.SetCompositionLocals, compositionLocalMap)
        val keyHash = ComposeNodeSetters.SetCompositeKeyHash
        if (current.inserting || current.rememberedValue() != compoundKeyHash) {
            okio.a_2.s(compoundKeyHash, current, compoundKeyHash, keyHash)
        }
        ComposeUtils.set(composer, ComposeNodeSetters.SetModifier, modifiedModifier)
        // state.value must be a Boolean. true shows a progress indicator in the progress colour.
        // false shows 暂无内容 in the hint colour. The two branches use different group keys, so they
        // never share slots.
        if (state.value as Boolean) {
            current.startReplaceGroup(-2128451343)
            CircularProgressIndicator(
                androidx.compose.foundation.layout.c_2.o(Modifier, 24f), ColorPalette.progress, 2f, 0L, 0,
                composer, 390, 24
            )
            current.end(false)
        } else {
            current.startReplaceGroup(-2128141064)
            Text(
                "暂无内容", null, ColorPalette.hintText, Units.sp(13), null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 3078, 0, 131058
            )
            current.end(false)
        }
        // Closes the box node after whichever branch ran. The branch's own group is already closed
        // by this point.
        current.end(true)
    }

    /** 提交反馈按钮文案 */
    private fun PetPageLambda2.submitFeedbackLabel(
        scope: BorderStrokeFactory,
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
            return
        }
        // state.value must be a Boolean. true shows 提交中... and false shows 提交反馈, both in Primary
        // at size 16.
        Text(
            if (state.value as Boolean) "提交中..." else "提交反馈", null, ColorValue.Primary, Units.sp(16), null,
            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058
        )
    }

    /** 消息统计：系统消息、互动消息、新粉丝 */
    private fun PetPageLambda2.messageStatsContent(
        scope: PaddingValues,
        composer: Composer,
        changed: Int
    ) {
        // The PaddingValues scope is checked with changed, as in the other list bodies. The skip
        // test below then needs the masked flags to equal 18.
        val nextFlags = if ((changed and 6) == 0) {
            changed or (if ((composer as ComposerImpl).changed(scope)) 4 else 2)
        } else {
            changed
        }
        if ((nextFlags and 0x13) == 18 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
            return
        }
        // The scope values feed the column modifier, followed by a further 16 through a_2.l.
        val currentModifier = androidx.compose.foundation.layout.a_2.l(
            androidx.compose.foundation.layout.a_2.k(Modifier, scope),
            16f
        )
        // spacedBy(12f) puts a gap of 12 between the children. The three stat cells below are the
        // only children.
        val measurePolicy = ColumnLayout.measurePolicy(Arrangement.spacedBy(12f), Alignment.Start, composer, 6)
        val currentComposer = composer as ComposerImpl
        val compoundKeyHash = currentComposer.compoundKeyHash
        val compositionLocalMap = currentComposer.currentCompositionLocalMap()
        val modifiedModifier = ComposedModifier.materialize(composer, currentModifier)
        val constructor = ComposeNodeSetters.Constructor
        currentComposer.startNode()
        if (currentComposer.inserting) {
            currentComposer.createNode(constructor)
        } else {
            currentComposer.useNode()
        }
        ComposeUtils.set(composer, ComposeNodeSetters.SetMeasurePolicy, measurePolicy)
        ComposeUtils.set(composer, ComposeNodeSetters.SetCompositionLocals, compositionLocalMap)
        val keyHash = ComposeNodeSetters.SetCompositeKeyHash
        if (currentComposer.inserting || currentComposer.rememberedValue() != compoundKeyHash) {
            okio.a_2.s(compoundKeyHash, currentComposer, compoundKeyHash, keyHash)
        }
        ComposeUtils.set(composer, ComposeNodeSetters.SetModifier, modifiedModifier)
        // state.value must be a JsonObject. Each cell reads one field through
        // JsonUtils.stringField and passes it, together with "0", to JsonUtils.orDefault. The
        // cells always appear in the order sysCount, interactCount, followCount.
        AccountScreens.StatCell(
            "📢",
            "系统消息",
            JsonUtils.orDefault("0", JsonUtils.stringField(state.value as JsonObject, "sysCount")),
            composer,
            54
        )
        AccountScreens.StatCell(
            "💬",
            "互动消息",
            JsonUtils.orDefault("0", JsonUtils.stringField(state.value as JsonObject, "interactCount")),
            composer,
            54
        )
        AccountScreens.StatCell(
            "👥",
            "新粉丝",
            JsonUtils.orDefault("0", JsonUtils.stringField(state.value as JsonObject, "followCount")),
            composer,
            54
        )
        // Closes the column node after the third cell.
        currentComposer.end(true)
    }

    /** 设置分组中的「接收消息通知」开关 */
    private fun PetPageLambda2.notificationSwitch(
        scope: BottomSheetScope,
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
            return
        }
        // state.value must be a Boolean. It is read on every pass, so the switch position follows
        // state.
        val checked = state.value as Boolean
        val current = composer as ComposerImpl
        current.startReplaceGroup(1991257637)
        // The change handler is created once, from state and the tag 23, when the slot is still
        // Empty. Later passes reuse it.
        var onCheckedChange = current.rememberedValue()
        if (onCheckedChange === ComposerEmpty.Empty) {
            onCheckedChange = UpdateStateLambda(state as MutableState<Any?>, 23)
            current.updateRememberedValue(onCheckedChange)
        }
        current.end(false)
        // The switch row receives the label, the current value and the remembered handler.
        MineScreensKt.SwitchRow("接收消息通知", checked, onCheckedChange as (Boolean) -> Unit, current, 390)
    }

    /** 验证码按钮文案：倒计时中显示剩余秒数 */
    private fun PetPageLambda2.countdownLabel(
        scope: BorderStrokeFactory,
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
            return
        }
        // state.value must be a Number. Only a value above 0 goes to w_2.f together with the
        // seconds suffix. Both 0 and negative values, such as -3, show 获取验证码.
        val text = if ((state.value as Number).toInt() > 0) {
            com.huawei.hms.push.w_2.f((state.value as Number).toInt(), " 秒")
        } else {
            "获取验证码"
        }
        // Both branches use the same Primary colour and size 12, so only the text differs between
        // counting and idle.
        val fontSize = Units.sp(12)
        Text(
            text, null, ColorValue.Primary, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            null, composer, 3456, 0, 131058
        )
    }

    /** 验证码按钮文案，同 [countdownLabel] */
    private fun PetPageLambda2.codeButtonLabel(
        scope: BorderStrokeFactory,
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
            return
        }
        // counter is just another name for state. Its value is cast and read twice, once for the
        // test and once for the number passed to w_2.f.
        val counter = state
        val text = if ((counter.value as Number).toInt() > 0) {
            com.huawei.hms.push.w_2.f((counter.value as Number).toInt(), " 秒")
        } else {
            "获取验证码"
        }
        val fontSize = Units.sp(12)
        Text(
            text, null, ColorValue.Primary, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            null, composer, 3456, 0, 131058
        )
    }

    /** 一键上传按钮，上传中显示进度圈 */
    private fun PetPageLambda2.uploadButtonContent(
        scope: BorderStrokeFactory,
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
            return
        }
        val current = composer as ComposerImpl
        // state.value must be a Boolean. The layout matches uploadCertButtonContent, but this
        // body's branches open groups under their own keys.
        if (state.value as Boolean) {
            current.startReplaceGroup(-1495378412)
            CircularProgressIndicator(
                androidx.compose.foundation.layout.c_2.o(Modifier, 20f), ColorValue.Primary, 2f, 0L, 0, current,
                438, 24
            )
            current.end(false)
        } else {
            current.startReplaceGroup(-1495235068)
            Text(
                "一键上传", null, ColorValue.Primary, Units.sp(15), null, FontWeight.Medium, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, current, 200070, 0, 131026
            )
            // Each branch closes its own group before the body returns, so the groups stay
            // balanced whichever branch ran.
            current.end(false)
        }
    }

    /** 品种搜索框：内容为空时显示占位文案 */
    private fun PetPageLambda2.breedSearchPlaceholder(
        scope: (Composer, Int) -> Unit,
        composer: Composer,
        changed: Int
    ) {
        var nextFlags = changed
        if ((nextFlags and 6) == 0) {
            // Same flag rule as the other placeholders: changedInstance adds 4 for a new inner
            // content lambda and 2 for the same one.
            nextFlags = nextFlags or (if ((composer as ComposerImpl).changedInstance(scope)) 4 else 2)
        }
        if ((nextFlags and 0x13) == 18 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
            return
        }
        val current = composer as ComposerImpl
        current.startReplaceGroup(1305426862)
        // state.value must be a String. The hint 输入品种名称搜索 shows only while the string is empty.
        if ((state.value as String).length == 0) {
            val fontSize = Units.sp(14)
            Text(
                "输入品种名称搜索", null, ColorUtils.color(4289374890L), fontSize, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, current, 3462, 0, 131058
            )
        }
        current.end(false)
        // Forwards bits 1 to 3 of nextFlags (mask 0xe) to the inner field content, which is
        // emitted after the hint.
        scope.invoke(current, nextFlags and 0xe)
    }

    /** 症状类型筛选 chips */
    private fun PetPageLambda2.symptomChips(
        scope: FlowRowScope,
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
            return
        }
        // AbnormalUi.symptomTypes is cast to a List of String, and one FilterChip is emitted per
        // entry. A chip is selected when its option equals state.value, so two equal entries would
        // both show as selected.
        for (option in AbnormalUi.symptomTypes as List<String>) {
            val selected = state.value as String == option
            val current = composer as ComposerImpl
            current.startReplaceGroup(-1237838195)
            // The option is compared with the one stored last time at this position.
            val optionChanged = current.changed(option)
            var callback = current.rememberedValue()
            // The callback is rebuilt on first use or when the option at this position has
            // changed. It captures that option and state with the tag 4.
            if (optionChanged || callback === ComposerEmpty.Empty) {
                callback = StateSetter(option, state, 4)
                current.updateRememberedValue(callback)
            }
            current.end(false)
            AbnormalUi.FilterChip(option, selected, callback as () -> Unit, current, 0)
        }
    }

    /** 严重程度筛选 chips */
    private fun PetPageLambda2.severityChips(
        scope: FlowRowScope,
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
            return
        }
        // Same scheme over AbnormalUi.severityLevels, with the tag 5 for StateSetter. state.value
        // must be a String, and a value that matches no level selects no chip.
        for (option in AbnormalUi.severityLevels as List<String>) {
            val selected = state.value as String == option
            val current = composer as ComposerImpl
            current.startReplaceGroup(-1237821652)
            val optionChanged = current.changed(option)
            var callback = current.rememberedValue()
            if (optionChanged || callback === ComposerEmpty.Empty) {
                callback = StateSetter(option, state, 5)
                current.updateRememberedValue(callback)
            }
            current.end(false)
            AbnormalUi.FilterChip(option, selected, callback as () -> Unit, current, 0)
        }
    }

    /** 表现记录输入框：内容为空时显示占位文案 */
    private fun PetPageLambda2.recordPlaceholder(
        scope: (Composer, Int) -> Unit,
        composer: Composer,
        changed: Int
    ) {
        // Flag handling matches the other placeholders. The difference in this body is the layout
        // below.
        val nextFlags = if ((changed and 6) == 0) {
            changed or (if ((composer as ComposerImpl).changedInstance(scope)) 4 else 2)
        } else {
            changed
        }
        if ((nextFlags and 0x13) == 18 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
            return
        }
        val fillModifier = Modifier
        val measurePolicy = BoxLayout.measurePolicy(Alignment.TopStart, false)
        val current1 = composer as ComposerImpl
        val compoundKeyHash = current1.compoundKeyHash
        val currentCompositionLocalMap = current1.currentCompositionLocalMap()
        val modifiedModifier = ComposedModifier.materialize(composer, fillModifier)
        val constructor = ComposeNodeSetters.Constructor
        // Unlike the breed and experience placeholders, this body opens its own TopStart box node.
        // The hint and the inner field content are both children of that one box.
        current1.startNode()
        if (current1.inserting) {
            current1.createNode(constructor)
        } else {
            current1.useNode()
        }
        ComposeUtils.set(composer, ComposeNodeSetters.SetMeasurePolicy, measurePolicy)
        ComposeUtils.set(composer, ComposeNodeSetters.SetCompositionLocals, currentCompositionLocalMap)
        val keyHash = ComposeNodeSetters.SetCompositeKeyHash
        if (current1.inserting || current1.rememberedValue() != compoundKeyHash) {
            okio.a_2.s(compoundKeyHash, current1, compoundKeyHash, keyHash)
        }
        ComposeUtils.set(composer, ComposeNodeSetters.SetModifier, modifiedModifier)
        // The replace group sits inside the box node. end(false) closes it before scope.invoke,
        // and end(true) at the end closes the box, so the order of those three calls must stay as
        // is.
        current1.startReplaceGroup(-1237776258)
        // state.value must be a String. The hint shows only while its length is 0.
        if ((state.value as String).length == 0) {
            val fontSize = Units.sp(15)
            Text(
                "记录具体表现，方便后续回顾", null, ColorPalette.placeholderText, fontSize, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058
            )
        }
        current1.end(false)
        // The inner field content is the last child of the box and receives bits 1 to 3 of
        // nextFlags.
        scope.invoke(composer, nextFlags and 0xe)
        current1.end(true)
    }

    /** 自定义分类输入框：内容为空时显示占位文案 */
    private fun PetPageLambda2.customCategoryPlaceholder(
        scope: (Composer, Int) -> Unit,
        composer: Composer,
        changed: Int
    ) {
        // Same flag computation as recordPlaceholder. Everything after the skip test also follows
        // the same box-node pattern.
        val nextFlags = if ((changed and 6) == 0) {
            changed or (if ((composer as ComposerImpl).changedInstance(scope)) 4 else 2)
        } else {
            changed
        }
        if ((nextFlags and 0x13) == 18 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
            return
        }
        val fillModifier = Modifier
        val measurePolicy = BoxLayout.measurePolicy(Alignment.TopStart, false)
        val current1 = composer as ComposerImpl
        val compoundKeyHash = current1.compoundKeyHash
        val currentCompositionLocalMap = current1.currentCompositionLocalMap()
        val modifiedModifier = ComposedModifier.materialize(composer, fillModifier)
        val constructor = ComposeNodeSetters.Constructor
        current1.startNode()
        if (current1.inserting) {
            current1.createNode(constructor)
        } else {
            current1.useNode()
        }
        ComposeUtils.set(composer, ComposeNodeSetters.SetMeasurePolicy, measurePolicy)
        ComposeUtils.set(composer, ComposeNodeSetters.SetCompositionLocals, currentCompositionLocalMap)
        val keyHash = ComposeNodeSetters.SetCompositeKeyHash
        if (current1.inserting || current1.rememberedValue() != compoundKeyHash) {
            okio.a_2.s(compoundKeyHash, current1, compoundKeyHash, keyHash)
        }
        ComposeUtils.set(composer, ComposeNodeSetters.SetModifier, modifiedModifier)
        current1.startReplaceGroup(1995140305)
        if ((state.value as String).length == 0) {
            // 12.5 is not a whole number, so the size goes through Units.fractionalSp rather than
            // Units.sp.
            val fontSize = Units.fractionalSp(12.5)
            Text(
                "输入自定义分类", null, ColorPalette.placeholderText, fontSize, null, null, null, 0L, null, null, 0L,
                0, false, 0, 0, null, null, composer, 3078, 0, 131058
            )
        }
        current1.end(false)
        // The inner content follows the hint inside the same box, and end(true) right after closes
        // that box.
        scope.invoke(composer, nextFlags and 0xe)
        current1.end(true)
    }

    /** 购买物品输入框：内容为空时显示占位文案 */
    private fun PetPageLambda2.purchasePlaceholder(
        scope: (Composer, Int) -> Unit,
        composer: Composer,
        changed: Int
    ) {
        val nextFlags = if ((changed and 6) == 0) {
            changed or (if ((composer as ComposerImpl).changedInstance(scope)) 4 else 2)
        } else {
            changed
        }
        if ((nextFlags and 0x13) == 18 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
            return
        }
        val fillModifier = Modifier
        val measurePolicy = BoxLayout.measurePolicy(Alignment.TopStart, false)
        val current = composer as ComposerImpl
        val compoundKeyHash = current.compoundKeyHash
        val currentCompositionLocalMap = current.currentCompositionLocalMap()
        val modifiedModifier = ComposedModifier.materialize(composer, fillModifier)
        val constructor = ComposeNodeSetters.Constructor
        current.startNode()
        if (current.inserting) {
            current.createNode(constructor)
        } else {
            current.useNode()
        }
        ComposeUtils.set(composer, ComposeNodeSetters.SetMeasurePolicy, measurePolicy)
        ComposeUtils.set(composer, ComposeNodeSetters.SetCompositionLocals, currentCompositionLocalMap)
        val keyHash = ComposeNodeSetters.SetCompositeKeyHash
        if (current.inserting || current.rememberedValue() != compoundKeyHash) {
            okio.a_2.s(compoundKeyHash, current, compoundKeyHash, keyHash)
        }
        ComposeUtils.set(composer, ComposeNodeSetters.SetModifier, modifiedModifier)
        current.startReplaceGroup(1865715347)
        // state.value must be a String. The example hint shows only while the field is empty.
        if ((state.value as String).length == 0) {
            val fontSize = Units.sp(15)
            Text(
                "买了什么？例如：皇家狗粮 2kg", null, ColorPalette.placeholderText, fontSize, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058
            )
        }
        current.end(false)
        scope.invoke(composer, nextFlags and 0xe)
        current.end(true)
    }

    /** 金额输入框：内容为空时显示「0.00」 */
    private fun PetPageLambda2.amountPlaceholder(
        scope: (Composer, Int) -> Unit,
        composer: Composer,
        changed: Int
    ) {
        val nextFlags = if ((changed and 6) == 0) {
            changed or (if ((composer as ComposerImpl).changedInstance(scope)) 4 else 2)
        } else {
            changed
        }
        if ((nextFlags and 0x13) == 18 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
            return
        }
        val fillModifier = Modifier
        val measurePolicy = BoxLayout.measurePolicy(Alignment.TopStart, false)
        val current = composer as ComposerImpl
        val compoundKeyHash = current.compoundKeyHash
        val currentCompositionLocalMap = current.currentCompositionLocalMap()
        val modifiedModifier = ComposedModifier.materialize(composer, fillModifier)
        val constructor = ComposeNodeSetters.Constructor
        current.startNode()
        if (current.inserting) {
            current.createNode(constructor)
        } else {
            current.useNode()
        }
        ComposeUtils.set(composer, ComposeNodeSetters.SetMeasurePolicy, measurePolicy)
        ComposeUtils.set(composer, ComposeNodeSetters.SetCompositionLocals, currentCompositionLocalMap)
        val keyHash = ComposeNodeSetters.SetCompositeKeyHash
        if (current.inserting || current.rememberedValue() != compoundKeyHash) {
            okio.a_2.s(compoundKeyHash, current, compoundKeyHash, keyHash)
        }
        ComposeUtils.set(composer, ComposeNodeSetters.SetModifier, modifiedModifier)
        current.startReplaceGroup(1995297546)
        // state.value must be a String. When empty, 0.00 is drawn at size 30 in bold. Any typed
        // text, even a single character, hides it.
        if ((state.value as String).length == 0) {
            val fontSize = Units.sp(30)
            val fontWeight = FontWeight.Bold
            Text(
                "0.00", null, ColorUtils.color(4292399030L), fontSize, null, fontWeight, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 200070, 0, 131026
            )
        }
        current.end(false)
        // The inner field content is emitted after the hint, inside the box, with bits 1 to 3 of
        // nextFlags.
        scope.invoke(composer, nextFlags and 0xe)
        current.end(true)
    }

    /** 备注/分类搜索框：内容为空时显示占位文案 */
    private fun PetPageLambda2.notesSearchPlaceholder(
        scope: (Composer, Int) -> Unit,
        composer: Composer,
        changed: Int
    ) {
        val nextFlags = if ((changed and 6) == 0) {
            changed or (if ((composer as ComposerImpl).changedInstance(scope)) 4 else 2)
        } else {
            changed
        }
        if ((nextFlags and 0x13) == 18 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
            return
        }
        val fillModifier = Modifier
        val measurePolicy = BoxLayout.measurePolicy(Alignment.TopStart, false)
        val current = composer as ComposerImpl
        val compoundKeyHash = current.compoundKeyHash
        val currentCompositionLocalMap = current.currentCompositionLocalMap()
        val modifiedModifier = ComposedModifier.materialize(composer, fillModifier)
        val constructor = ComposeNodeSetters.Constructor
        current.startNode()
        if (current.inserting) {
            current.createNode(constructor)
        } else {
            current.useNode()
        }
        ComposeUtils.set(composer, ComposeNodeSetters.SetMeasurePolicy, measurePolicy)
        ComposeUtils.set(composer, ComposeNodeSetters.SetCompositionLocals, currentCompositionLocalMap)
        val keyHash = ComposeNodeSetters.SetCompositeKeyHash
        if (current.inserting || current.rememberedValue() != compoundKeyHash) {
            okio.a_2.s(compoundKeyHash, current, compoundKeyHash, keyHash)
        }
        ComposeUtils.set(composer, ComposeNodeSetters.SetModifier, modifiedModifier)
        // This body runs as the decoration that searchBar installs through PetPageLambda2(state,
        // 27), so the hint test reads the same String state that the search field edits.
        current.startReplaceGroup(-969008605)
        // Only an empty string shows 搜备注 / 分类.
        if ((state.value as String).length == 0) {
            val fontSize = Units.sp(13)
            Text(
                "搜备注 / 分类", null, ColorPalette.placeholderText, fontSize, null, null, null, 0L, null, null, 0L,
                0, false, 0, 0, null, null, composer, 3078, 0, 131058
            )
        }
        current.end(false)
        scope.invoke(composer, nextFlags and 0xe)
        current.end(true)
    }

    /** 搜索栏：搜索图标 + 单行输入框 */
    private fun PetPageLambda2.searchBar(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
            return
        }
        val fillModifier = Modifier
        // The full-width modifier chain for the row is built first. Values 16 and 10 are then
        // passed to a_2.m, and 16 and 10 are reused later for the icon and the closing call.
        val modifiedModifier1 = com.bumptech.glide.e_2.N0(
            androidx.compose.foundation.layout.c_2.e(fillModifier, 1.0f),
            30f
        )
        val horizontalPadding = 16f
        val verticalPadding = 10f
        val modifiedModifier2 = androidx.compose.foundation.layout.a_2.m(
            modifiedModifier1, horizontalPadding, verticalPadding
        )
        // The row policy comes from LayoutCache.remember with start arrangement and vertical
        // centring, so the icon, spacer and field share one centred line.
        val arrangementSpacing = LayoutCache.remember(Arrangement.Start, Alignment.CenterVertically, composer, 48)
        val current = composer as ComposerImpl
        val compoundKeyHash = current.compoundKeyHash
        val currentCompositionLocalMap = current.currentCompositionLocalMap()
        val modifiedModifier3 = ComposedModifier.materialize(composer, modifiedModifier2)
        val constructor = ComposeNodeSetters.Constructor
        // Opens the row node. The icon, spacer and text field below are its children.
        current.startNode()
        if (current.inserting) {
            current.createNode(constructor)
        } else {
            current.useNode()
        }
        ComposeUtils.set(composer, ComposeNodeSetters.SetMeasurePolicy, arrangementSpacing)
        ComposeUtils.set(composer, ComposeNodeSetters.SetCompositionLocals, currentCompositionLocalMap)
        val keyHash = ComposeNodeSetters.SetCompositeKeyHash
        if (current.inserting || current.rememberedValue() != compoundKeyHash) {
            okio.a_2.s(compoundKeyHash, current, compoundKeyHash, keyHash)
        }
        ComposeUtils.set(composer, ComposeNodeSetters.SetModifier, modifiedModifier3)
        // c_2.i0 receives the name fas fa-search and the composer, and its result is the painter
        // for the icon.
        val painter = com.bumptech.glide.c_2.i0("fas fa-search", composer)
        val tintColor = ColorPalette.iconTint
        Icon(
            painter, null, androidx.compose.foundation.layout.c_2.o(fillModifier, horizontalPadding), tintColor,
            composer, 432, 0
        )
        SpacerLayout.Spacer(composer, androidx.compose.foundation.layout.c_2.s(fillModifier, 8f))
        // state.value must be a String. It is both the field's text and, through the index-27
        // decoration, the value that decides whether the hint shows.
        val text = state.value as String
        // A weight must be greater than zero. With the constant 1.0 the check passes and nothing
        // is thrown.
        if (!(1.0f > 0.0)) {
            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
        }
        // coerceAtMost caps the weight at Float.MAX_VALUE. The true flag matches the fill setting
        // that Modifier.weight uses by default.
        val weightElement = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
        val fontSize = Units.sp(13)
        val textColor = ColorPalette.inputText
        val textStyle = TextStyle(textColor, fontSize, null, null, 0L, null, 0, 0L, 16777212)
        // The cursor is drawn with a solid brush in the accent colour.
        val cursorBrush = SolidColor(ColorPalette.accent)
        current.startReplaceGroup(-1762411306)
        var onValueChange = current.rememberedValue()
        // onValueChange is built once from state and the tag 20 and then reused. The field shows
        // state.value on the next pass, so typed text appears only through what that handler
        // writes.
        if (onValueChange === ComposerEmpty.Empty) {
            onValueChange = ValueSetter(state as MutableState<Any>, 20)
            current.updateRememberedValue(onValueChange)
        }
        current.end(false)
        // The decoration is a new PetPageLambda2 with index 27, wrapped by
        // rememberComposableLambda under a fixed key. It receives the inner field content as its
        // scope and runs notesSearchPlaceholder.
        BasicTextField(
            text, onValueChange as (String) -> Unit, weightElement, false, false, textStyle, null, null, true, 0, 0,
            null, null, null, cursorBrush,
            ComposableLambdas.rememberComposableLambda(755691093, PetPageLambda2(state, 27), composer),
            composer, 100663344, 196608, 16088
        )
        // The row opened above is not closed in this body. It is handed, still open, to
        // PageHelpers.endWithSpacer together with true, the modifier and the 10 value.
        PageHelpers.endWithSpacer(current, true, fillModifier, verticalPadding, composer)
    }

    /** 可横向滚动的分类 chips，选中项高亮 */
    private fun PetPageLambda2.categoryChips(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
            return
        }
        val modifier = Modifier
        // The row modifier is full width, scrolls horizontally with a scroll state obtained during
        // composition, and passes 10 to a_2.p.
        val rowModifier = androidx.compose.foundation.layout.a_2.p(
            ScrollModifiers.horizontalScroll(
                androidx.compose.foundation.layout.c_2.e(modifier, 1.0f),
                ScrollModifiers.rememberScrollState(composer)
            ),
            0.0f, 0.0f, 0.0f, 10f, 7
        )
        // spacedBy(8f) keeps a gap of 8 between chips, and Alignment.Top aligns them along their
        // top edge.
        val rowPolicy = LayoutCache.remember(Arrangement.spacedBy(8f), Alignment.Top, composer, 6)
        val current = composer as ComposerImpl
        val compoundKeyHash = current.compoundKeyHash
        val compositionLocalMap = current.currentCompositionLocalMap()
        val modifiedModifier = ComposedModifier.materialize(composer, rowModifier)
        val constructor = ComposeNodeSetters.Constructor
        current.startNode()
        if (current.inserting) {
            current.createNode(constructor)
        } else {
            current.useNode()
        }
        ComposeUtils.set(composer, ComposeNodeSetters.SetMeasurePolicy, rowPolicy)
        ComposeUtils.set(composer, ComposeNodeSetters.SetCompositionLocals, compositionLocalMap)
        val keyHash = ComposeNodeSetters.SetCompositeKeyHash
        if (current.inserting || current.rememberedValue() != compoundKeyHash) {
            okio.a_2.s(compoundKeyHash, current, compoundKeyHash, keyHash)
        }
        ComposeUtils.set(composer, ComposeNodeSetters.SetModifier, modifiedModifier)
        // One replace group wraps the whole loop, so the number of chips can change between
        // passes. end(false) after the loop closes it.
        current.startReplaceGroup(-1762372864)
        LedgerScreens.categories.forEachIndexed { position, item ->
            val label = item as String
            // state.value must be a Number compared with each position. A value of 2 selects the
            // third category, and -1 or any value at or past the list size selects none.
            val selected = (state.value as Number).toInt() == position
            // Only the selected chip gets a shadow of 4 in the accent colour, with a rounded shape
            // of radius 30.
            val baseModifier = if (selected) {
                val shadowShape = Shapes.roundedCorner(30f)
                val accent = ColorPalette.accent
                Units.shadow(modifier, 4f, shadowShape, accent, accent, 4)
            } else {
                modifier
            }
            val radius = 30f
            // The order is clip, then background, then border. Selected chips use accent for both
            // background and border. The others use a Primary background and the chipBorder
            // colour, with a border width of 1.5.
            val chipModifier = BorderModifiers.border(
                androidx.compose.foundation.a_2.b(
                    DrawModifiers.clip(baseModifier, Shapes.roundedCorner(radius)),
                    if (selected) ColorPalette.accent else ColorValue.Primary,
                    ColorUtils.RectangleShape
                ),
                1.5f,
                if (selected) ColorPalette.accent else ColorPalette.chipBorder,
                Shapes.roundedCorner(radius)
            )
            current.startReplaceGroup(1770028762)
            // The click handler is rebuilt on first use or when the position recorded at this slot
            // changes. It captures the position, state and the tag 9.
            val positionChanged = current.changed(position)
            var onClick = current.rememberedValue()
            if (positionChanged || onClick === ComposerEmpty.Empty) {
                onClick = IndexSetter(position, state, 9)
                current.updateRememberedValue(onClick)
            }
            current.end(false)
            val clickableModifier = androidx.compose.foundation.layout.a_2.m(
                androidx.compose.foundation.a_2.f(chipModifier, false, null, onClick as () -> Unit, 7),
                14f,
                6f
            )
            val boxPolicy = BoxLayout.measurePolicy(Alignment.TopStart, false)
            val chipKeyHash = current.compoundKeyHash
            val chipLocalMap = current.currentCompositionLocalMap()
            val chipMaterialized = ComposedModifier.materialize(composer, clickableModifier)
            val chipConstructor = ComposeNodeSetters.Constructor
            // Each chip opens its own box node and closes it with end(true) at the end of the
            // iteration, so every chip is one node in the row.
            current.startNode()
            if (current.inserting) {
                current.createNode(chipConstructor)
            } else {
                current.useNode()
            }
            ComposeUtils.set(composer, ComposeNodeSetters.SetMeasurePolicy, boxPolicy)
            ComposeUtils.set(composer, ComposeNodeSetters.SetCompositionLocals, chipLocalMap)
            val chipKeyHashSetter = ComposeNodeSetters.SetCompositeKeyHash
            if (current.inserting || current.rememberedValue() != chipKeyHash) {
                okio.a_2.s(chipKeyHash, current, chipKeyHash, chipKeyHashSetter)
            }
            ComposeUtils.set(composer, ComposeNodeSetters.SetModifier, chipMaterialized)
            val fontSize = Units.sp(12)
            val fontWeight = FontWeight.SemiBold
            // The text colour is Primary on the accent background of a selected chip and chipText
            // otherwise, always size 12 semibold.
            Text(
                label, null, if (selected) ColorValue.Primary else ColorPalette.chipText, fontSize, null, fontWeight,
                null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026
            )
            current.end(true)
        }
        // end(false) closes the loop's replace group, and the end(true) after it closes the
        // scrolling row node.
        current.end(false)
        current.end(true)
    }

    /**
     * 按 [index] 执行对应的 lambda 主体。
     * @param scope 布局作用域或内部输入框内容（按 index 不同）
     * @param composer 当前 Composer
     * @param changed 组合变更标志
     * @return 始终 [Unit]
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        // composer must be a Composer and changed a Number. Otherwise the casts throw before any
        // body runs.
        val currentComposer = composer as Composer
        val flags = (changed as Number).toInt()

        // Indexes 0 to 28 each pick one body. Any other value, including negatives and 29, falls
        // to categoryChips.
        when (index) {
            0 -> emptyAdoptionItem(scope as LazyItemScope, currentComposer, flags)
            1 -> favoriteButtonLabel(scope as BorderStrokeFactory, currentComposer, flags)
            // Indexes 2, 20 and 23 to 27 receive the inner text field content as scope, not a
            // layout scope, and must forward it through scope.invoke.
            2 -> experiencePlaceholder(scope as (Composer, Int) -> Unit, currentComposer, flags)
            3 -> timePickerLabel(scope as BorderStrokeFactory, currentComposer, flags)
            4 -> uploadCertButtonContent(scope as BorderStrokeFactory, currentComposer, flags)
            5 -> closeAction(scope as BorderStrokeFactory, currentComposer, flags)
            6 -> repliesContent(scope as PaddingValues, currentComposer, flags)
            7 -> commentCountHeader(scope as LazyItemScope, currentComposer, flags)
            8 -> topicHeader(scope as LazyItemScope, currentComposer, flags)
            9 -> blockButtonLabel(scope as BorderStrokeFactory, currentComposer, flags)
            10 -> systemMessagesContent(scope as PaddingValues, currentComposer, flags)
            11 -> sendButtonLabel(scope as BorderStrokeFactory, currentComposer, flags)
            12 -> confirmButtonLabel(scope as BorderStrokeFactory, currentComposer, flags)
            13 -> loadingOrEmptyItem(scope as LazyItemScope, currentComposer, flags)
            14 -> submitFeedbackLabel(scope as BorderStrokeFactory, currentComposer, flags)
            15 -> messageStatsContent(scope as PaddingValues, currentComposer, flags)
            16 -> notificationSwitch(scope as BottomSheetScope, currentComposer, flags)
            17 -> countdownLabel(scope as BorderStrokeFactory, currentComposer, flags)
            18 -> codeButtonLabel(scope as BorderStrokeFactory, currentComposer, flags)
            19 -> uploadButtonContent(scope as BorderStrokeFactory, currentComposer, flags)
            20 -> breedSearchPlaceholder(scope as (Composer, Int) -> Unit, currentComposer, flags)
            21 -> symptomChips(scope as FlowRowScope, currentComposer, flags)
            22 -> severityChips(scope as FlowRowScope, currentComposer, flags)
            23 -> recordPlaceholder(scope as (Composer, Int) -> Unit, currentComposer, flags)
            24 -> customCategoryPlaceholder(scope as (Composer, Int) -> Unit, currentComposer, flags)
            25 -> purchasePlaceholder(scope as (Composer, Int) -> Unit, currentComposer, flags)
            26 -> amountPlaceholder(scope as (Composer, Int) -> Unit, currentComposer, flags)
            27 -> notesSearchPlaceholder(scope as (Composer, Int) -> Unit, currentComposer, flags)
            // Index 28 draws the search bar, which itself builds an index-27 instance for its
            // hint.
            28 -> searchBar(scope as LazyItemScope, currentComposer, flags)
            else -> categoryChips(scope as LazyItemScope, currentComposer, flags)
        }
        // Always returns Unit, whichever body ran and whether or not it skipped.
        return Unit
    }
}
