/*
 * Click callback with two behaviours, picked by constructor argument order. The (JsonObject,
 * Function1, MutableState) form derives a work id from the JSON and navigates to a video or
 * comment route. The (Function1, JsonObject, MutableState) form clears the state and passes the
 * JSON object itself to the callback.
 */
package app.profile;

import androidx.compose.runtime.MutableState;
import kotlinx.serialization.json.JsonObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import util.JsonUtils;
import app.util.StringUtils;

public final class WorkNavigation implements Function0 {
    public final int classId;
    public final Function1 $onNavigate;
    public final JsonObject $data;
    public final MutableState $playState$delegate;

    public WorkNavigation(Function1 function1, JsonObject jsonObject, MutableState mutableState) {
        this.classId = 1;
        this.$onNavigate = function1;
        this.$data = jsonObject;
        this.$playState$delegate = mutableState;
    }

    public WorkNavigation(JsonObject jsonObject, Function1 function1, MutableState mutableState) {
        this.classId = 0;
        this.$data = jsonObject;
        this.$onNavigate = function1;
        this.$playState$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        JsonObject jsonObject = this.$data;
        Function1 onNavigate = this.$onNavigate;
        MutableState playState = this.$playState$delegate;
        switch (this.classId) {
            case 0: {
                // workId wins, and targetId is used only when workId is empty. If both are empty,
                // nothing is navigated.
                String id = JsonUtils.asStringOrEmpty("", JsonUtils.getField(jsonObject, "workId"));
                if (StringUtils.isEmptyString(id)) {
                    id = JsonUtils.asStringOrEmpty("", JsonUtils.getField(jsonObject, "targetId"));
                }
                if (!StringUtils.isEmptyString(id)) {
                    String workType = JsonUtils.asStringOrEmpty("", JsonUtils.getField(jsonObject, "workType"));
                    // Work type "2" goes to a video feed: a playState of 0 picks the myfeed route,
                    // and any other number picks the feed route. For example, workId "", targetId
                    // "42" and workType "1" yield comment/index/42?currentType=0.
                    if (workType.equals("2")) {
                        if (((Number) playState.getValue()).intValue() == 0) {
                            onNavigate.invoke("video/myfeed/".concat(id));
                        } else {
                            onNavigate.invoke("video/feed/".concat(id));
                        }
                    } else {
                        onNavigate.invoke("comment/index/" + id + "?currentType=0");
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                // The state is set to null before the callback runs, so the callback already sees
                // it cleared.
                playState.setValue(null);
                onNavigate.invoke(jsonObject);
                return Unit.INSTANCE;
            }
        }
    }
}
