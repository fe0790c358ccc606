/*
 * A click handler that turns a JSON object of parameters into a navigation route and passes it to
 * a callback, with the mode choosing the route. Mode 0 passes the JSON object itself. Mode 3 also
 * stores the object in AppShared.pendingAdoption before opening a fixed route. Mode 8 chooses
 * between editing and creating a work. The other modes each derive one route from one field.
 */
package app.adoption;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonElement;
import util.JsonUtils;
import kotlin.text.StringsKt;
import app.shared.AppShared;

public final class NavigationActions implements Function0<Unit> {
   // Selects which navigation route this action opens.
   public final int mode;
   public final Function1 callback;
   public final JsonObject params;

   /**
    * There are two constructors with the parameter order swapped; both take the mode from the
    * caller and store the same fields.
    */
   public NavigationActions(Function1 callback, JsonObject params, int mode) {
      super();
      this.mode = mode;
      this.callback = callback;
      this.params = params;
   }

   public NavigationActions(JsonObject params, Function1 callback, int mode) {
      super();
      this.mode = mode;
      this.params = params;
      this.callback = callback;
   }

   @Override
   public final Unit invoke() {
      switch (this.mode) {
         case 0: {
            this.callback.invoke(this.params);
            return Unit.INSTANCE;
         }
         case 1: {
            // Builds the route through ErrorFormatter.buildRoute with the workId key, an empty
            // string and the "adopt/lydetail/" prefix. Modes 1 and 5 are identical.
            String route = ErrorFormatter.buildRoute(this.params, "workId", "", "adopt/lydetail/");
            this.callback.invoke(route);
            return Unit.INSTANCE;
         }
         case 2: {
            JsonObject params = this.params;
            JsonElement adoptionId = JsonUtils.getElement(params, "adoptionId");
            // The adoptionId text after the "adopt/adoptionRequest/" prefix.
            String route = "adopt/adoptionRequest/".concat(JsonUtils.appendElement("", adoptionId));
            this.callback.invoke(route);
            return Unit.INSTANCE;
         }
         case 3: {
            // The object is stored before the callback runs, so anything the navigation triggers
            // synchronously already sees it.
            AppShared.pendingAdoption = this.params;
            this.callback.invoke("adopt/addpet");
            return Unit.INSTANCE;
         }
         case 4: {
            JsonObject params = this.params;
            JsonElement adoptionId = JsonUtils.getElement(params, "adoptionId");
            // Mode 4 builds the same adoptionRequest route as mode 2.
            String route = "adopt/adoptionRequest/".concat(JsonUtils.appendElement("", adoptionId));
            this.callback.invoke(route);
            return Unit.INSTANCE;
         }
         case 5: {
            String route = ErrorFormatter.buildRoute(this.params, "workId", "", "adopt/lydetail/");
            this.callback.invoke(route);
            return Unit.INSTANCE;
         }
         case 6: {
            // Modes 6 and 7 pass only the userId text as the route, with no prefix.
            String route = JsonUtils.appendElement("", JsonUtils.getElement(this.params, "userId"));
            this.callback.invoke(route);
            return Unit.INSTANCE;
         }
         case 7: {
            String route = JsonUtils.appendElement("", JsonUtils.getElement(this.params, "userId"));
            this.callback.invoke(route);
            return Unit.INSTANCE;
         }
         case 8: {
            // A workId of 42 gives the route "publish/edit/42", while a blank result gives
            // "publish/new".
            String workId = JsonUtils.appendElement("", JsonUtils.getElement(this.params, "workId"));
            // An existing work is edited, otherwise a new one is published.
            if (!StringsKt.isBlank(workId)) {
               Function1 navigate = this.callback;
               StringBuilder builder = new StringBuilder();
               builder.append("publish/edit/");
               builder.append(workId);
               String route = builder.toString();
               navigate.invoke(route);
            } else {
               this.callback.invoke("publish/new");
            }
            return Unit.INSTANCE;
         }
         default: {
            // Every mode from 9 upward builds an order-detail route from orderId.
            String route = ErrorFormatter.buildRoute(this.params, "orderId", "", "shop/orderDetail/");
            this.callback.invoke(route);
            return Unit.INSTANCE;
         }
      }
   }
}
