/*
 * Resume state for PayViewModel.pay. It saves the incoming result, sets label's top bit and calls
 * pay again with a null argument and itself.
 */
package app.address;

public final class ViewModelFContinuation extends V7.c_2 {
    public PayViewModel L$0;
    public Object L$1;
    public Object result;
    public int label;

    public final PayViewModel this$0;
    
    public ViewModelFContinuation(PayViewModel viewModel, V7.c_2 continuation) {
        super(continuation);
        this.this$0 = viewModel;
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.pay(null, this);
    }
}
