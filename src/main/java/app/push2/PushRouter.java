/*
 * Routes a clicked push notification. The JSON payload is parsed into an object, its type picks a
 * branch, and the result is published through shared static state. Reminder pushes set routeState
 * to a navigation route, and update pushes put the payload into VersionHolder.latestVersion. Both
 * branches send a push_click analytics event carrying the pushId.
 */
package app.push2;

import app.analytics.EventTracker;

import app.update.VersionHolder;

import com.torvevel.babyfriend.core.network.ApiClient;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonObject;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import util.JsonUtils;

public abstract class PushRouter {

    /**
     * Starts as null and is set to a route string only by a reminder click. Observers read it
     * through the read-only routeStateFlow below.
     */
    public static final MutableStateFlow routeState = StateFlowKt.MutableStateFlow(null);
    public static final StateFlow routeStateFlow = FlowKt.asStateFlow(routeState);

    public static final Json api = ApiClient.INSTANCE.getJson();

    // Handles a clicked push payload; returns true when it was routed.
    public static boolean handlePushClick(String json) {
        // Null, empty or whitespace-only input is rejected before parsing.
        if (json == null || StringsKt.isBlank(json)) return false;

        Object result;
        try {
            result = api.parseToJsonElement(json);
        } catch (Throwable e) {
            // Any parse error is wrapped as a failure and then turned into null below, so
            // malformed JSON returns false instead of throwing.
            result = ResultKt.createFailure(e);
        }
        if (result instanceof Result.Failure) {
            result = null;
        }

        // Valid JSON that is not an object, such as an array or a number, also ends in false.
        final JsonObject jsonObject = result instanceof JsonObject ? (JsonObject) result : null;
        if (jsonObject == null) return false;

        // A missing or non-string type or pushId becomes an empty string, and an empty type falls
        // to the default branch.
        final String json1 = JsonUtils.stringOrDefault("", JsonUtils.get(jsonObject, "type"));
        final String json2 = JsonUtils.stringOrDefault("", JsonUtils.get(jsonObject, "pushId"));
        switch (json1) {
            case "remind":
                final String json3 = JsonUtils.stringOrDefault("", JsonUtils.get(jsonObject, "route"));
                final String str2 = "pet/remind/todo";
                String string = json3.equals(str2)
                        ? "pet/remind/todo?petId=" + JsonUtils.stringOrDefault("", JsonUtils.get(jsonObject, "petId")) + "&remindId="
                        + JsonUtils.stringOrDefault("", JsonUtils.get(jsonObject, "remindId"))
                        : "main";
                String str3 = "main";
                PushRouter.routeState.setValue(string);
                if (json3.equals(str2)) {
                    str3 = "petTodo";
                }
                EventTracker.INSTANCE.sendImmediately("push_click", MapsKt.mapOf(new Pair("pushId", json2), new Pair("landing", str3)));
                return true;

            case "appUpdate":
            // Both type spellings are handled the same way, and the whole payload is handed to
            // latestVersion.
            case "version_update":
                EventTracker.INSTANCE.sendImmediately("push_click", MapsKt.mapOf(new Pair("pushId", json2), new Pair("landing", "appUpdate")));
                VersionHolder.latestVersion.setValue(jsonObject);
                return true;

            // Unknown types are not routed, and no event is sent for them.
            default:
                return false;
        }
    }
}
