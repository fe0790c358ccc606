/*
 * Resume state for AddressViewModel.deleteAddress. It stores the incoming result, sets the top bit
 * of label and re-enters deleteAddress with a null argument and itself.
 */
package app.address;

public final class AddressFormEContinuation extends V7.c_2 {
    public Object L$0;
    public Object L$1;
    public Object result;
    public int label;

    public final AddressViewModel this$0;

    public AddressFormEContinuation(AddressViewModel addressViewModel, V7.c_2 continuation) {
        super(continuation);
        this.this$0 = addressViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.deleteAddress(null, this);
    }
}
