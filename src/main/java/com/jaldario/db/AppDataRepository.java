package com.jaldario.db;

import androidx.lifecycle.LiveData;

import com.jaldario.data.AppData;
import com.jaldario.data.CityChannels;
import com.jaldario.data.CityData;

import java.util.List;

import io.reactivex.Flowable;

/**
 * Every public write runs inside database.runInTransaction, so if a step throws, the transaction
 * rolls back and the tables stay as they were.
 */
public class AppDataRepository implements AppDataSource
{
    private final AppDatabase database;

    public AppDataRepository(AppDatabase database)
    {
        this.database = database;
    }

    /**
     * Deletes, then inserts, on cityDataDao(). This must run inside a transaction, or observers of
     * cityDataDao().observeAll() could see an empty table between the two steps. An empty list leaves
     * the table empty. A null list throws after the delete, and the rollback restores the old
     * rows.
     */
    private void deleteAndInsertCities(List<CityData> newcities)
    {
        database.cityDataDao().deleteAll();
        database.cityDataDao().insertAll(newcities.toArray(new CityData[newcities.size()]));
    }

    /**
     * Same delete-then-insert, on appDataDao(), with AppData rows.
     */
    private void deleteAndInsertApps(List<AppData> newapps)
    {
        database.appDataDao().deleteAll();
        database.appDataDao().insertAll(newapps.toArray(new AppData[newapps.size()]));
    }

    /**
     * Same delete-then-insert, on cityChannelsDao(), the table that observeChannels() reads.
     */
    private void deleteAndInsertChannels(List<CityChannels> newCityChannels)
    {
        database.cityChannelsDao().deleteAll();
        database.cityChannelsDao().insertAll(newCityChannels.toArray(new CityChannels[newCityChannels.size()]));
    }

    private void insertChannel(CityChannels city)
    {
        database.cityChannelsDao().insert(city);
    }

    private void deleteAllChannels()
    {
        database.cityChannelsDao().deleteAll();
    }

    private void deleteChannel(CityChannels city)
    {
        database.cityChannelsDao().delete(city);
    }

    private void updateChannelRecord(CityChannels city)
    {
        database.cityChannelsDao().update(city);
    }

    @Override
    public void clearChannels()
    {
        database.runInTransaction(this::deleteAllChannels);
    }

    @Override
    public void addChannel(CityChannels city)
    {
        database.runInTransaction(()-> insertChannel(city));
    }

    @Override
    public void replaceChannels(List<CityChannels> citychannels)
    {
        database.runInTransaction(() -> deleteAndInsertChannels(citychannels));
    }

    @Override
    public void replaceCities(List<CityData> newcities)
    {
        database.runInTransaction(() -> deleteAndInsertCities(newcities));
    }

    @Override
    public void replaceApps(List<AppData> newapps)
    {
        database.runInTransaction(() -> deleteAndInsertApps(newapps));
    }

    @Override
    public void updateChannel(CityChannels city)
    {
        database.runInTransaction(()-> updateChannelRecord(city));
    }

    @Override
    public Flowable<List<CityData>> fetchCities()
    {
        return database.cityDataDao().getAllRx();
    }

    @Override
    public LiveData<List<CityChannels>> observeChannels()
    {
        return database.cityChannelsDao().getAll();
    }

    @Override
    public void removeChannel(CityChannels city)
    {
        database.runInTransaction(()-> deleteChannel(city));
    }

    /**
     * Reads synchronously on the caller's thread, unlike the LiveData and Flowable reads.
     */
    @Override
    public List<AppData> getApps()
    {
        return database.appDataDao().getAll();
    }

    @Override
    public LiveData<List<CityData>> observeCities()
    {
        return database.cityDataDao().getAll();
    }
}
