/*
 * Passes the lifecycle, menu and key callbacks of a plain Activity to a CompositeStrategy holding
 * the executors a subclass registers. Subclasses add executors in setUp, which onCreate runs
 * between super.onCreate and the executors' own onCreate. Unlike the fragment-aware hosts it keeps
 * no fragment list, so a key press goes to the executors and then straight to super. Executors are
 * destroyed and released when the activity is destroyed.
 */
package com.jalnevik.sent.soft.strategy.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.jalnevik.sent.soft.strategy.AbstractStrategy;
import com.jalnevik.sent.soft.strategy.CompositeStrategy;

/**
 * Базовый {@link Activity}, передающий вызовы жизненного цикла
 * исполнителям через {@link CompositeStrategy}.
 * Доступ к исполнителям осуществляется методами:
 * {@link #addStrategy(AbstractStrategy)} - добавляет исполнителя в
 * {@link #strategyManager}; {@link #getStrategy(String)} - возвращает
 * исполнителя, сохраненного в {@link #strategyManager}.
 */
@SuppressLint("Registered")
public class StrategyActivity extends Activity {

    /**
     * Хранит всех исполнителей и делегирует им работу в каждом из обозначенных
     * {@link com.jalnevik.sent.soft.strategy.ActivityLifecycle}-методов.
     */
    private CompositeStrategy strategyManager = new CompositeStrategy();

    public StrategyActivity() {
        super();
    }

    /**
     * Вызывается в onCreate до передачи вызова исполнителям.
     */
    protected void setUp() {};

    /**
     * Добавляет исполнителя в {@link #strategyManager}.
     *
     * @param strategy - добавляемый исполнитель.
     */
    protected final void addStrategy(final AbstractStrategy strategy) {
        // An executor whose canonical class name is already stored releases the earlier one and
        // replaces it, keeping the earlier position in the call order.
        strategyManager.addStrategy(strategy);
    }

    /**
     * Возвращает исполнителя из {@link #strategyManager}.
     *
     * @param tag - тег, на базе которого производится поиск исполнителя.
     * @return указанный исполнитель.
     */
    protected final AbstractStrategy getStrategy(final String tag) {
        // Returns null if no executor was stored under this tag.
        return strategyManager.getStrategy(tag);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Executors added here still receive onCreate because the call to the executors comes
        // next; any added later miss it.
        setUp();
        strategyManager.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Executors are asked in the order they were added; the first one returning true stops the
        // loop, and super.onCreateOptionsMenu is then not called.
        if (strategyManager.onCreateOptionsMenu(menu))
            return true;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Each executor gets onDestroy followed by release before the activity's own onDestroy
        // runs.
        strategyManager.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // With no fragments to consult, super handles the key only when every executor returned
        // false.
        if (strategyManager.onKeyDown(keyCode, event))
            return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (strategyManager.onOptionsItemSelected(item))
            return true;
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        strategyManager.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        if (strategyManager.onPrepareOptionsMenu(menu))
            return true;
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        strategyManager.onRestart();
    }

    @Override
    public void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        strategyManager.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        strategyManager.onResume();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        // Executors write their state into outState before super saves the activity's own.
        strategyManager.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        strategyManager.onStart();
    }

    @Override
    protected void onStop() {
        // Executors stop before super.onStop, while onStart, onResume and onPause call super
        // first.
        strategyManager.onStop();
        super.onStop();
    }

    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        strategyManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        strategyManager.onConfigurationChanged(newConfig);
    }
}
