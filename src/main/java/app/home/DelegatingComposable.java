/*
 * Holds one call to a composable together with its data, callback, enabled flag and int flags.
 * invoke casts data and callback to the types its kind expects before making the call. Kinds 0 to
 * 2 pass Z.b_2.D(flags | 1) as their last argument and return Unit. Kinds 3 to 6 and any other
 * value pass flags and the incoming changed value as separate arguments and return whatever the
 * called function returns. A cast to the wrong type throws ClassCastException when invoke runs,
 * not at construction.
 */
package app.home;

import androidx.compose.runtime.Composer;

import app.json.JsonObject;
import app.profile.MineScreensKt;

import io.trtc.tuikit.atomicx.chatsetting.ui.FriendPickerKt;
import io.trtc.tuikit.atomicx.contactlist.ui.addfriendandgroup.GroupJoinFormKt;
import io.trtc.tuikit.atomicx.contactlist.ui.addnewchat.GroupTypeSelectionBottomSheetKt;
import io.trtc.tuikit.atomicx.contactlist.ui.groupapplication.GroupApplicationDialogKt;
import io.trtc.tuikit.atomicx.contactlist.viewmodels.GroupTypeOption;
import io.trtc.tuikit.atomicx.messagelist.ui.widgets.ReactionDetailSheetKt;
import io.trtc.tuikit.atomicxcore.api.contact.ContactInfo;
import io.trtc.tuikit.atomicxcore.api.contact.ContactListStore;
import io.trtc.tuikit.atomicxcore.api.login.UserProfile;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Composable lambda that calls one of several card, row and sheet composables chosen by kind. */
public final class DelegatingComposable implements Function2 {
  /**
   * Selects the branch in invoke: 0 PetProfileCard, 1 e_2.q, 2 SwitchRow, 3 FriendPickerKt.f, 4
   * GroupJoinFormKt.a, 5 GroupTypeSelectionBottomSheetKt.a, 6 GroupApplicationDialogKt.a, any
   * other value ReactionDetailSheetKt.c.
   */
  public final int kind;

  /**
   * Typed per kind: a Function1 for 0, 2 and 3, a JsonObject for 1, a Function2 for 4 and a
   * Function0 for the rest.
   */
  public final Object callback;
  public final boolean enabled;

  public final int flags;
  /**
   * Typed per kind: JsonObject for 0 and 1, String for 2, ContactInfo for 3 and 4, GroupTypeOption
   * for 5, ContactListStore for 6, UserProfile otherwise.
   */
  public final Object data;


    /**
     * The first two constructors store the same fields and differ only in parameter order and in
     * the declared callback type.
     */
    public DelegatingComposable(final Object data, final Object callback, final boolean enabled
            ,final int flags, final int kind) {
        this.kind = kind;
      this.data = data;
      this.callback = callback;
        this.enabled = enabled;
        this.flags = flags;
    }

    public DelegatingComposable(final Object data, final boolean enabled,
                         final Function callback, final int flags, final int kind) {
        this.kind = kind;
        this.data = data;
        this.enabled = enabled;
        this.callback = callback;
        this.flags = flags;
    }


    /**
     * Fixes kind at 6, so data must be the ContactListStore that the GroupApplicationDialogKt
     * branch casts to.
     */
    public DelegatingComposable(final boolean enabled, final ContactListStore data, final Function0 callback,
                         final int flags) {
        kind = 6;
          this.enabled = enabled;
          this.data = data;
          this.callback = callback;
          this.flags = flags;
      }


  @Override
  public final Object invoke(final Object composerObject, final Object changed) {
    int changedValue = ((Number) changed).intValue();
      switch(this.kind) {
      case 0:
      {
          int updatedFlags = Z.b_2.D(this.flags | 1);
          Function1 onChange = (Function1)this.callback;
          Composer composer = (Composer) composerObject;
          HomeScreenKt.PetProfileCard((JsonObject) this.data, this.enabled, onChange, composer, updatedFlags);
          return Unit.INSTANCE;
      }
      case 1:
      {
          Composer composer = (Composer) composerObject;
          int updatedFlags = Z.b_2.D(this.flags | 1);
          // Kind 1 uses callback as a second JsonObject rather than as a function.
          com.bumptech.glide.e_2.q((JsonObject) this.data,
                  (JsonObject) this.callback, this.enabled, composer, updatedFlags);
          return Unit.INSTANCE;
      }
      case 2:
      {
          Function1 onChange = (Function1)this.callback;
          Composer composer = (Composer)composerObject;
          int updatedFlags = Z.b_2.D(this.flags | 1);
          MineScreensKt.SwitchRow((String)this.data, this.enabled, onChange, composer, updatedFlags);
          return Unit.INSTANCE;
      }
      case 3:
      {
          Function1 onChange = (Function1)this.callback;
          int flags = this.flags;
          // From here on, the callee receives flags unchanged plus the raw changed value, and its
          // return value is passed back instead of Unit.
          return FriendPickerKt.f((ContactInfo) this.data, this.enabled, onChange, flags,
                  (Composer)composerObject, changedValue);
      }
      case 4:
      {
          boolean enabled = this.enabled;
          int flags = this.flags;
          return GroupJoinFormKt.a((ContactInfo) this.data,
                    (Function2)this.callback, enabled, flags,
                    (Composer)composerObject, changedValue);
      }
      case 5:
      {
          Function0 onClick = (Function0)this.callback;
          int flags = this.flags;
          return GroupTypeSelectionBottomSheetKt.a((GroupTypeOption) this.data,
                  this.enabled, onClick, flags, (Composer)composerObject, changedValue);
      }
      case 6:
      {
          Function0 onDismiss = (Function0)this.callback;
          int flags = this.flags;
          return GroupApplicationDialogKt.a(
                  this.enabled, (ContactListStore)this.data,
                  onDismiss, flags, (Composer)composerObject,
                    changedValue);
      }
      default:
      {
          Function0 onDismiss = (Function0)this.callback;
          int flags = this.flags;
          return ReactionDetailSheetKt.c((UserProfile) this.data, this.enabled,
                  onDismiss, flags,  (Composer)composerObject,
                    changedValue);
      }
      }

    }
}
