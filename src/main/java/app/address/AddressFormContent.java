/*
 * Composable content for the address form's save action. It remembers a PostActionLambda that
 * captures the save callback, the address state and seven Z.b0_2 holders. It then passes that
 * lambda, showForm and an inner content built by h0.f_2.e around a ButtonContentFactory to V.c3.h.
 * The lambda is rebuilt only when an h call on onSave or addressState returns true, or when
 * nothing has been stored yet. The seven holders are captured when the lambda is created and are
 * not checked.
 */
package app.address;

import app.comment.PostActionLambda;
import app.ui.compose.ButtonContentFactory;

public final class AddressFormContent implements e8.e_2 {

    public final e8.c_2 onSave;

    public final AddressFormState addressState;

    public final boolean showForm;

    public final Z.b0_2 nameState;

    public final Z.b0_2 phoneState;

    public final Z.b0_2 regionState;

    public final Z.b0_2 streetState;

    public final Z.b0_2 houseState;

    public final Z.b0_2 detailState;

    public final Z.b0_2 defaultState;

    public AddressFormContent(e8.c_2 onSave, AddressFormState addressState, boolean showForm, Z.b0_2 nameState, Z.b0_2 phoneState, Z.b0_2 regionState, Z.b0_2 streetState, Z.b0_2 houseState, Z.b0_2 detailState, Z.b0_2 defaultState) {
        this.onSave = onSave;
        this.addressState = addressState;
        this.showForm = showForm;
        this.nameState = nameState;
        this.phoneState = phoneState;
        this.regionState = regionState;
        this.streetState = streetState;
        this.houseState = houseState;
        this.detailState = detailState;
        this.defaultState = defaultState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Z.l composer = (Z.l) obj;
        Z.p_2 skippingComposer;
        // This branch is taken when the low two bits of the second argument equal 2 and D()
        // returns true; it runs only T(). For example, 6 (binary 110) gives 6 & 3 = 2 and may take
        // it. Values 4, 5 and 7 give 0, 1 and 3, so they always go to the else branch.
        if ((((Number) obj2).intValue() & 3) == 2 && (skippingComposer = (Z.p_2) composer).D()) {
            skippingComposer.T();
        } else {
            Z.p_2 composerImpl = (Z.p_2) composer;
            composerImpl.Z(82206984);
            // The single | evaluates both h calls on every pass, even when the first already
            // returns true.
            boolean changed = composerImpl.h(this.onSave) | composerImpl.h(this.addressState);
            Object rememberedValue = composerImpl.N();
            // recreate the save action when the callback or the address state changes
            if (changed || rememberedValue == Z.k.a) {
                rememberedValue = new PostActionLambda(this.onSave, this.addressState, this.nameState, this.phoneState, this.regionState, this.streetState, this.houseState, this.detailState, this.defaultState);
                composerImpl.k0(rememberedValue);
            }
            // The stored object is cast to e8.a_2. Any other type kept in this slot would fail
            // here with ClassCastException.
            e8.a_2 onSave = (e8.a_2) rememberedValue;
            // q(false) runs after the remembered value is read or stored, pairing with the
            // Z(82206984) call at the start of this branch.
            composerImpl.q(false);
            boolean showForm = this.showForm;
            // showForm goes to V.c3.h directly and also into ButtonContentFactory with selector 1,
            // so both see the same value. The integers 805306368 and 506 are fixed literal
            // arguments.
            V.c3.h(onSave, null, showForm, null, null, null, null, null, null, h0.f_2.e(240996771, new ButtonContentFactory(showForm, 1), composerImpl), composerImpl, 805306368, 506);
        }
        return P7.C_2.a;
    }
}
