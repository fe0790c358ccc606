/*
 * Continuation that resumes PetListRepository.loadPets. It stores the delivered result, sets the
 * sign bit of resumeState, and calls loadPets again with itself, so work picks up from the saved
 * state.
 */
package app.care;

// loadPets 挂起后的续体：保存结果并带挂起标记重新进入
public final class GroupResumeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int resumeState;
   public PetListRepository spilledRepository;
   public final PetListRepository repository;

   public GroupResumeContinuation(PetListRepository repository, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.resumeState |= Integer.MIN_VALUE;
      // The continuation passes itself, so loadPets receives the stored result and state.
      return this.repository.loadPets(this);
   }
}
