/*
 * Gathers thirty unrelated no-argument callbacks, from the contact list view model to message list
 * widgets, search screens and other packages, into one class whose only state is a branch number.
 * Most branches call a static method and return its result; one returns the boxed int 3, three
 * return a static field, and one of those first sets a shared value to null.
 */
package io.trtc.tuikit.atomicx.contactlist.viewmodels;

import P7.C_2;

import io.trtc.tuikit.atomicx.messagelist.ui.widgets.AsrTextBubbleKt;
import io.trtc.tuikit.atomicx.messagelist.ui.widgets.AuxiliaryTextBubbleKt;
import io.trtc.tuikit.atomicx.messagelist.ui.widgets.MultiSelectBottomBarKt;
import io.trtc.tuikit.atomicx.messagelist.ui.widgets.TranslationBubbleKt;
import io.trtc.tuikit.atomicx.search.ui.SearchMessageInConversationScreenKt;
import io.trtc.tuikit.atomicx.search.ui.SearchScreenKt;

import kotlinx.coroutines.channels.u_2;

import app.json.v_2;

public final class ContactListActionSupplier implements e8.a_2 {
    public final int $id;

    /**
     * With no captured values, instances with the same id are interchangeable; only the id decides
     * what invoke() does.
     */
    public ContactListActionSupplier(int i) {
        this.$id = i;
    }

    @Override
    public final Object invoke() {
        // $id selects which lambda body this instance stands for
        switch (this.$id) {
            // Case numbers are the contract with the code that creates these objects; inserting or
            // renumbering a case would send existing ids to different bodies.
            case 0:
                return ContactListViewModel.getEmitter$lambda$2_kotlinx_coroutines_core();
            case 1:
                return ContactListViewModel.getState$lambda$1_kotlinx_coroutines_core();
            case 2:
                return DefaultContactItem.DefaultContactItem$lambda$3$5_androidx_compose_foundation_layout();
            // Ids 3 to 24 call into the message list and search packages rather than contact list
            // code.
            case 3:
                return AsrTextBubbleKt.noOpLambda$lambda$1_androidx_compose_ui_Modifier();
            case 4:
                return AsrTextBubbleKt.noOpLambda$lambda$3_androidx_compose_ui_Modifier();
            case 5:
                return AsrTextBubbleKt.noOpLambda$lambda$5_androidx_compose_ui_Modifier();
            case 6:
                return AsrTextBubbleKt.noOpLambda$lambda$7_androidx_compose_ui_Modifier();
            case 7:
                return AsrTextBubbleKt.noOpLambda$lambda$9_androidx_compose_ui_Modifier();
            case 8:
                return AuxiliaryTextBubbleKt.emptyAction$lambda$1_androidx_compose_ui_Modifier();
            case 9:
                return AuxiliaryTextBubbleKt.emptyAction$lambda$3_androidx_compose_ui_Modifier();
            case 10:
                return AuxiliaryTextBubbleKt.emptyAction$lambda$5_androidx_compose_ui_Modifier();
            case 11:
                return AuxiliaryTextBubbleKt.emptyAction$lambda$7_androidx_compose_ui_Modifier();
            case 12:
                return AuxiliaryTextBubbleKt.emptyAction$lambda$9_androidx_compose_ui_Modifier();
            case 13:
                return MultiSelectBottomBarKt.emptyCancelAction$lambda$1_androidx_compose_ui_Modifier();
            case 14:
                return MultiSelectBottomBarKt.emptyDeleteAction$lambda$3_androidx_compose_ui_Modifier();
            case 15:
                return MultiSelectBottomBarKt.emptyForwardAction$lambda$5_androidx_compose_ui_Modifier();
            case 16:
                return TranslationBubbleKt.noOpAction$lambda$5_androidx_compose_ui_Modifier();
            case 17:
                return TranslationBubbleKt.noOpAction$lambda$1_androidx_compose_ui_Modifier();
            case 18:
                return TranslationBubbleKt.noOpAction$lambda$4_androidx_compose_ui_Modifier();
            case 19:
                return TranslationBubbleKt.noOpAction$lambda$3_androidx_compose_ui_Modifier();
            case 20:
                return TranslationBubbleKt.noOpAction$lambda$2_androidx_compose_ui_Modifier();
            case 21:
                return SearchMessageInConversationScreenKt.SearchMessageInConversationScreen$lambda$3_androidx_compose_ui_Modifier();
            case 22:
                return SearchScreenKt.SearchScreen$lambda$12$8_androidx_compose_foundation_layout();
            case 23:
                return SearchScreenKt.SearchScreen$lambda$19$19_androidx_compose_foundation_layout();
            case 24:
                return SearchScreenKt.SearchScreen$lambda$25$25_androidx_compose_foundation_layout();
            case 25:
                return u_2.a();
            case 26:
                // Returns Integer 3 as a boxed constant instead of a call result; the caller
                // receives it as Object.
                return 3;
            case 27:
                // This branch writes before returning: it sets the value held by Q6.a_2.a to null,
                // then returns C_2.a, repeating the write on each call.
                Q6.a_2.a.setValue(null);
                return C_2.a;
            case 28:
                // Qualified in full because the imported C_2 already names P7.C_2; this is field b
                // of app.json.C_2.
                return app.json.C_2.b;
            // Every id above 28, and any negative id, lands here and returns v_2.b.
            default:
                return v_2.b;
        }
    }
}
