// Stand-in for the 4399 operate SDK's config (a billing service, not rebuilt): build() keeps the config as the current one.
package cn.m4399.operate;

import android.content.Context;

public class OperateCenterConfig {

    public static OperateCenterConfig current;

    public int orientation;
    public String gameKey;
    public String gameName;

    public static class Builder {

        private final OperateCenterConfig config = new OperateCenterConfig();

        public Builder(Context context) {
        }

        public Builder setDebugEnabled(boolean debugEnabled) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            config.orientation = orientation;
            return this;
        }

        public Builder setSupportExcess(boolean supportExcess) {
            return this;
        }

        public Builder setGameKey(String gameKey) {
            config.gameKey = gameKey;
            return this;
        }

        public Builder setGameName(String gameName) {
            config.gameName = gameName;
            return this;
        }

        public OperateCenterConfig build() {
            current = config;
            return config;
        }
    }
}
