/*
 * A continuation that holds the saved state of a suspended PetListViewModel.fetchPage call. On
 * resume, it stores the result, sets the sign bit of resultFlags, and calls fetchPage again with
 * itself.
 */
package app.adoption;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
   public Object savedFirst;
   public Object savedResult;
   public int savedInt;
   public int resultFlags;
   public int savedSecond;
   public final PetListViewModel owner;

   public RetryContinuation(PetListViewModel owner, ContinuationImpl continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.savedResult = result;
      this.resultFlags = this.resultFlags | Integer.MIN_VALUE;
      Object next = this.owner.fetchPage(this);
      return next;
   }
}
