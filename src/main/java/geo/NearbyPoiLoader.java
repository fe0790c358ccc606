/*
 * Coroutine body that gathers points of interest around a coordinate from two map web-service
 * endpoints: a reverse-geocoding call that asks for nearby POIs and a nearby-explore call, each
 * with a 1000 m radius and a page size of 20. Both requests block on the shared OkHttp client from
 * MapApi. Errors from each request are swallowed, so the other request still contributes results.
 * The results are merged, deduplicated by name and address, and sorted by distance with unknown
 * distances last. create copies the coordinates into a fresh instance that stores the scope in
 * L$0, and invoke runs that instance's invokeSuspend.
 */
package geo;

import com.torvevel.babyfriend.core.network.ApiClient;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class NearbyPoiLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final double $latitude;
    public final double $longitude;

    /**
     * Arity 2 matches Function2, whose two arguments are the scope and the continuation.
     */
    public NearbyPoiLoader(double latitude, double longitude, Continuation continuation) {
        super(2, continuation);
        this.$latitude = latitude;
        this.$longitude = longitude;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        NearbyPoiLoader nearbyPoiLoader = new NearbyPoiLoader(this.$latitude, this.$longitude, continuation);
        nearbyPoiLoader.L$0 = object;
        return nearbyPoiLoader;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Each call builds a new instance, so the scope stored by create is never shared between
        // runs.
        return ((NearbyPoiLoader) this.create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Used as the contents of the array when a response has no POI array.
        List emptyList = CollectionsKt.emptyList();
        // Receives the explore response body and keeps its empty default when that body is null.
        String text = "";
        double longitude = this.$longitude;
        double latitude = this.$latitude;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(object);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        if (StringsKt.isBlank("YOUR_TENCENT_MAP_KEY")) {
            throw new IllegalStateException("\u672a\u914d\u7f6e\u817e\u8baf\u5730\u56fe key\uff0c\u8bf7\u5728 local.properties \u6dfb\u52a0 TENCENT_MAP_KEY");
        }
        // Collects POIs from both requests in order, reverse-geocoding results first and explore
        // results second.
        ArrayList list = new ArrayList<>();
        // 逆地址解析的周边 POI，失败时忽略
        try {
            // The poi_options value is percent-encoded so that its inner separators stay inside a
            // single query parameter.
            String url = MapApi.baseUrl() + "/ws/geocoder/v1/?location=" + latitude + "," + longitude
                    + "&key=YOUR_TENCENT_MAP_KEY&get_poi=1&poi_options=policy%3D2%3Bradius%3D1000%3Bpage_size%3D20";
            Request request = new Request.Builder().url(url).get().build();
            // execute blocks the current thread until the response arrives.
            Response response = ((OkHttpClient) MapApi.httpClient.getValue()).newCall(request).execute();
            try {
                ResponseBody responseBody = response.body();
                // A null body becomes empty text; on a successful response that text then fails to
                // parse, and the outer catch drops this request.
                String string2 = responseBody != null ? responseBody.string() : null;
                if (string2 == null) {
                    string2 = "";
                }
                // A response outside the 2xx range adds nothing, and no error is raised.
                if (response.isSuccessful()) {
                    JsonElement element = ApiClient.INSTANCE.getJson().parseToJsonElement(string2);
                    JsonObject json = element instanceof JsonObject ? (JsonObject) element : null;
                    JsonElement status;
                    Integer statusCode;
                    int code;
                    // A body that is not an object, a missing status, or a non-integer status all
                    // map to -1, so only an explicit status 0 yields POIs.
                    if (json != null && (status = (JsonElement) json.get("status")) != null
                            && (statusCode = MapApi.intOrNull(JsonElementKt.getJsonPrimitive(status))) != null) {
                        code = statusCode;
                    } else {
                        code = -1;
                    }
                    if (code == 0) {
                        JsonObject result;
                        if (json != null) {
                            JsonElement resultElement = (JsonElement) json.get("result");
                            if (resultElement != null) {
                                // A result that is present but is not an object makes
                                // getJsonObject throw, which aborts this request only.
                                result = resultElement instanceof JsonObject ? (JsonObject) resultElement : null;
                                if (result == null) {
                                    JsonElementKt.getJsonObject(resultElement);
                                    throw null;
                                }
                            } else {
                                result = null;
                            }
                        } else {
                            result = null;
                        }
                        JsonElement poisElement = result != null ? (JsonElement) result.get("pois") : null;
                        JsonArray pois = poisElement instanceof JsonArray ? (JsonArray) poisElement : null;
                        // A pois field that is missing or is not an array is iterated as empty.
                        JsonArray poiArray = pois == null ? new JsonArray(emptyList) : pois;
                        ArrayList parsed = new ArrayList<>();
                        for (JsonElement item : (List<JsonElement>) poiArray) {
                            // Entries for which parsePoi returns null are skipped.
                            Poi poi = MapApi.parsePoi(item);
                            if (poi != null) {
                                parsed.add(poi);
                            }
                        }
                        // POIs are added only after the whole array has been parsed, so a failure
                        // partway through the loop adds none of this request's POIs.
                        list.addAll(parsed);
                    }
                }
            } catch (Throwable throwable) {
                // closeFinally runs on both the failure path and the success path below.
                CloseableKt.closeFinally(response, throwable);
                // Rethrown so that the outer catch turns the error into a discarded result.
                throw throwable;
            }
            CloseableKt.closeFinally(response, null);
        } catch (Throwable throwable) {
            // This request's failure is dropped, and list keeps whatever was added before the
            // failure.
            ResultKt.createFailure(throwable);
        }
        // 周边探索的 POI，失败时忽略
        try {
            // Uses the same centre, radius and page size as the first request, asks the server to
            // order by distance, and reads the POIs from data instead of result.pois.
            String url = MapApi.baseUrl() + "/ws/place/v1/explore?boundary=nearby(" + latitude + "," + longitude
                    + ",1000)&page_size=20&orderby=_distance&key=YOUR_TENCENT_MAP_KEY";
            Request request = new Request.Builder().url(url).get().build();
            Response response = ((OkHttpClient) MapApi.httpClient.getValue()).newCall(request).execute();
            try {
                ResponseBody responseBody = response.body();
                String string2 = responseBody != null ? responseBody.string() : null;
                if (string2 != null) {
                    text = string2;
                }
                if (response.isSuccessful()) {
                    // If the body was null, text is still empty here, so parsing throws and this
                    // request is dropped.
                    JsonElement element = ApiClient.INSTANCE.getJson().parseToJsonElement(text);
                    JsonObject json = element instanceof JsonObject ? (JsonObject) element : null;
                    JsonElement status;
                    Integer statusCode;
                    int code;
                    if (json != null && (status = (JsonElement) json.get("status")) != null
                            && (statusCode = MapApi.intOrNull(JsonElementKt.getJsonPrimitive(status))) != null) {
                        code = statusCode;
                    } else {
                        code = -1;
                    }
                    // As in the first request, a missing or non-integer status counts as -1 and
                    // yields nothing.
                    if (code == 0) {
                        JsonElement dataElement = json != null ? (JsonElement) json.get("data") : null;
                        JsonArray data = dataElement instanceof JsonArray ? (JsonArray) dataElement : null;
                        JsonArray poiArray = data == null ? new JsonArray(emptyList) : data;
                        ArrayList parsed = new ArrayList<>();
                        for (JsonElement item : (List<JsonElement>) poiArray) {
                            Poi poi = MapApi.parsePoi(item);
                            if (poi != null) {
                                parsed.add(poi);
                            }
                        }
                        list.addAll(parsed);
                    }
                }
            } catch (Throwable throwable) {
                CloseableKt.closeFinally(response, throwable);
                throw throwable;
            }
            CloseableKt.closeFinally(response, null);
        } catch (Throwable throwable) {
            // Explore failures are dropped in the same way, so the method can return only the
            // reverse-geocoding POIs, or an empty list.
            ResultKt.createFailure(throwable);
        }
        // 按名称和地址去重后按距离排序
        HashSet set = new HashSet<>();
        ArrayList unique = new ArrayList<>();
        for (Object item : list) {
            Poi poi = (Poi) item;
            // The first occurrence wins. For example, two entries whose key is "Park_Main St" keep
            // only the one added first, so reverse-geocoding results take precedence over
            // identical explore results.
            if (set.add(poi.name + "_" + poi.address)) {
                unique.add(item);
            }
        }
        // Comparator kind 0 sorts by ascending distance with negative distances last; sortedWith
        // is stable, so ties keep their merged order.
        return CollectionsKt.sortedWith(unique, new PoiDistanceComparator(0));
    }
}
