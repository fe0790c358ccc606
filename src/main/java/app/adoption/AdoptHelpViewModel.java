package app.adoption;

import app.ui.compose.ActionViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class AdoptHelpViewModel extends ActionViewModel {
   public final MutableStateFlow backingFlow = StateFlowKt.MutableStateFlow(false);
   /**
    * Same object as backingFlow, starting at false. It must stay declared after backingFlow or it
    * would read null.
    */
   public final MutableStateFlow visibleFlow = this.backingFlow;

   /** The form's saved events (StateCollector): objectEvents under the name its callers use. */
   public final kotlinx.coroutines.flow.SharedFlow getObjectEventsFlow() {
      return this.getObjectEvents();
   }
}
