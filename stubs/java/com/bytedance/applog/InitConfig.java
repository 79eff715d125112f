package com.bytedance.applog;

/**
 * Stand-in for the TT analytics SDK's init settings (its AAR could not be had here).
 */
public class InitConfig {
    private final String aid;
    private final String channel;
    private int uriConfig;
    private boolean enablePlay;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public void setUriConfig(int uriConfig) {
        this.uriConfig = uriConfig;
    }

    public void setEnablePlay(boolean enablePlay) {
        this.enablePlay = enablePlay;
    }

    public String getAid() {
        return aid;
    }

    @Override
    public String toString() {
        return "aid:" + aid + ", channel:" + channel + ", uriConfig:" + uriConfig + ", enablePlay:" + enablePlay;
    }
}
