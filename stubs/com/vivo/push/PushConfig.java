// Stand-in for vivo's push SDK configuration (com.vivo.push).
package com.vivo.push;

public class PushConfig {
    public static class Builder {
        public Builder setAppKey(String appKey) { return this; }

        public Builder setAppId(String appId) { return this; }

        public PushConfig build() { return new PushConfig(); }
    }
}
