// Stand-in for the WeChat open SDK (sign-in and share), which can't be had here: a plain stand-in
// that lets the app register its app id; no WeChat client is reached.
package com.tencent.mm.opensdk.openapi;

public interface IWXAPI {
    boolean registerApp(String appId);
}
