/*
 * Builds several small Compose UI fragments behind one Function2 class, and the integer kind picks
 * which one is emitted each time invoke runs. Kinds 0, 1, 3 and 6 each show a Button with a
 * remembered click action. Kind 2 shows a height-capped LazyColumn. Kind 4 shows a clickable year,
 * month and day row. Kind 5 shows a row of image thumbnails with remove badges and an add tile.
 * Any other kind shows a tappable QR image with a hint under it. The four generic fields carry
 * each kind's inputs, and the secondary constructors fix which slot gets which value, so a kind's
 * cast order must match the constructor that builds it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.ui.compose2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.article.DeleteDialogLabels as DialogItems
import app.article.LauncherAction
import app.article.PublishViewModel
import app.ui.layout.ButtonCache
import app.comment.CommentButtons
import app.comment.CommentViewModel2
import app.comment.InputViewModel
import app.comment.ScreenLambda
import app.common.ItemAction
import app.composeui.DatePartField
import app.permission.PermissionHelper
import app.pet.PetRecordViewModel
import app.pet.StateAction
import app.ui.compose.ActionViewModel
import app.ui.compose.ImagePreviewModifiers as ImageGalleryUi
import app.ui.compose.NavigateAction
import app.ui.compose.NetworkImage
import app.theme.AppColors
import app.adoption.DispatchAction as ButtonAction
import app.ui.widget.LayoutHelper
import app.ui.widget.PickAction
import app.util.screenHeightFraction

/**
 * Compiled composable lambda bodies sharing one class; [kind] selects which body runs.
 */
