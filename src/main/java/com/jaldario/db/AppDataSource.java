package com.jaldario.db;

import androidx.lifecycle.LiveData;

import com.jaldario.data.AppData;
import com.jaldario.data.CityChannels;
import com.jaldario.data.CityData;

import java.util.List;

import io.reactivex.Flowable;

/**
 * Write methods return nothing and report failure only by exception. Reads come as LiveData, as a
 * Flowable, or, for apps, as a plain List.
 */
public interface AppDataSource
{
    void clearChannels();
    void addChannel(CityChannels city);
    void replaceChannels(List<CityChannels> cities);
    void replaceCities(List<CityData> cities);
    void replaceApps(List<AppData> apps);
    void updateChannel(CityChannels city);
    Flowable<List<CityData>> fetchCities();
    LiveData<List<CityChannels>> observeChannels();
    void removeChannel(CityChannels city);
    List<AppData> getApps();
    LiveData<List<CityData>> observeCities();
}
