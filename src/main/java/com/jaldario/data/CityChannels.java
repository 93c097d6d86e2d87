/*
 * Room entity for the "cities" table: a city id, name, domain and test flag, plus the city's
 * Channel list, which is stored as JSON through ChannelListJsonConverter. The static helpers walk
 * a list of these entities and each entity's channels. Two of them find the city that owns a given
 * channel, matching on both name and id. Three flatten every channel into a sorted list of
 * BridgeCity objects, Channel objects or plain names. Every helper skips null cities and cities
 * whose channel list is null or empty, and a null or empty input list gives the default or empty
 * result.
 */
package com.jaldario.data;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.jaldario.data.compatibility.ChannelListJsonConverter;
import com.jaldario.taxi.bridge.data.BridgeCity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Entity(tableName = "cities")
public class CityChannels implements Serializable {

    @PrimaryKey
    @ColumnInfo(name ="city_id")
    private int cityId;

    @ColumnInfo(name ="city_name")
    private String cityName;

    @ColumnInfo(name ="city_domain")
    private String cityDomain;

    @ColumnInfo(name ="is_test")
    private boolean isTest;

    @TypeConverters(ChannelListJsonConverter.class)
    private List<Channel> channels;

    /**
     * A channel named "TEST CITY" returns 153 before any search. Otherwise the result is the id of
     * the first city holding a channel equal in both name and id, or 1 if none does. For example,
     * channel "A"/7 found in city 12 gives 12, and an unknown channel gives 1.
     */
    public static int getCityIdByChannel(List<CityChannels> cities, Channel selectedCity) {
        int defaultCityId = 1;
        if (selectedCity.getChannel().equals("TEST CITY")) {
            return 153;
        } else if (cities != null && cities.size() > 0) {
            for (CityChannels k : cities) {
                if (k != null && k.getChannels() != null && k.getChannels().size() > 0) {
                    for (Channel l : k.getChannels()) {
                        if (l.getChannel().equals(selectedCity.getChannel()) && l.getChannelId() == selectedCity.getChannelId()) {
                            // Converting the int to a String and parsing it back yields the same
                            // value as getCityId().
                            return Integer.parseInt(String.valueOf(k.getCityId()));
                        }
                    }
                }
            }
        }
        return defaultCityId;
    }

    /**
     * Runs the same search as getCityIdByChannel but returns the matching city's isTest flag, or
     * false when nothing matches. "TEST CITY" gets no special case here.
     */
    public static boolean getCityIsTestByChannel(List<CityChannels> cities, Channel selectedCity) {
        boolean b = false;
        if (cities != null && cities.size() > 0) {
            for (CityChannels k : cities) {
                if (k != null && k.getChannels() != null && k.getChannels().size() > 0) {
                    for (Channel l : k.getChannels()) {
                        if (l.getChannel().equals(selectedCity.getChannel()) && l.getChannelId() == selectedCity.getChannelId()) {
                            return k.isTest();
                        }
                    }
                }
            }
        }
        return b;
    }

    public static ArrayList<BridgeCity> getRegistrationCities(List<CityChannels> data) {
        ArrayList<BridgeCity> result = new ArrayList<BridgeCity>();
        // i counts channels across all cities, so each BridgeCity gets a 1-based running number in
        // scan order as its second constructor argument. The numbers are assigned before sorting
        // and need not follow the sorted order.
        int i = 0;
        if (data != null && data.size() > 0) {
            for (CityChannels k : data) {
                if (k != null && k.getChannels() != null && k.getChannels().size() > 0) {
                    for (Channel l : k.getChannels()) {
                        i++;
                        result.add(new BridgeCity(l.getChannel(), i, l.getCityDomain()));
                    }
                }
            }
        }
        // Sorted by getShortCity() with String.compareTo, which is case-sensitive, so uppercase
        // names come before lowercase ones.
        Collections.sort(result, (x, y) -> compareCityShortNames(x,y));
        return result;
    }

    public static ArrayList<Channel> getSettingChannelsCities(List<CityChannels> data) {
        ArrayList<Channel> result = new ArrayList<Channel>();
        if (data != null && data.size() > 0) {
            for (CityChannels k : data) {
                if (k != null && k.getChannels() != null && k.getChannels().size() > 0) {
                    // The same Channel objects are added, not copies, so the result shares them
                    // with the entities.
                    result.addAll(k.getChannels());
                }
            }
        }
        // Orders channels by name with case-sensitive compareTo. Duplicate channels from different
        // cities are all kept.
        Collections.sort(result, (x, y) -> compareChannelNames(x, y));
        return result;
    }

    public static ArrayList<String> getSettingSelectorCities(List<CityChannels> data) {
        ArrayList<String> result = new ArrayList<String>();
        if (data != null && data.size() > 0) {
            for (CityChannels k : data) {
                if (k != null && k.getChannels() != null && k.getChannels().size() > 0) {
                    for (Channel l : k.getChannels()) {
                        result.add(l.getChannel());
                    }
                }
            }
        }
        // Names that appear in several cities appear several times in the result, in
        // case-sensitive order.
        Collections.sort(result, (x, y) -> x.compareTo(y));
        return result;
    }

    private static int compareChannelNames(Channel x, Channel y) {
        return x.getChannel().compareTo(y.getChannel());
    }

    private static int compareCityShortNames(BridgeCity x, BridgeCity y) {
        return x.getShortCity().compareTo(y.getShortCity());
    }

    public CityChannels() {
    }

    @Ignore
    public CityChannels(int cityId, String cityName, List<Channel> channels) {
        this.cityId = cityId;
        this.cityName = cityName;
        this.channels = channels;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public String getCityDomain() {
        return cityDomain;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public boolean isTest() {
        return isTest;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }

    public void setCityDomain(String cityDomain) {
        this.cityDomain = cityDomain;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setTest(boolean test) {
        isTest = test;
    }
}
