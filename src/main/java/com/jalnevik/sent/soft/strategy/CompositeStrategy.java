package com.jalnevik.sent.soft.strategy;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Набор исполнителей, реализующий интерфейс {@link ActivityLifecycle}:
 * каждый вызов передается всем исполнителям в порядке их добавления.
 */
public class CompositeStrategy implements ActivityLifecycle {

    /**
     * Хранилище исполнителей по их именам.
     */
    private Map<String, AbstractStrategy> strategies;
    /**
     * Имена исполнителей в порядке добавления.
     */
    protected List<String> strategyNames;

    /**
     * Конструктор, инициализирующий пустые хранилище исполнителей и список
     * имен.
     */
    public CompositeStrategy() {
        super();
        // The map finds strategies by name; the list fixes the dispatch order to first-add order,
        // which the HashMap alone would not keep.
        strategies = new HashMap<String, AbstractStrategy>();
        strategyNames = new ArrayList<String>();
    }

    /**
     * Добавляет исполнителя. Ранее добавленный исполнитель с тем же именем
     * освобождается и заменяется.
     */
    public final void addStrategy(final AbstractStrategy strategy) {
        // A null strategy fails here. Two instances of one class share the default name, so the
        // second one replaces the first.
        final String name = strategy.getName();
        if (strategies.containsKey(name)) {
            // The replaced strategy is released before the new one takes its slot, and it gets no
            // further lifecycle calls.
            getStrategy(name).release();
        }
        strategies.put(name, strategy);
        // A replaced name keeps its original position in the dispatch order instead of moving to
        // the end.
        if (!strategyNames.contains(name))
            strategyNames.add(name);
    }

    @Override
    public void onRestart() {
        // Void callbacks reach every strategy in add order, and no strategy can stop the rest from
        // being called.
        for (int id = 0; id < strategyNames.size(); id++)
            getStrategy(strategyNames.get(id)).onRestart();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        for (int id = 0; id < strategyNames.size(); id++)
            getStrategy(strategyNames.get(id)).onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        for (int id = 0; id < strategyNames.size(); id++)
            getStrategy(strategyNames.get(id)).onPause();
    }

    @Override
    public void onStop() {
        for (int id = 0; id < strategyNames.size(); id++)
            getStrategy(strategyNames.get(id)).onStop();
    }

    /**
     * Возвращает true, как только один из исполнителей обработал вызов.
     */
    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // Stops at the first strategy that returns true, so later strategies do not see this menu
        // call.
        for (int id = 0; id < strategyNames.size(); id++) {
            if (getStrategy(strategyNames.get(id)).onPrepareOptionsMenu(menu))
                return true;
        }
        return false;
    }

    /**
     * Передает вызов всем исполнителям и затем освобождает каждого из них.
     */
    @Override
    public void onDestroy() {
        // Each strategy gets onDestroy and then release before the next one is touched. Entries
        // stay in the map and list after the loop.
        for (int id = 0; id < strategyNames.size(); id++) {
            String name = strategyNames.get(id);
            getStrategy(name).onDestroy();
            getStrategy(name).release();
        }
    }

    /**
     * Возвращает true, как только один из исполнителей обработал вызов.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        for (int id = 0; id < strategyNames.size(); id++) {
            if (getStrategy(strategyNames.get(id)).onOptionsItemSelected(item))
                return true;
        }
        return false;
    }

    /**
     * Возвращает true, как только один из исполнителей обработал вызов.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        for (int id = 0; id < strategyNames.size(); id++) {
            if (getStrategy(strategyNames.get(id)).onCreateOptionsMenu(menu))
                return true;
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        for (int id = 0; id < strategyNames.size(); id++)
            getStrategy(strategyNames.get(id)).onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        for (int id = 0; id < strategyNames.size(); id++)
            getStrategy(strategyNames.get(id)).onConfigurationChanged(
                    newConfig);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        for (int id = 0; id < strategyNames.size(); id++) {
            // A key press stops at the first strategy that returns true. The host falls back to
            // its own handling only when every strategy returns false.
            if (getStrategy(strategyNames.get(id)).onKeyDown(keyCode, event))
                return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        for (int id = 0; id < strategyNames.size(); id++)
            getStrategy(strategyNames.get(id)).onResume();
    }

    @Override
    public void onStart() {
        for (int id = 0; id < strategyNames.size(); id++)
            getStrategy(strategyNames.get(id)).onStart();
    }

    @Override
    public void onRestoreInstanceState(final Bundle savedInstanceState) {
        for (int id = 0; id < strategyNames.size(); id++)
            getStrategy(strategyNames.get(id)).onRestoreInstanceState(
                    savedInstanceState);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                 final Intent data) {
        // Every strategy gets every result and must check requestCode itself, since none can stop
        // the others.
        for (int id = 0; id < strategyNames.size(); id++)
            getStrategy(strategyNames.get(id)).onActivityResult(requestCode,
                    resultCode, data);
    }

    /**
     * Возвращает исполнителя, записанного в экземпляр для данного тега.
     *
     * @param tag - тег, на базе которого поиск исполнителя производится
     * @return исполнитель, если тег был ранее сохранен, <code>null</code> - иначе
     */
    public final AbstractStrategy getStrategy(final String tag) {
        // Returns null for a name that was never added.
        return strategies.get(tag);
    }

}
