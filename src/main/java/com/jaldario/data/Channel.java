/*
 * Serializable value holding a channel name, a numeric channel id and an optional city domain. It
 * has no setters, so its fields are fixed after construction, and the two-argument constructor
 * leaves cityDomain null.
 */
package com.jaldario.data;

import java.io.Serializable;

public class Channel implements Serializable {
    private String channel;
    private int channelId;
    private String cityDomain;

    public Channel() {}

    public Channel(String channel, int channelId) {
        this.channel = channel;
        this.channelId = channelId;
    }

    public Channel(String channel, int channelId, String cityDomain) {
        this.channel = channel;
        this.channelId = channelId;
        this.cityDomain = cityDomain;
    }

    public String getChannel() {
        return channel;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getCityDomain() {
        return cityDomain;
    }
}
