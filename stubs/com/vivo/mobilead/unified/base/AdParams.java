// Stand-in for vivo's ad SDK, which no registry here serves: an ad's position id, and a splash's title and description.
package com.vivo.mobilead.unified.base;

public class AdParams {
    private final String positionId;
    private final String appTitle;
    private final String appDesc;

    private AdParams(Builder builder) {
        positionId = builder.positionId;
        appTitle = builder.appTitle;
        appDesc = builder.appDesc;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public static class Builder {
        private final String positionId;
        private String appTitle;
        private String appDesc;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        /** The stand-in's banner does not refresh. */
        public Builder setRefreshIntervalSeconds(int seconds) {
            return this;
        }

        /** The stand-in's ads have no video to play. */
        public Builder setVideoPolicy(int policy) {
            return this;
        }

        public Builder setAppTitle(String appTitle) {
            this.appTitle = appTitle;
            return this;
        }

        public Builder setAppDesc(String appDesc) {
            this.appDesc = appDesc;
            return this;
        }

        public AdParams build() {
            return new AdParams(this);
        }
    }
}
