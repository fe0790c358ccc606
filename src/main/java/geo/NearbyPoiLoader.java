package geo;

import P7.C_2;

import Q7.n_2;
import Q7.w_2;

import com.torvevel.babyfriend.core.network.ApiClient;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import m8.l;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.json.m_2;
import app.json.x_2;

/**
 * Merges POIs from two requests around one point. Each source fails independently, and a failed
 * source only contributes nothing.
 */
public final class NearbyPoiLoader extends V7.i_2 implements e8.e_2 {
    public Object L$0;
    public final double $latitude;
    public final double $longitude;

    public NearbyPoiLoader(double latitude, double longitude, T7.g_2 continuation) {
        super(2, continuation);
        this.$latitude = latitude;
        this.$longitude = longitude;
    }

    @Override
    public final T7.g_2 create(Object object, T7.g_2 continuation) {
        NearbyPoiLoader nearbyPoiLoader = new NearbyPoiLoader(this.$latitude, this.$longitude, continuation);
        // The scope is kept in L$0 for invokeSuspend.
        nearbyPoiLoader.L$0 = object;
        return nearbyPoiLoader;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((NearbyPoiLoader) this.create((CoroutineScope) object, (T7.g_2) object2)).invokeSuspend(C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        w_2 emptyList = w_2.a;
        String text = "";
        double longitude = this.$longitude;
        double latitude = this.$latitude;
        U7.a_2 coroutineSingletons = U7.a_2.COROUTINE_SUSPENDED;
        g8.a_2.T(object);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        // This check sits outside both try blocks, so its exception reaches the caller instead of
        // being swallowed.
        if (l.n0("YOUR_TENCENT_MAP_KEY")) {
            throw new IllegalStateException("\u672a\u914d\u7f6e\u817e\u8baf\u5730\u56fe key\uff0c\u8bf7\u5728 local.properties \u6dfb\u52a0 TENCENT_MAP_KEY");
        }
        ArrayList list = new ArrayList<>();
        // 逆地址解析的周边 POI，失败时忽略
        try {
            // Latitude comes before longitude, and both requests use a 1000 m radius and 20
            // results.
            String url = "https://apis.map.qq.com/ws/geocoder/v1/?location=" + latitude + "," + longitude
                    + "&key=YOUR_TENCENT_MAP_KEY&get_poi=1&poi_options=policy%3D2%3Bradius%3D1000%3Bpage_size%3D20";
            Request request = new Request.Builder().url(url).get().build();
            Response response = ((OkHttpClient) MapApi.httpClient.getValue()).newCall(request).execute();
            try {
                ResponseBody responseBody = response.body();
                String string2 = responseBody != null ? responseBody.string() : null;
                if (string2 == null) {
                    string2 = "";
                }
                if (response.isSuccessful()) {
                    u8.l element = ApiClient.INSTANCE.getJson().c(string2);
                    x_2 json = element instanceof x_2 ? (x_2) element : null;
                    u8.l status;
                    Integer statusCode;
                    int code;
                    // A missing or non-integer status becomes -1, which counts as failure and adds
                    // nothing.
                    if (json != null && (status = (u8.l) json.get("status")) != null
                            && (statusCode = MapApi.intOrNull(m_2.g(status))) != null) {
                        code = statusCode;
                    } else {
                        code = -1;
                    }
                    if (code == 0) {
                        x_2 result;
                        if (json != null) {
                            u8.l resultElement = (u8.l) json.get("result");
                            if (resultElement != null) {
                                result = resultElement instanceof x_2 ? (x_2) resultElement : null;
                                // A non-object result throws here, and the outer catch turns that
                                // into an empty contribution from this source.
                                if (result == null) {
                                    m_2.c("JsonObject", resultElement);
                                    throw null;
                                }
                            } else {
                                result = null;
                            }
                        } else {
                            result = null;
                        }
                        u8.l poisElement = result != null ? (u8.l) result.get("pois") : null;
                        u8.e_2 pois = poisElement instanceof u8.e_2 ? (u8.e_2) poisElement : null;
                        u8.e_2 poiArray = pois == null ? new u8.e_2(emptyList) : pois;
                        // Items are collected separately and added only after the loop, so an
                        // exception mid-array adds nothing from this source. Null parse results
                        // are skipped.
                        ArrayList parsed = new ArrayList<>();
                        for (u8.l item : (List<u8.l>) poiArray.a) {
                            Poi poi = MapApi.parsePoi(item);
                            if (poi != null) {
                                parsed.add(poi);
                            }
                        }
                        list.addAll(parsed);
                    }
                }
            } catch (Throwable throwable) {
                // r0 runs on both the failure path and the success path below.
                com.bumptech.glide.d_2.r0(response, throwable);
                throw throwable;
            }
            com.bumptech.glide.d_2.r0(response, null);
        } catch (Throwable throwable) {
            g8.a_2.w(throwable);
        }
        // 周边探索的 POI，失败时忽略
        try {
            String url = "https://apis.map.qq.com/ws/place/v1/explore?boundary=nearby(" + latitude + "," + longitude
                    + ",1000)&page_size=20&orderby=_distance&key=YOUR_TENCENT_MAP_KEY";
            Request request = new Request.Builder().url(url).get().build();
            Response response = ((OkHttpClient) MapApi.httpClient.getValue()).newCall(request).execute();
            try {
                ResponseBody responseBody = response.body();
                String string2 = responseBody != null ? responseBody.string() : null;
                // With a null body, text keeps its initial empty value.
                if (string2 != null) {
                    text = string2;
                }
                if (response.isSuccessful()) {
                    u8.l element = ApiClient.INSTANCE.getJson().c(text);
                    x_2 json = element instanceof x_2 ? (x_2) element : null;
                    u8.l status;
                    Integer statusCode;
                    int code;
                    if (json != null && (status = (u8.l) json.get("status")) != null
                            && (statusCode = MapApi.intOrNull(m_2.g(status))) != null) {
                        code = statusCode;
                    } else {
                        code = -1;
                    }
                    if (code == 0) {
                        // Here the POIs sit under "data", not "result.pois" as in the first
                        // request.
                        u8.l dataElement = json != null ? (u8.l) json.get("data") : null;
                        u8.e_2 data = dataElement instanceof u8.e_2 ? (u8.e_2) dataElement : null;
                        u8.e_2 poiArray = data == null ? new u8.e_2(emptyList) : data;
                        ArrayList parsed = new ArrayList<>();
                        for (u8.l item : (List<u8.l>) poiArray.a) {
                            Poi poi = MapApi.parsePoi(item);
                            if (poi != null) {
                                parsed.add(poi);
                            }
                        }
                        list.addAll(parsed);
                    }
                }
            } catch (Throwable throwable) {
                com.bumptech.glide.d_2.r0(response, throwable);
                throw throwable;
            }
            com.bumptech.glide.d_2.r0(response, null);
        } catch (Throwable throwable) {
            g8.a_2.w(throwable);
        }
        // 按名称和地址去重后按距离排序
        HashSet set = new HashSet<>();
        ArrayList unique = new ArrayList<>();
        for (Object item : list) {
            Poi poi = (Poi) item;
            // The first occurrence wins, so geocoder entries beat explore duplicates. Name "a_b"
            // with address "c" collides with name "a" and address "b_c".
            if (set.add(poi.name + "_" + poi.address)) {
                unique.add(item);
            }
        }
        // Up to 40 entries before deduplication, sorted with unknown distances last.
        return n_2.i1(unique, new PoiDistanceComparator(0));
    }
}
