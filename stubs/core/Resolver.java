// Stand-in for the Huawei AppGallery Connect SDK's config reader interface, which
// config.PackageScopedCache implements: a value of the app's agconnect-services.json by its path.
package core;

public interface Resolver {
    String getString(String path);
}
