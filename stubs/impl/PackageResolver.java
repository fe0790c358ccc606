// Stand-in for the Huawei AppGallery Connect SDK's config reader: reads the app's
// assets/agconnect-services.json and answers a value by its slash-separated path ("client/app_id");
// null when the file or the value is missing.
package impl;

import android.content.Context;

import config.PackageScopedCache;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class PackageResolver extends PackageScopedCache {
    private final Context context;

    public PackageResolver(Context context, String packageName) {
        this.context = context;
    }

    @Override
    public String getString(String path) {
        try (InputStream in = context.getAssets().open("agconnect-services.json")) {
            JSONObject node = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            String[] keys = path.split("/");
            for (int i = 0; i < keys.length - 1; i++) {
                node = node.getJSONObject(keys[i]);
            }
            return node.has(keys[keys.length - 1]) ? node.getString(keys[keys.length - 1]) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
