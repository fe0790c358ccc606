/*
 * Resume state for AddressViewModel.saveAddress. It keeps two saved locals, the last result and a
 * label. On resume it sets the label's top bit and re-enters saveAddress with null arguments and
 * itself.
 */
package app.address;

public final class AddressFormDContinuation extends V7.c_2 {
    public Object L$0;
    public Object L$1;
    public Object result;
    public int label;

    public final AddressViewModel this$0;

    public AddressFormDContinuation(AddressViewModel addressViewModel, V7.c_2 continuation) {
        super(continuation);
        this.this$0 = addressViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveAddress(null, null, null, this);
    }
}
