/*
 * Forwards each action of the new-chat sheet to AddNewChatViewModel, to a passed callback or to a
 * page composable, and returns Unit as Any. The flow runs through the view model. d either opens a
 * one-to-one chat or stores the picked members, i moves on to settings, h opens the type list, b
 * stores the chosen type, f and g step back, and c creates the group and hands its chat on. The
 * composable wrappers render their page part inside the caller's Composer through runComposable.
 */
package io.trtc.tuikit.atomicx.contactlist.ui.addnewchat

import android.content.Context
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.navigation.runComposable
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.Avatar
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.AvatarContent
import io.trtc.tuikit.atomicx.basecomponent.theme.ColorScheme
import io.trtc.tuikit.atomicx.contactlist.viewmodels.AddNewChatViewModel
import io.trtc.tuikit.atomicx.contactlist.viewmodels.ChatType
import io.trtc.tuikit.atomicx.contactlist.viewmodels.GroupTypeOption
import io.trtc.tuikit.atomicx.userpicker.UserPickerData
import io.trtc.tuikit.atomicxcore.api.contact.ContactInfo

// The new-chat sheet's steps under the names its lambda classes (AddNewChat*Function*) call.

object `AddNewChatBottomSheetKt$AddNewChatBottomSheet$5` {
    /** The sheet's default dismiss: nothing happens. */
    @JvmStatic fun b(): Any = Unit

    /** 取消: the sheet closes. */
    @JvmStatic fun c(onDismiss: () -> Unit): Any { onDismiss(); return Unit }
}

object `AddNewChatBottomSheetKt$AddNewChatBottomSheet$5$3$3$1` {
    /**
     * The group type chosen in the type list is stored in the view model, and selectGroupType
     * decides what happens to the current step after that.
     */
    @JvmStatic fun b(viewModel: AddNewChatViewModel, option: GroupTypeOption): Any { viewModel.selectGroupType(option); return Unit }

    /** 创建: the group is made; its chat is handed on. */
    @JvmStatic fun c(viewModel: AddNewChatViewModel, onChatSelected: (String) -> Unit): Any { viewModel.createGroup(onChatSelected); return Unit }

    /** The picker's selection: one friend picked opens the one-to-one chat; for a group the ticked are kept. */
    @JvmStatic fun d(chatType: ChatType, onChatSelected: (String) -> Unit, viewModel: AddNewChatViewModel, count: MutableState<Int>, selected: List<*>): Any {
        // Each picked entry must be a UserPickerData that carries a ContactInfo as extraData. Any
        // other entry fails the cast with a ClassCastException before either branch runs.
        val contacts = selected.map { (it as UserPickerData<*>).extraData as ContactInfo }
        if (chatType == ChatType.SINGLE) {
            // Only the first pick counts for a one-to-one chat, and its ID gets the c2c_ prefix,
            // so contact abc opens c2c_abc. An empty selection opens nothing.
            contacts.firstOrNull()?.let { onChatSelected("c2c_" + it.contactID) }
        } else {
            // Any other chat type keeps the whole selection, replacing what the view model held,
            // and mirrors its size in count: three ticked friends set count to 3, and none sets it
            // to 0.
            viewModel.setSelected(contacts)
            count.value = contacts.size
        }
        return Unit
    }

    /** A ticked friend tapped above the list: unticked. */
    @JvmStatic fun e(viewModel: AddNewChatViewModel, contact: ContactInfo): Any { viewModel.unselect(contact); return Unit }

    /** 上一步. */
    @JvmStatic fun f(viewModel: AddNewChatViewModel): Any { viewModel.back(); return Unit }

    /** The settings' foot 上一步. */
    @JvmStatic fun g(viewModel: AddNewChatViewModel): Any { viewModel.back(); return Unit }

    /** 群类型 tapped: the types to choose from. */
    @JvmStatic fun h(viewModel: AddNewChatViewModel): Any { viewModel.toTypeSelection(); return Unit }

    /** 下一步: the group's settings. */
    @JvmStatic fun i(viewModel: AddNewChatViewModel): Any { viewModel.toGroupSettings(); return Unit }
}

/**
 * Entry points for the group settings page: composable wrappers that render a page part inside the
 * passed Composer, builders for list and grid items, and plain click forwarders.
 */
