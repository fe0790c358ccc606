package app.push2;

import app.analytics.EventTracker;

import app.json.JsonObject;
import app.json.JsonParser;

import collections.MapUtils;

import com.huawei.hms.push.w_2;

import config.ConfigAction;

import core.Failure;
import core.Pair;

import jsonfactory.JsonFactory;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import results.ResultUtils;

import strings.StringUtils;

import update.VersionHolder;

import util.JsonUtils;

public abstract class PushRouter {

    /**
     * Holds the last route chosen from a push click. It starts as null, so collectors see null
     * until the first routed click.
     */
    public static final MutableStateFlow routeState = StateFlowKt.MutableStateFlow(null);
    public static final StateFlow routeStateFlow = FlowKt.asStateFlow(routeState);

    public static final JsonParser api = JsonFactory.create(new ConfigAction(6));

    // Handles a clicked push payload; returns true when it was routed.
    public static boolean handlePushClick(String json) {
        // Null and blank payloads return false without being parsed.
        if (json == null || StringUtils.isBlank(json)) return false;

        Object result;
        // Parse errors are caught and turned into a failure, which is then nulled, so malformed
        // JSON returns false instead of throwing.
        try {
            result = api.parse(json);
        } catch (Throwable e) {
            result = ResultUtils.createFailure(e);
        }
        if (result instanceof Failure) {
            result = null;
        }

        // Valid JSON that is not an object, such as an array, also returns false.
        final JsonObject jsonObject = result instanceof JsonObject ? (JsonObject) result : null;
        if (jsonObject == null) return false;

        // Missing "type" and "pushId" fields read as empty strings. An empty or unknown type falls
        // through to default and returns false.
        final String json1 = JsonUtils.stringOrDefault("", JsonUtils.get(jsonObject, "type"));
        final String json2 = JsonUtils.stringOrDefault("", JsonUtils.get(jsonObject, "pushId"));
        switch (json1) {
            case "remind":
                final String json3 = JsonUtils.stringOrDefault("", JsonUtils.get(jsonObject, "route"));
                final String str2 = "pet/remind/todo";
                String string = json3.equals(str2)
                        ? w_2.i("pet/remind/todo?petId=", JsonUtils.stringOrDefault("", JsonUtils.get(jsonObject, "petId")), "&remindId=",
                        JsonUtils.stringOrDefault("", JsonUtils.get(jsonObject, "remindId")))
                        : "main";
                String str3 = "main";
                PushRouter.routeState.setValue(string);
                if (json3.equals(str2)) {
                    str3 = "petTodo";
                }
                EventTracker.INSTANCE.sendImmediately("push_click", MapUtils.mapOf(new Pair("pushId", json2), new Pair("landing", str3)));
                return true;

            case "appUpdate":
            // Both type spellings are handled the same way, and the whole payload is handed to
            // pendingUpdate.
            case "version_update":
                EventTracker.INSTANCE.sendImmediately("push_click", MapUtils.mapOf(new Pair("pushId", json2), new Pair("landing", "appUpdate")));
                VersionHolder.pendingUpdate.setValue(jsonObject);
                return true;

            default:
                return false;
        }
    }
}
