/*
 * Keeps a city list and resolves the user's city by id once, at construction; later calls only
 * read the stored result.
 */
package com.jaldario.taxi.bridge.services.cities;

import com.jaldario.data.CityData;
import com.jaldario.log.LogWriter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Обеспечивает быстрый поиск в списке городов.
 */
class CityLookup {

    private List<CityData> cities;
    /**
     * Город, в котором находится пользователь (где он работает таксистом).
     */
    private CityData city;

    CityLookup(List<CityData> cities, int currentCityId) {

        this.cities = cities;

        if (this.cities != null) {
            LogWriter.infoDefaultTag("Загружен список городов, count=" + this.cities.size());

            // Later entries overwrite earlier ones with the same id, so the last duplicate wins.
            Map<Integer, CityData> citiesMap = new LinkedHashMap<>();

            for (CityData city : this.cities) {
                citiesMap.put(city.getId(), city);
            }

            // city stays null when the id is absent or the list itself is null.
            city = citiesMap.get(currentCityId);
            if (city == null) {
                LogWriter.errorDefaultTag("Не найден мой город в списке городов, id=" + currentCityId);
            }
        }
    }

    boolean isEmpty() {
        // Null and zero-size lists both count as empty.
        return (cities == null) || (cities.size() == 0);
    }

    CityData getCity() {
        return city;
    }

}