object GroupSettingsBottomSheetKt {
    /** The settings' default text change: nothing happens. */
    @JvmStatic fun a(text: String): Any = Unit

    /**
     * Renders the whole settings page through runComposable and passes canCreate on to the page.
     */
    @JvmStatic fun b(viewModel: AddNewChatViewModel, canCreate: Boolean, onBack: () -> Unit, onTypeClick: () -> Unit, onCreate: () -> Unit, changed: Int, composer: Composer, changedAgain: Int): Any {
        runComposable(composer) { GroupSettingsPage(viewModel, canCreate, onBack, onTypeClick, onCreate) }
        return Unit
    }

    /**
     * Runs the given action once and returns Unit; e, f and l have identical bodies.
     */
    @JvmStatic fun e(action: () -> Unit): Any { action(); return Unit }

    @JvmStatic fun f(action: () -> Unit): Any { action(); return Unit }

    @JvmStatic fun l(action: () -> Unit): Any { action(); return Unit }

    /**
     * Fills the settings list's LazyListScope by passing every argument unchanged to
     * groupSettingsContent, which sets the item order and layout.
     */
    @JvmStatic fun g(
        onTypeClick: () -> Unit, name: MutableState<String>, typeTitle: String, context: Context, viewModel: AddNewChatViewModel,
        idLabel: String, avatarLabel: String, onAvatarClick: () -> Unit, avatarOpen: Boolean, onAvatarClose: () -> Unit,
        id: MutableState<String>, scope: LazyListScope,
    ): Any {
        groupSettingsContent(onTypeClick, name, typeTitle, context, viewModel, idLabel, avatarLabel, onAvatarClick, avatarOpen, onAvatarClose, id, scope)
        return Unit
    }

    /** The avatar grid: the default avatar (the kit's avatar list is not in the tree), marked when chosen. */
    @JvmStatic fun j(colors: ColorScheme, selected: String, onSelect: (String) -> Unit, marked: MutableState<String>, scope: LazyGridScope): Any {
        // Adds a single cell to the grid. Its border takes the theme's link colour while marked
        // holds an empty string and is transparent otherwise.
        scope.item {
            Avatar(
                AvatarContent.Default(true),
                Modifier.padding(6.dp).border(2.dp, if (marked.value.isEmpty()) colors.textColorLink else Color.Transparent, CircleShape)
                    .clickable(onClick = AddNewChatSwitchFunction0Holder(onSelect, marked) as () -> Unit)
            )
        }
        return Unit
    }

    @JvmStatic fun k(label: String, changed: Int, content: @Composable () -> Unit, composer: Composer, changedAgain: Int): Any {
        runComposable(composer) { GroupSettingsSection(label, content) }
        return Unit
    }

    /**
     * Despite its name, this renders GroupSettingsButtons, the back and create buttons, and passes
     * canCreate on to them.
     */
    @JvmStatic fun GroupSettingsBottomSheet(onBack: () -> Unit, onCreate: () -> Unit, canCreate: Boolean, changed: Int, composer: Composer, changedAgain: Int): Any {
        runComposable(composer) { GroupSettingsButtons(onBack, onCreate, canCreate) }
        return Unit
    }
}

/**
 * b builds a row key from place and text, so index 2 with text Name gives 2:Name, and two rows
 * with equal text still get distinct keys. c only runs its action.
 */
object `GroupSettingsBottomSheetKt$GroupSettingsBottomSheet$1$1$1` {
    /** A row's key in the settings: its place and text. */
    @JvmStatic fun b(index: Int, text: String): Any = "$index:$text"

    @JvmStatic fun c(action: () -> Unit): Any { action(); return Unit }
}

object `GroupSettingsBottomSheetKt$GroupSettingsBottomSheet$1$1$2` {
    /**
     * Each name passed here replaces the view model's groupName state, so the view model always
     * holds the latest text.
     */
    @JvmStatic fun b(viewModel: AddNewChatViewModel, name: String): Any { viewModel.groupName.value = name; return Unit }
}

object `GroupSettingsBottomSheetKt$GroupSettingsBottomSheet$1$1$3` {
    /**
     * The group ID follows the same pattern and replaces groupID.
     */
    @JvmStatic fun b(viewModel: AddNewChatViewModel, id: String): Any { viewModel.groupID.value = id; return Unit }
}

