/*
 * Emits a column layout node directly through the composer and fills it with one or two buttons
 * whose click actions are remembered across recompositions. The two variant branches share the
 * same structure and differ only in group keys, the codes passed to PickerStateAction and the
 * label set. Each action is created once per slot from the shared menu state and one of three
 * action states, so later recompositions reuse it. Groups and the node must close in the reverse
 * order they opened, or the composer's slot table goes out of step.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.comment

import K0.ComposeNodeSetters
import V.Buttons
import Z.ComposeUtils
import Z.Composer
import Z.ComposerEmpty
import Z.ComposerImpl
import Z.MutableState
import app.cart.PickerStateAction
import app.ui.layout.Arrangement
import app.ui.layout.ColumnMeasurePolicies
import l0.Alignment
import l0.ComposedModifier
import l0.EmptyModifier
import okio.ComposeUpdater
import Z.*

/**
 * 纵向排列的操作按钮；variant 决定使用哪一组按钮文案。
 * expanded 为 false 时显示两个按钮，否则只显示一个。
 */
class IconButtonsContent(
    val expanded: Boolean,
    val menuState: MutableState<Boolean>,
    val firstActionState: MutableState<Boolean>,
    val secondActionState: MutableState<Boolean>,
    val expandedActionState: MutableState<Boolean>,
    val variant: Int,
) : Function2<Composer, Int, Unit> {
    // changed carries the caller's change bits, and a low two-bit value of 2 means no parameter
    // changed.
    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // Example: changed = 2 gives 2 and 3 = 2, so if the composer allows skipping, the
                // whole body is skipped and the previous output is kept.
                if ((changed and 3) == 2 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Top arrangement and start alignment stack the children from the top, aligned
                    // to the start edge.
                    val measurePolicy = ColumnMeasurePolicies.columnMeasurePolicy(Arrangement.top, Alignment.start, composer, 0)
                    val composerImpl = composer as ComposerImpl
                    val compositeKeyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentLocalMap()
                    // Turns the empty modifier into a concrete value for the node's modifier
                    // setter.
                    val modifier = ComposedModifier.materialize(composer, EmptyModifier.INSTANCE)
                    val nodeFactory = ComposeNodeSetters.constructor
                    // Opens the layout node; when inserting on first composition a new node is
                    // created, and otherwise the node already in this slot is reused.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    // The setters run in order: measure policy, local map, compound key hash, then
                    // modifier.
                    ComposeUtils.set(composer, ComposeNodeSetters.setMeasurePolicy, measurePolicy)
                    ComposeUtils.set(composer, ComposeNodeSetters.setLocalMap, localMap)
                    val setCompositeKeyHash = ComposeNodeSetters.setCompositeKeyHash
                    // The key hash is written only on insert or when the stored value differs,
                    // which avoids a redundant update.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                        ComposeUpdater.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    ComposeUtils.set(composer, ComposeNodeSetters.setModifier, modifier)
                    val empty = ComposerEmpty.EMPTY
                    // Each layout gets its own replace group key, so toggling expanded swaps the
                    // slot contents instead of reading the other layout's remembered actions.
                    if (!expanded) {
                        composerImpl.startReplaceGroup(-1444316594)
                        composerImpl.startReplaceGroup(2031620177)
                        // On first composition rememberedValue returns EMPTY; the action is then
                        // created and stored, and later passes return the same instance.
                        var firstAction = composerImpl.rememberedValue()
                        if (firstAction === empty) {
                            // Codes 2, 3 and 4 are used with the default labels; the alternate
                            // branch uses 8, 9 and 10.
                            firstAction = PickerStateAction(menuState, firstActionState, 2)
                            composerImpl.updateRememberedValue(firstAction)
                        }
                        // Closes the remember group before the button is emitted, so the button
                        // sits outside it.
                        composerImpl.end(false)
                        // All optional button parameters are passed as null, and the label comes
                        // from DefaultButtonLabels.
                        Buttons.button(firstAction as Function0<*>, null, false, null, null, null, null, null, null, DefaultButtonLabels.firstLabel, composer, 805306374, 510)
                        composerImpl.startReplaceGroup(2031628566)
                        var secondAction = composerImpl.rememberedValue()
                        if (secondAction === empty) {
                            secondAction = PickerStateAction(menuState, secondActionState, 3)
                            composerImpl.updateRememberedValue(secondAction)
                        }
                        composerImpl.end(false)
                        Buttons.button(secondAction as Function0<*>, null, false, null, null, null, null, null, null, DefaultButtonLabels.secondLabel, composer, 805306374, 510)
                        // Closes the outer replace group of the collapsed layout after both
                        // buttons.
                        composerImpl.end(false)
                    } else {
                        composerImpl.startReplaceGroup(-1443832808)
                        composerImpl.startReplaceGroup(2031636052)
                        var expandedAction = composerImpl.rememberedValue()
                        if (expandedAction === empty) {
                            expandedAction = PickerStateAction(menuState, expandedActionState, 4)
                            composerImpl.updateRememberedValue(expandedAction)
                        }
                        composerImpl.end(false)
                        // With expanded true, only this single button is emitted.
                        Buttons.button(expandedAction as Function0<*>, null, false, null, null, null, null, null, null, DefaultButtonLabels.expandedLabel, composer, 805306374, 510)
                        composerImpl.end(false)
                    }
                    // end(true) closes the node opened by startReusableNode, after whichever
                    // children were emitted.
                    composerImpl.end(true)
                }
            }
            else -> {
                // Same skip rule as variant 0.
                if ((changed and 3) == 2 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val measurePolicy = ColumnMeasurePolicies.columnMeasurePolicy(Arrangement.top, Alignment.start, composer, 0)
                    val composerImpl = composer as ComposerImpl
                    val compositeKeyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentLocalMap()
                    val modifier = ComposedModifier.materialize(composer, EmptyModifier.INSTANCE)
                    val nodeFactory = ComposeNodeSetters.constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposeUtils.set(composer, ComposeNodeSetters.setMeasurePolicy, measurePolicy)
                    ComposeUtils.set(composer, ComposeNodeSetters.setLocalMap, localMap)
                    val setCompositeKeyHash = ComposeNodeSetters.setCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                        ComposeUpdater.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    ComposeUtils.set(composer, ComposeNodeSetters.setModifier, modifier)
                    val empty = ComposerEmpty.EMPTY
                    // Mirrors the variant 0 layout with its own group keys and the alternate label
                    // set.
                    if (!expanded) {
                        composerImpl.startReplaceGroup(1015381151)
                        composerImpl.startReplaceGroup(448397345)
                        var firstAction = composerImpl.rememberedValue()
                        if (firstAction === empty) {
                            // Codes 8 and 9 take the place of 2 and 3 from the default branch.
                            firstAction = PickerStateAction(menuState, firstActionState, 8)
                            composerImpl.updateRememberedValue(firstAction)
                        }
                        composerImpl.end(false)
                        Buttons.button(firstAction as Function0<*>, null, false, null, null, null, null, null, null, AlternateButtonLabels.firstLabel, composer, 805306374, 510)
                        composerImpl.startReplaceGroup(448403778)
                        var secondAction = composerImpl.rememberedValue()
                        if (secondAction === empty) {
                            secondAction = PickerStateAction(menuState, secondActionState, 9)
                            composerImpl.updateRememberedValue(secondAction)
                        }
                        composerImpl.end(false)
                        Buttons.button(secondAction as Function0<*>, null, false, null, null, null, null, null, null, AlternateButtonLabels.secondLabel, composer, 805306374, 510)
                        composerImpl.end(false)
                    } else {
                        composerImpl.startReplaceGroup(1015806316)
                        composerImpl.startReplaceGroup(448411264)
                        var expandedAction = composerImpl.rememberedValue()
                        if (expandedAction === empty) {
                            // Code 10 takes the place of 4 from the default branch.
                            expandedAction = PickerStateAction(menuState, expandedActionState, 10)
                            composerImpl.updateRememberedValue(expandedAction)
                        }
                        composerImpl.end(false)
                        Buttons.button(expandedAction as Function0<*>, null, false, null, null, null, null, null, null, AlternateButtonLabels.expandedLabel, composer, 805306374, 510)
                        composerImpl.end(false)
                    }
                    // Closes the node opened by startReusableNode in this branch.
                    composerImpl.end(true)
                }
            }
        }
    }
}
