/*
 * Routes the lifecycle, menu and key callbacks of a FragmentActivity to a CompositeStrategy of
 * executors that a subclass adds in setUp. onCreate runs setUp after super.onCreate and then
 * passes creation to every executor. Attached StrategyFragment instances report themselves through
 * attachFragment and detachFragment. The list they form is consulted in onKeyDown after the
 * activity's executors and before the platform handler. The menu callbacks fall through to super
 * only when no executor returns true.
 */
package com.jalnevik.sent.soft.strategy.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jalnevik.sent.soft.strategy.AbstractStrategy;
import com.jalnevik.sent.soft.strategy.CompositeStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * Базовый {@link FragmentActivity}, передающий вызовы жизненного цикла
 * исполнителям через {@link CompositeStrategy}.
 * Доступ к исполнителям осуществляется методами:
 * {@link #addStrategy(AbstractStrategy)} - добавляет исполнителя в
 * {@link #strategyManager}; {@link #getStrategy(String)} - возвращает
 * исполнителя, сохраненного в {@link #strategyManager}.
 */
@SuppressLint("Registered")
public class StrategyFragmentActivity extends FragmentActivity implements
        DialogStrategyCallback {

    /**
     * Хранит всех исполнителей и делегирует им работу в каждом из обозначенных
     * {@link com.jalnevik.sent.soft.strategy.ActivityLifecycle}-методов.
     */
    private CompositeStrategy strategyManager = new CompositeStrategy();

    /**
     * Присоединенные фрагменты, которым передаются нажатия клавиш.
     */
    private List<StrategyFragment> fragments = new ArrayList<StrategyFragment>();

    public StrategyFragmentActivity() {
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
        // The key is the executor's name, by default its canonical class name; re-adding a class
        // releases the old instance and the new one keeps the old dispatch position.
        strategyManager.addStrategy(strategy);
    }

    /**
     * Возвращает исполнителя из {@link #strategyManager}.
     *
     * @param tag - тег, на базе которого производится поиск исполнителя.
     * @return указанный исполнитель.
     */
    protected final AbstractStrategy getStrategy(final String tag) {
        // Returns null when no executor is stored under the tag.
        return strategyManager.getStrategy(tag);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: executors added in setUp are already in the manager when it receives
        // onCreate, while ones added later never get onCreate.
        setUp();
        strategyManager.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Stops at the first executor returning true, in insertion order; in that case the
        // platform's own menu creation is skipped.
        if (strategyManager.onCreateOptionsMenu(menu))
            return true;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Executors are given onDestroy and released in insertion order, all before
        // super.onDestroy.
        strategyManager.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // A key press claimed by any activity executor never reaches the fragments or super.
        if (strategyManager.onKeyDown(keyCode, event))
            return true;
        // Fragments are asked in the order they attached, and the first dispatchKeyDown returning
        // true ends the search; if none claims the key, super.onKeyDown decides.
        for (int id = 0; id < fragments.size(); id++) {
            if (fragments.get(id).dispatchKeyDown(keyCode, event))
                return true;
        }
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
        // Executors put their data into outState before super saves the activity's state.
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
        // Executors are stopped before the activity, unlike onStart and onPause, which call super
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

    @Override
    public void attachFragment(final Fragment kind) {
        // Fragments that are not StrategyFragment are ignored; the contains check stops a fragment
        // that attaches again from being listed, and asked about keys, twice.
        if (kind instanceof StrategyFragment) {
            StrategyFragment fragment = (StrategyFragment) kind;
            if (!fragments.contains(fragment))
                fragments.add(fragment);
        }

    }

    @Override
    public void detachFragment(final Fragment kind) {
        // Non-StrategyFragment fragments were never listed, so they are skipped; removing an
        // unlisted fragment changes nothing.
        if (kind instanceof StrategyFragment)
            fragments.remove(kind);
    }
}