object `GroupSettingsBottomSheetKt$GroupSettingsBottomSheet$1$1$4` {
    @JvmStatic fun b(action: () -> Unit): Any { action(); return Unit }
}

object `GroupSettingsBottomSheetKt$GroupSettingsBottomSheet$1$1$6` {
    /**
     * A chosen avatar's URL replaces avatarURL in the view model.
     */
    @JvmStatic fun b(viewModel: AddNewChatViewModel, url: String): Any { viewModel.avatarURL.value = url; return Unit }
}

object `GroupSettingsBottomSheetKt$GroupSettingsBottomSheet$1$1$7` {
    /**
     * Removing a member on the settings page unselects it in the view model, which is the same
     * call the picker's ticked-row tap makes.
     */
    @JvmStatic fun b(viewModel: AddNewChatViewModel, contact: ContactInfo): Any { viewModel.unselect(contact); return Unit }
}

object `GroupSettingsBottomSheetKt$GroupAvatarSection$1$1$1$1$1` {
    /** An avatar of the grid tapped: marked and handed on. */
    @JvmStatic fun b(onSelect: (String) -> Unit, marked: MutableState<String>): Any {
        // Writes the empty string to marked first, which is the value the grid cell's border
        // tests. It then hands that same value to onSelect, so onSelect sees the value just
        // written.
        marked.value = ""
        onSelect(marked.value)
        return Unit
    }
}

/**
 * Entry points for the group type list: composable wrappers, the list builder, click forwarders
 * and the radio mark's tap.
 */
object GroupTypeSelectionBottomSheetKt {
    @JvmStatic fun a(option: GroupTypeOption, selected: Boolean, onClick: () -> Unit, changed: Int, composer: Composer, changedAgain: Int): Any {
        runComposable(composer) { GroupTypeOptionItem(option, selected, onClick) }
        return Unit
    }

    @JvmStatic fun b(viewModel: AddNewChatViewModel, onBack: () -> Unit, modifier: Modifier?, onSelected: (GroupTypeOption) -> Unit, changed: Int, defaults: Int, composer: Composer, changedAgain: Int): Any {
        runComposable(composer) { GroupTypeSelectionPage(viewModel, onBack, modifier ?: Modifier, onSelected) }
        return Unit
    }

    @JvmStatic fun c(action: () -> Unit): Any { action(); return Unit }

    @JvmStatic fun e(action: () -> Unit): Any { action(); return Unit }

    @JvmStatic fun i(action: () -> Unit): Any { action(); return Unit }

    /** The types' list: each marked when chosen; a tap chooses it. */
    @JvmStatic fun g(options: List<*>, onBack: () -> Unit, onSelected: (GroupTypeOption) -> Unit, selected: MutableState<GroupTypeOption>, scope: LazyListScope): Any {
        // Every option is cast to GroupTypeOption before any row is built, so a foreign entry
        // fails first.
        scope.items(options.map { it as GroupTypeOption }) { option ->
            GroupTypeOptionItem(option, selected.value == option) {
                // The local selection is updated before onSelected runs, so the mark moves on
                // recomposition whatever onSelected does.
                selected.value = option
                onSelected(option)
            }
        }
        return Unit
    }

    @JvmStatic fun h(selected: Boolean, modifier: Modifier?, enabled: Boolean, onChange: (Boolean) -> Unit, changed: Int, defaults: Int, composer: Composer, changedAgain: Int): Any {
        runComposable(composer) { GroupTypeRadio(selected, modifier ?: Modifier, enabled, onChange) }
        return Unit
    }

    /** The mark tapped (ControlThunk kind 1): an unmarked type is chosen. */
    @JvmStatic fun selectGroupType(onChange: (Boolean) -> Unit, checked: Boolean): Any {
        // The mark reports a change only when it is unmarked, and then always reports true.
        // Tapping a marked type therefore does nothing, and a type cannot be unmarked from here.
        if (!checked) onChange(true)
        return Unit
    }
}

object `GroupTypeSelectionBottomSheetKt$GroupTypeOptionItem$2` {
    /** The mark's default change: nothing happens (the row takes the tap). */
    @JvmStatic fun b(checked: Boolean?): Any = Unit
}
