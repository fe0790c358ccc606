package geo;

import P7.C_2;

import Q7.n_2;
import Q7.w_2;

import com.torvevel.babyfriend.core.network.ApiClient;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import m8.l;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.json.m_2;
import app.json.x_2;

public final class PlaceSearchLoader extends V7.i_2 implements e8.e_2 {
    public final Double $latitude;
    public final Double $longitude;
    public final String $keyword;
    public final int $radiusMeters;

    public PlaceSearchLoader(String keyword, Double latitude, Double longitude, int radiusMeters, T7.g_2 continuation) {
        super(2, continuation);
        this.$keyword = keyword;
        this.$latitude = latitude;
        this.$longitude = longitude;
        this.$radiusMeters = radiusMeters;
    }

    @Override
    public final T7.g_2 create(Object object, T7.g_2 continuation) {
        // The scope argument is not stored.
        return new PlaceSearchLoader(this.$keyword, this.$latitude, this.$longitude, this.$radiusMeters, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((PlaceSearchLoader) this.create((CoroutineScope) object, (T7.g_2) object2)).invokeSuspend(C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Unlike NearbyPoiLoader, every failure propagates: HTTP errors, malformed JSON and
        // non-zero status all reach the caller.
        try {
            U7.a_2 coroutineSingletons = U7.a_2.COROUTINE_SUSPENDED;
            g8.a_2.T(object);
            if (l.n0("YOUR_TENCENT_MAP_KEY")) {
                throw new IllegalStateException("\u672a\u914d\u7f6e\u817e\u8baf\u5730\u56fe key\uff0c\u8bf7\u5728 local.properties \u6dfb\u52a0 TENCENT_MAP_KEY");
            }
            String keyword = this.$keyword;
            boolean blank = l.n0(keyword);
            w_2 emptyList = w_2.a;
            // A keyword for which l.n0 holds returns the empty list without any request.
            if (blank) {
                return emptyList;
            }
            // Form encoding, so a space becomes "+".
            String string2 = URLEncoder.encode(keyword, "UTF-8");
            Double longitude = this.$longitude;
            Double latitude = this.$latitude;
            // The nearby boundary needs both coordinates. If either is null the search falls back
            // to region mode with radiusMeters ignored.
            String boundary = latitude != null && longitude != null
                    ? "&boundary=nearby(" + latitude + "," + longitude + "," + this.$radiusMeters + ")&orderby=_distance"
                    : "&boundary=region(" + URLEncoder.encode("\u5168\u56fd", "UTF-8") + ",0)";
            String string3 = "https://apis.map.qq.com/ws/place/v1/search?keyword=" + string2 + boundary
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
                if (!response.isSuccessful()) {
                    // Checked before parsing, so an error body is never parsed.
                    throw new IllegalStateException(("\u817e\u8baf\u5730\u56fe\u8bf7\u6c42\u5931\u8d25: " + response.code()).toString());
                }
                u8.l element = ApiClient.INSTANCE.getJson().c(string4);
                x_2 json = element instanceof x_2 ? (x_2) element : null;
                if (json == null) {
                    throw new IllegalStateException("\u817e\u8baf\u5730\u56fe\u54cd\u5e94\u975e\u6cd5");
                }
                u8.l status = (u8.l) json.get("status");
                Integer statusCode;
                int code;
                if (status != null && (statusCode = MapApi.intOrNull(m_2.g(status))) != null) {
                    code = statusCode;
                } else {
                    // A missing or non-integer status becomes -1 and is reported as an error.
                    code = -1;
                }
                if (code != 0) {
                    u8.l message = (u8.l) json.get("message");
                    // A missing message is appended as the text "null".
                    String error = "\u817e\u8baf\u5730\u56fe\u9519\u8bef: " + (message != null ? m_2.e(m_2.g(message)) : null);
                    throw new IllegalStateException(error.toString());
                }
                Object data = json.get("data");
                u8.e_2 dataArray = data instanceof u8.e_2 ? (u8.e_2) data : null;
                u8.e_2 poiArray = dataArray == null ? new u8.e_2(emptyList) : dataArray;
                ArrayList parsed = new ArrayList<>();
                for (u8.l item : (List<u8.l>) poiArray.a) {
                    Poi poi = MapApi.parsePoi(item);
                    if (poi != null) {
                        parsed.add(poi);
                    }
                }
                // Sorted only when coordinates were sent, using raw distances, so negatives come
                // first. Region results keep server order.
                list = latitude != null && longitude != null ? n_2.i1(parsed, new PoiDistanceComparator(1)) : parsed;
            } catch (Throwable throwable) {
                com.bumptech.glide.d_2.r0(response, throwable);
                throw throwable;
            }
            com.bumptech.glide.d_2.r0(response, null);
            return list;
        } catch (Throwable throwable) {
            // Checked exceptions from execute() and the body read pass through unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    // 不声明受检异常而原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
