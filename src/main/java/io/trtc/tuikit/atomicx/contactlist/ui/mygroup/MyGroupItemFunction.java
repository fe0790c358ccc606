/*
 * Wraps two my-group item callbacks in one Function1 class: invoke() casts its argument to the
 * type the chosen branch needs and passes it, with the stored delegate, to a static method whose
 * result it returns.
 */
package io.trtc.tuikit.atomicx.contactlist.ui.mygroup;

import kotlin.jvm.functions.Function1;

import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.azorderedlist.AZOrderedListItem;
import io.trtc.tuikit.atomicxcore.api.contact.ContactInfo;

public final class MyGroupItemFunction implements Function1 {
    public final int $id;
    public final Function1 delegate;

    public MyGroupItemFunction(Function1 delegate, int id) {
        this.$id = id;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object item) {
        // $id selects which lambda body this instance stands for
        switch(this.$id) {
            case 0: {
                return MyGroupDialogKt$MyGroupDialog$1.invoke$lambda$3(this.delegate, ((ContactInfo)item));
            }
            // Any id other than 0 comes here, so the argument must be an AZOrderedListItem.
            default: {
                return MyGroupKt.onItemClick$lambda$1(this.delegate, ((AZOrderedListItem)item));
            }
        }
    }
}
