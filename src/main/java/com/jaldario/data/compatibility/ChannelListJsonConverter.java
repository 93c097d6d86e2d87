/*
 * Room type converter pair that stores a whole list of Channel objects as one JSON text column
 * through Gson and rebuilds the list on read.
 */
package com.jaldario.data.compatibility;

import androidx.room.TypeConverter;

import com.jaldario.data.Channel;

import java.util.List;

/**
 * Helper class for converting lists of channel info to json format and back.
 */

public class ChannelListJsonConverter {

    @TypeConverter
    public List<Channel> parseChannels(String channelsString) {
        if (channelsString == null)
            return null;
        // Any parse failure, such as malformed JSON, yields null instead of an exception.
        try {
            // The anonymous TypeToken keeps the generic List<Channel> type, so Gson builds Channel
            // elements rather than generic maps.
            return new com.google.gson.Gson().fromJson(channelsString,
                    new com.google.gson.reflect.TypeToken<List<Channel>>() {}.getType());
        } catch (Exception ex) {
            return null;
        }
    }

    @TypeConverter
    public String toJson(List<Channel> channels) {
        if (channels == null)
            return null;
        return new com.google.gson.Gson().toJson(channels, new com.google.gson.reflect.TypeToken<List<Channel>>() {}.getType());
    }

}
