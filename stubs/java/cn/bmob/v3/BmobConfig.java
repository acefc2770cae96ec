/*
 * Stand-in for the Bmob backend client's settings: it keeps what the app sets; the local tables
 * need neither the application id nor the timeout. See the README.
 */
package cn.bmob.v3;

import android.content.Context;

public class BmobConfig {
    public final Context context;
    public final String applicationId;
    public final long connectTimeout;

    private BmobConfig(Builder builder) {
        context = builder.context;
        applicationId = builder.applicationId;
        connectTimeout = builder.connectTimeout;
    }

    public static class Builder {
        private final Context context;
        private String applicationId;
        private long connectTimeout;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder setConnectTimeout(long seconds) {
            this.connectTimeout = seconds;
            return this;
        }

        public BmobConfig build() {
            return new BmobConfig(this);
        }
    }
}
