/*
 * Continuation that resumes PetCareRepository.fetchItems. It records the delivered result, marks
 * resumeState, and calls fetchItems again with itself, so the suspended call carries on from the
 * saved fields.
 */
package app.care;

// fetchItems 挂起后的续体：保存结果并带挂起标记重新进入
public final class FlagResumeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int resumeState;
   public Object spilledValue;
   public boolean spilledFlag;
   public final PetCareRepository repository;

   public FlagResumeContinuation(PetCareRepository repository, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of resumeState before fetchItems is re-entered with this continuation.
      this.resumeState |= Integer.MIN_VALUE;
      return this.repository.fetchItems(false, this);
   }
}
