/*
 * Coroutine body that searches a map web service for places matching a keyword and returns the
 * parsed POIs. When both coordinates are given, it searches within radiusMeters of them and sorts
 * the results by distance. When either coordinate is null, it searches a fixed region boundary and
 * leaves the results unsorted. Any HTTP, status or parse failure is rethrown to the caller. A
 * blank keyword returns an empty list without sending a request.
 */
package geo;

import com.torvevel.babyfriend.core.network.ApiClient;

import java.net.URLEncoder;
import java.util.ArrayList;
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

public final class PlaceSearchLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Both coordinates must be non-null to use the nearby boundary and the distance sort.
     */
    public final Double $latitude;
    public final Double $longitude;
    public final String $keyword;
    /**
     * Read only in the nearby boundary, where it is the search radius around the point.
     */
    public final int $radiusMeters;

    public PlaceSearchLoader(String keyword, Double latitude, Double longitude, int radiusMeters, Continuation continuation) {
        super(2, continuation);
        this.$keyword = keyword;
        this.$latitude = latitude;
        this.$longitude = longitude;
        this.$radiusMeters = radiusMeters;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        // The scope argument is not stored.
        return new PlaceSearchLoader(this.$keyword, this.$latitude, this.$longitude, this.$radiusMeters, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((PlaceSearchLoader) this.create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Wraps the whole body so that checked exceptions such as IOException pass through
        // sneakyThrow unchanged.
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(object);
            if (StringsKt.isBlank("YOUR_TENCENT_MAP_KEY")) {
                throw new IllegalStateException("\u672a\u914d\u7f6e\u817e\u8baf\u5730\u56fe key\uff0c\u8bf7\u5728 local.properties \u6dfb\u52a0 TENCENT_MAP_KEY");
            }
            String keyword = this.$keyword;
            boolean blank = StringsKt.isBlank(keyword);
            List emptyList = CollectionsKt.emptyList();
            // A blank keyword returns the empty list without any request.
            if (blank) {
                return emptyList;
            }
            // The keyword is encoded as UTF-8 so that spaces and non-ASCII characters survive in
            // the query string.
            String string2 = URLEncoder.encode(keyword, "UTF-8");
            Double longitude = this.$longitude;
            Double latitude = this.$latitude;
            // For example, latitude 31.2, longitude 121.5 and radius 500 give
            // "&boundary=nearby(31.2,121.5,500)&orderby=_distance".
            String boundary = latitude != null && longitude != null
                    ? "&boundary=nearby(" + latitude + "," + longitude + "," + this.$radiusMeters + ")&orderby=_distance"
                    : "&boundary=region(" + URLEncoder.encode("\u5168\u56fd", "UTF-8") + ",0)";
            String string3 = MapApi.baseUrl() + "/ws/place/v1/search?keyword=" + string2 + boundary
                    + "&page_size=20&key=YOUR_TENCENT_MAP_KEY";
            Request request = new Request.Builder().url(string3).get().build();
            Response response = ((OkHttpClient) MapApi.httpClient.getValue()).newCall(request).execute();
            List list;
            try {
                ResponseBody responseBody = response.body();
                String string4 = responseBody != null ? responseBody.string() : null;
                if (string4 == null) {
                    string4 = "";
                }
                // A response outside the 2xx range throws, with the HTTP status code appended to
                // the message.
                if (!response.isSuccessful()) {
                    throw new IllegalStateException(("\u817e\u8baf\u5730\u56fe\u8bf7\u6c42\u5931\u8d25: " + response.code()).toString());
                }
                JsonElement element = ApiClient.INSTANCE.getJson().parseToJsonElement(string4);
                JsonObject json = element instanceof JsonObject ? (JsonObject) element : null;
                // A body that parses to something other than a JSON object throws.
                if (json == null) {
                    throw new IllegalStateException("\u817e\u8baf\u5730\u56fe\u54cd\u5e94\u975e\u6cd5");
                }
                JsonElement status = (JsonElement) json.get("status");
                Integer statusCode;
                int code;
                // A missing or non-integer status counts as -1, which the next check treats as an
                // error.
                if (status != null && (statusCode = MapApi.intOrNull(JsonElementKt.getJsonPrimitive(status))) != null) {
                    code = statusCode;
                } else {
                    code = -1;
                }
                if (code != 0) {
                    JsonElement message = (JsonElement) json.get("message");
                    // The service's message content is appended, or the text "null" when there is
                    // no message.
                    String error = "\u817e\u8baf\u5730\u56fe\u9519\u8bef: " + (message != null ? JsonElementKt.getContentOrNull(JsonElementKt.getJsonPrimitive(message)) : null);
                    throw new IllegalStateException(error.toString());
                }
                Object data = json.get("data");
                JsonArray dataArray = data instanceof JsonArray ? (JsonArray) data : null;
                // A missing data array means no results rather than an error.
                JsonArray poiArray = dataArray == null ? new JsonArray(emptyList) : dataArray;
                ArrayList parsed = new ArrayList<>();
                for (JsonElement item : (List<JsonElement>) poiArray) {
                    Poi poi = MapApi.parsePoi(item);
                    if (poi != null) {
                        parsed.add(poi);
                    }
                }
                // PoiDistanceComparator(1) compares raw distances, so negative distances sort
                // first.
                list = latitude != null && longitude != null ? CollectionsKt.sortedWith(parsed, new PoiDistanceComparator(1)) : parsed;
            } catch (Throwable throwable) {
                CloseableKt.closeFinally(response, throwable);
                // Rethrown after closing, and then passed on by the outer catch.
                throw throwable;
            }
            CloseableKt.closeFinally(response, null);
            return list;
        } catch (Throwable throwable) {
            // The throw statement is possible because of the declared return type; sneakyThrow
            // itself never returns.
            throw sneakyThrow(throwable);
        }
    }

    // 不声明受检异常而原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure, the cast to T does nothing at runtime, so the original throwable
        // propagates unchanged.
        throw (T) thrown;
    }
}