@Suppress("UNCHECKED_CAST")
class ComposeLambda(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val state: Any?,
    @JvmField val argument: Any?,
    @JvmField val extra: Any?
) : Function2<Composer, Int, Unit> {

    /**
     * Maps the view model to target, the holder to state, the text to argument and onDone to
     * extra. Kinds 1, 3 and 6 read these back by casting target to their own view-model type, so
     * the kind passed here must match the runtime type of viewModel.
     */
    constructor(viewModel: ActionViewModel, text: String, onDone: () -> Unit, holder: MutableState<*>, kind: Int) :
        this(kind, viewModel, holder, text, onDone)

    /**
     * Fixes kind to 4 and puts the year in target, the month in argument and the day in extra,
     * which is the order the kind 4 body passes them to DatePartField.
     */
    constructor(holder: MutableState<*>, year: String, month: String, day: String) :
        this(4, year, holder, month, day)

    /**
     * Fixes kind to 5. The launcher goes to target, the image list state to state, the uploading
     * flag to argument and the view model to extra.
     */
    constructor(launcher: PermissionHelper, images: MutableState<*>, petRecordViewModel: PetRecordViewModel, uploading: MutableState<*>) :
        this(5, launcher, images, uploading, petRecordViewModel)

    /**
     * Every branch follows the same frame: a skip check, remembered click actions wrapped in
     * replace groups, and then layout nodes whose start and end calls must balance exactly. An
     * unbalanced group or node corrupts the composer's slot table for everything composed after
     * it.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (this.kind) {
            0 -> {
                // Skips the whole body only when the low two bits of changed equal 2 and the
                // composer allows skipping. For example, changed 2 or 6 can skip, since 6 and 3 is
                // 2, but changed 3 always recomposes. Every other branch repeats this check.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Replace groups keep the remembered slot inside a keyed region, so each
                    // startReplaceGroup needs its matching endReplaceGroup. The integer keys must
                    // stay distinct between the groups of one body.
                    composer.startReplaceGroup(1012305782)
                    val callback = this.target as Function3<*, *, *, *>
                    val callbackChanged = composer.changed(callback)
                    var onClick = composer.rememberedValue()
                    // On first composition rememberedValue returns Composer.Empty, so the action
                    // is built once and stored. It is rebuilt only when the callback reference
                    // changes.
                    if (callbackChanged || onClick === Composer.Empty) {
                        val extraState = extra as MutableState<*>
                        val heldState = state as MutableState<*>
                        val argumentState = argument as MutableState<*>
                        // Only the callback is a key here. The three MutableState objects are
                        // captured when the action is first built and are not compared on later
                        // recompositions.
                        onClick = ButtonAction(1, heldState, argumentState, callback, extraState)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    // The button's label content comes from a shared instance in
                    // ComposeLambdaSingletons, so every kind 0 button renders the same content.
                    Button(onClick as () -> Unit, null, false, null, null, null, null, null, null, ComposeLambdaSingletons.buttonContent, composer, 805306368, 510)
                }
            }
            1 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-2119241761)
                    val viewModel = this.target as InputViewModel
                    // changedInstance compares by identity, while changed compares with equals.
                    // Combining them with or instead of || makes every changed call run each time,
                    // which keeps the number of slots the composer reads constant across
                    // recompositions.
                    val viewModelChanged = composer.changedInstance(viewModel)
                    val text = argument as String
                    val textChanged = viewModelChanged or composer.changed(text)
                    val onDone = extra as () -> Unit
                    val anyChanged = textChanged or composer.changed(onDone)
                    var onClick = composer.rememberedValue()
                    // The action is rebuilt when the view model, the text or onDone changes. When
                    // the text alone changes from "a" to "ab", the click then sends the new text.
                    if (anyChanged || onClick === Composer.Empty) {
                        val heldState = state as MutableState<*>
                        onClick = ButtonAction(heldState, viewModel, text, onDone, 2)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    // Unlike kind 0, the label content comes from ButtonCache.buttonContent.
                    Button(onClick as () -> Unit, null, false, null, null, null, null, null, null, ButtonCache.buttonContent, composer, 805306368, 510)
                }
            }
            2 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Fills the width, and the list's maximum height is whatever
                    // screenHeightFraction returns for these arguments in the current composition.
                    val listModifier = Modifier.fillMaxWidth(1.0f).heightIn(max = screenHeightFraction(0.45f, 240, 420, composer))
                    composer.startReplaceGroup(-913957997)
                    val list = this.target as List<*>
                    val listChanged = composer.changedInstance(list)
                    var content = composer.rememberedValue()
                    // The item content lambda is keyed only on the list's identity. A new list
                    // instance with equal contents still rebuilds it, while the three states
                    // captured inside are not compared.
                    if (listChanged || content === Composer.Empty) {
                        val argumentState = argument as MutableState<*>
                        val extraState = extra as MutableState<*>
                        val heldState = state as MutableState<*>
                        content = ScreenLambda(0, list, heldState, argumentState, extraState)
                        composer.updateRememberedValue(content)
                    }
                    composer.endReplaceGroup()
                    // LazyColumn receives the remembered ScreenLambda as its content builder, and
                    // that builder decides which items appear.
                    LazyColumn(listModifier, null, null, false, null, null, null, false, null, content as Function1<*, *>, composer, 0, 510)
                }
            }
            3 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-1313665613)
                    val commentViewModel2 = this.target as CommentViewModel2
                    val viewModelChanged = composer.changedInstance(commentViewModel2)
                    val text = argument as String
                    val textChanged = viewModelChanged or composer.changed(text)
                    val onDone = extra as () -> Unit
                    val anyChanged = textChanged or composer.changed(onDone)
                    var onClick = composer.rememberedValue()
                    // Same rebuild rule as kind 1, but here the target must be a
                    // CommentViewModel2.
                    if (anyChanged || onClick === Composer.Empty) {
                        val heldState = state as MutableState<*>
                        onClick = ButtonAction(heldState, commentViewModel2, text, onDone, 5)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    Button(onClick as () -> Unit, null, false, null, null, null, null, null, null, CommentButtons.buttonContent, composer, 805306368, 510)
                }
            }
            4 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The row spans the full width, so the whole row, including the gaps and
                    // labels, forms one click area.
                    val rowModifier = Modifier.fillMaxWidth(1.0f)
                    composer.startReplaceGroup(1384182234)
                    var onClick = composer.rememberedValue()
                    // This remember has no keys, so the StateAction is built once for this slot
                    // and keeps the holder it captured first, even if a later ComposeLambda
                    // carries a different holder.
                    if (onClick === Composer.Empty) {
                        val heldState = state as MutableState<*>
                        onClick = StateAction(heldState, 5)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    val clickableRow = rowModifier.clickable(onClick = onClick as () -> Unit)
                    val verticalAlignment = Alignment.CenterVertically
                    // Emits the row node directly. startReusableNode either creates a new node
                    // while inserting or reuses the existing one, and the measure policy,
                    // composition locals, key hash and modifier are then written onto it in that
                    // order.
                    val rowPolicy = rowMeasurePolicy(Arrangement.Start, verticalAlignment, composer, 48)
                    val rowHash = composer.currentCompositeKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = materializeModifier(composer, clickableRow)
                    val rowConstructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(rowConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash is written only on insert or when it differs from the
                    // remembered copy, which avoids redundant node updates on ordinary
                    // recompositions.
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        composer.updateRememberedValue(rowHash)
                        composer.apply(rowHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(rowMaterialized, ComposeUiNode.SetModifier)
                    // Children are emitted in order: year field, gap, year label, gap, month
                    // field, gap, month label, gap, day field, gap, day label. That gives eleven
                    // children between startReusableNode and endNode.
                    DatePartField(this.target as String, "yyyy", composer, 48)
                    // One 6 dp gap is reused between every field and its label, and between each
                    // label and the next field.
                    val gap = 6
                    Spacer(Modifier.width(gap.dp), composer, 0)
                    val labelColor = AppColors.label
                    // The unit labels share AppColors.label at 13 sp.
                    Text("年", null, labelColor, 13.sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058)
                    Spacer(Modifier.width(gap.dp), composer, 0)
                    DatePartField(argument as String, "MM", composer, 48)
                    Spacer(Modifier.width(gap.dp), composer, 0)
                    Text("月", null, labelColor, 13.sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058)
                    Spacer(Modifier.width(gap.dp), composer, 0)
                    DatePartField(extra as String, "DD", composer, 48)
                    Spacer(Modifier.width(gap.dp), composer, 0)
                    Text("日", null, labelColor, 13.sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058)
                    // Closes the row node opened above. Every child before it becomes a child of
                    // the row.
                    composer.endNode()
                }
            }
            5 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val verticalAlignment = Alignment.CenterVertically
                    val rowPolicy = rowMeasurePolicy(Arrangement.Start, verticalAlignment, composer, 48)
                    val rowHash = composer.currentCompositeKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    // The outer row here carries no modifier of its own, so its size comes only
                    // from its children.
                    val rowMaterialized = materializeModifier(composer, Modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        composer.updateRememberedValue(rowHash)
                        composer.apply(rowHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(rowMaterialized, ComposeUiNode.SetModifier)
                    // The loop emits a varying number of nodes, so it sits in its own replace
                    // group. The add tile after it then keeps a stable position in the slot table.
                    composer.startReplaceGroup(489663178)
                    val images: State<*> = state as MutableState<*>
                    var index = 0
                    // Reading images.value during composition subscribes this body to that state,
                    // so replacing the list triggers a recomposition. Two URLs, for example,
                    // produce two thumbnail boxes followed by the add tile, giving the row three
                    // children.
                    for (item in images.value as List<*>) {
                        val url = item as String
                        val spacing = 8
                        // The 8 dp value serves as both the trailing gap between thumbnails and
                        // the thumbnail corner radius.
                        val itemModifier = Modifier.padding(end = spacing.dp)
                        val itemPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                        val itemHash = composer.currentCompositeKeyHash
                        val itemLocals = composer.currentCompositionLocalMap
                        val itemMaterialized = materializeModifier(composer, itemModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(ComposeUiNode.Constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(itemPolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(itemLocals, ComposeUiNode.SetResolvedCompositionLocals)
                        if (composer.inserting || composer.rememberedValue() != itemHash) {
                            composer.updateRememberedValue(itemHash)
                            composer.apply(itemHash, ComposeUiNode.SetCompositeKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(itemMaterialized, ComposeUiNode.SetModifier)
                        // index counts from 0, so the second URL passes index 1 along with the
                        // whole list to ImageGalleryUi.previewModifier. The list is read again
                        // here instead of reusing the iterated value.
                        NetworkImage(url, ImageGalleryUi.previewModifier(Modifier.size(80.dp).clip(RoundedCornerShape(spacing.dp)), images.value as List<*>, index), null, null, null, 0, 0, composer, 0, 124)
                        // The badge aligns to the top-right of the enclosing thumbnail box,
                        // because it is emitted before that box is closed.
                        val removeModifier = with(BoxScopeInstance) { Modifier.align(Alignment.TopEnd) }
                            .size(20.dp)
                            .clip(CircleShape)
                            .background(Color(0x88000000), RectangleShape)
                        composer.startReplaceGroup(-1828868805)
                        val petRecordViewModel = extra as PetRecordViewModel
                        // The remove action is keyed on both the view model instance and this
                        // item's URL. Each thumbnail therefore gets its own action in its own
                        // slot.
                        val removeChanged = composer.changedInstance(petRecordViewModel) or composer.changed(url)
                        var onRemove = composer.rememberedValue()
                        if (removeChanged || onRemove === Composer.Empty) {
                            // The URL is bound into the action, so removal targets a URL value,
                            // not a position.
                            onRemove = ItemAction(28, petRecordViewModel, url)
                            composer.updateRememberedValue(onRemove)
                        }
                        composer.endReplaceGroup()
                        // Only the 20 dp circular badge is clickable. Tapping the thumbnail itself
                        // uses whatever previewModifier attached.
                        val clickableRemove = removeModifier.clickable(onClick = onRemove as () -> Unit)
                        val removePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                        val removeHash = composer.currentCompositeKeyHash
                        val removeLocals = composer.currentCompositionLocalMap
                        val removeMaterialized = materializeModifier(composer, clickableRemove)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(ComposeUiNode.Constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(removePolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(removeLocals, ComposeUiNode.SetResolvedCompositionLocals)
                        if (composer.inserting || composer.rememberedValue() != removeHash) {
                            composer.updateRememberedValue(removeHash)
                            composer.apply(removeHash, ComposeUiNode.SetCompositeKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(removeMaterialized, ComposeUiNode.SetModifier)
                        Text("×", null, Color.White, 14.sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058)
                        // The first endNode closes the badge box and the second closes the
                        // thumbnail box. Swapping this order or dropping one would nest later
                        // thumbnails inside this one.
                        composer.endNode()
                        composer.endNode()
                        // Incremented only after the thumbnail is fully emitted, so each
                        // thumbnail's index equals its position in the list.
                        index++
                    }
                    composer.endReplaceGroup()
                    val addSize = Modifier.size(80.dp)
                    val cornerRadius = 8
                    // The add tile has the same 80 dp size and 8 dp corners as the thumbnails, so
                    // it lines up with them.
                    val addBox = addSize.clip(RoundedCornerShape(cornerRadius.dp))
                        .background(Color(0xFFF5F5F5), RectangleShape)
                        .border(1.dp, Color(0xFFE0E0E0), RoundedCornerShape(cornerRadius.dp))
                    val uploading: State<*> = argument as MutableState<*>
                    // While uploading is true the tile stops accepting clicks, which blocks a
                    // second pick during an upload.
                    val enabled = !(uploading.value as Boolean)
                    composer.startReplaceGroup(489707074)
                    val launcher = this.target as PermissionHelper
                    val launcherChanged = composer.changedInstance(launcher)
                    var onAdd = composer.rememberedValue()
                    // The pick action is rebuilt only when the PermissionHelper instance changes.
                    if (launcherChanged || onAdd === Composer.Empty) {
                        onAdd = PickAction(launcher, 11)
                        composer.updateRememberedValue(onAdd)
                    }
                    composer.endReplaceGroup()
                    val clickableAdd = addBox.clickable(enabled = enabled, onClick = onAdd as () -> Unit)
                    val addPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val addHash = composer.currentCompositeKeyHash
                    val addLocals = composer.currentCompositionLocalMap
                    val addMaterialized = materializeModifier(composer, clickableAdd)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(addPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(addLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != addHash) {
                        composer.updateRememberedValue(addHash)
                        composer.apply(addHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(addMaterialized, ComposeUiNode.SetModifier)
                    // The uploading flag is read again for both the label and the font size. The
                    // label uses 11 sp while uploading and 24 sp for the plus sign.
                    Text(if (uploading.value as Boolean) "上传中" else "+", null, Color(0xFFC0C4CC), (if (uploading.value as Boolean) 11 else 24).sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131058)
                    composer.endNode()
                    // The first endNode closes the add tile and the second closes the outer row
                    // opened at the top of this kind.
                    composer.endNode()
                }
            }
            6 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(272678398)
                    val publishViewModel = this.target as PublishViewModel
                    val viewModelChanged = composer.changedInstance(publishViewModel)
                    val text = argument as String
                    val textChanged = viewModelChanged or composer.changed(text)
                    val onDone = extra as () -> Unit
                    val anyChanged = textChanged or composer.changed(onDone)
                    var onClick = composer.rememberedValue()
                    if (anyChanged || onClick === Composer.Empty) {
                        val heldState = state as MutableState<*>
                        // Same rebuild rule as kinds 1 and 3, with a PublishViewModel as the
                        // target.
                        onClick = ButtonAction(heldState, publishViewModel, text, onDone, 20)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    // The button is enabled only when the text has a non-whitespace character. An
                    // empty or all-space string disables it.
                    Button(onClick as () -> Unit, null, !text.isBlank(), null, null, null, null, null, null, DialogItems.buttonContent, composer, 805306368, 506)
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val columnModifier = Modifier.fillMaxWidth(1.0f)
                    val horizontalAlignment = Alignment.CenterHorizontally
                    // The outer column fills the width and centres its children horizontally, so
                    // the QR box and the hint sit in the middle.
                    val columnPolicy = columnMeasurePolicy(Arrangement.Top, horizontalAlignment, composer, 48)
                    val columnHash = composer.currentCompositeKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = materializeModifier(composer, columnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        composer.updateRememberedValue(columnHash)
                        composer.apply(columnHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(columnMaterialized, ComposeUiNode.SetModifier)
                    composer.startReplaceGroup(-1539576728)
                    val rememberedSource = composer.rememberedValue()
                    // The interaction source is remembered with no keys, so the same instance
                    // survives every recomposition of this slot.
                    val interactionSource = (if (rememberedSource === Composer.Empty) {
                        val created = MutableInteractionSource()
                        composer.updateRememberedValue(created)
                        created
                    } else {
                        rememberedSource
                    }) as MutableInteractionSource
                    composer.endReplaceGroup()
                    val cornerRadius = 8
                    val qrModifier = Modifier.clip(RoundedCornerShape(cornerRadius.dp))
                    composer.startReplaceGroup(-1539561347)
                    val context = this.target as Context
                    val contextChanged = composer.changedInstance(context)
                    val launcher = state as PermissionHelper
                    // As in the other kinds, or keeps all three change checks running. The
                    // long-press action is rebuilt when the context, the launcher or onSaved
                    // changes.
                    val launcherChanged = contextChanged or composer.changedInstance(launcher)
                    val onSaved = argument as () -> Unit
                    val anyChanged = launcherChanged or composer.changed(onSaved)
                    var onLongPress = composer.rememberedValue()
                    if (anyChanged || onLongPress === Composer.Empty) {
                        // The long-press action captures the context, the launcher and onSaved
                        // together.
                        onLongPress = LauncherAction(context, launcher, onSaved, 1)
                        composer.updateRememberedValue(onLongPress)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1539565072)
                    val qrUrl = extra as String
                    val urlChanged = composer.changed(qrUrl)
                    var onTap = composer.rememberedValue()
                    // The tap action is keyed on the URL by equality, so a new but equal string
                    // keeps the existing action.
                    if (urlChanged || onTap === Composer.Empty) {
                        onTap = NavigateAction(qrUrl, 1)
                        composer.updateRememberedValue(onTap)
                    }
                    composer.endReplaceGroup()
                    // With indication set to null, presses on the QR box draw no visual feedback.
                    // Both the tap and the long press are handled on the same rounded area.
                    val clickableQr = qrModifier.combinedClickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onLongClick = onLongPress as () -> Unit,
                        onClick = onTap as () -> Unit
                    )
                    val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val boxHash = composer.currentCompositeKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxMaterialized = materializeModifier(composer, clickableQr)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(boxLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != boxHash) {
                        composer.updateRememberedValue(boxHash)
                        composer.apply(boxHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(boxMaterialized, ComposeUiNode.SetModifier)
                    // The image is fixed at 150 dp and loads from the same URL that the tap action
                    // uses.
                    NetworkImage(qrUrl, Modifier.size(150.dp), null, null, null, 0, 0, composer, 48, 124)
                    // Closes the image box and adds the gap above the hint text.
                    LayoutHelper.closeNodeWithGap(composer, true, Modifier, cornerRadius.toFloat(), composer)
                    // The hint is emitted after the image box has been closed, so it becomes a
                    // child of the column, not of the box.
                    Text("长按二维码保存到相册，打开微信扫一扫添加", null, AppColors.hint, 11.sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058)
                    // Closes the column node, which holds the QR box and the hint text.
                    composer.endNode()
                }
            }
        }
    }
}
