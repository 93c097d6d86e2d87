/*
 * Routes the lifecycle, menu and key callbacks of an AppCompatActivity to a CompositeStrategy
 * holding the executors a subclass registers, so the activity's behaviour comes from those
 * executors. Subclasses add executors in setUp, which onCreate runs before passing creation on, so
 * those executors also receive onCreate. A StrategyFragment registers itself through
 * attachFragment when it attaches and is dropped in detachFragment. That list lets fragments
 * handle key presses the activity's own executors leave unhandled.
 */
package com.jalnevik.sent.soft.strategy.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.jalnevik.sent.soft.strategy.AbstractStrategy;
import com.jalnevik.sent.soft.strategy.CompositeStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * Базовый {@link AppCompatActivity} на архитектуре исполнителей.
 * Его поведение определяется добавленными исполнителями и
 * присоединенными {@link StrategyFragment}.
 */
@SuppressLint("Registered")
public class NewStrategyFragmentActivity extends AppCompatActivity implements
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

    public NewStrategyFragmentActivity() {
        super();
    }

    /**
     * Вызывается в onCreate до передачи вызова исполнителям.
     */
    protected void setUp() {

    }

    /**
     * Добавляет исполнителя в {@link CompositeStrategy}.
     *
     * @param strategy - добавляемый исполнитель.
     */
    protected final void addStrategy(final AbstractStrategy strategy) {
        // Executors are keyed by canonical class name, so adding a second instance of the same
        // class releases the first and takes over its place in the dispatch order.
        strategyManager.addStrategy(strategy);
    }

    /**
     * Возвращает исполнителя из внутренней коллекции исполнителей.
     *
     * @param name - тег, по которому ведется поиск исполнителя
     * @return указанный исполнитель
     */
    protected final AbstractStrategy getStrategy(final String name) {
        // Returns null when nothing is stored under this name; unless getName is overridden, the
        // name is the executor's canonical class name.
        return strategyManager.getStrategy(name);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setUp must run after super.onCreate and before the executors get onCreate; an executor
        // added after this point never receives onCreate.
        setUp();
        strategyManager.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // The first executor returning true ends the search and super is skipped; only when no
        // executor claims the menu does the platform build it.
        return strategyManager.onCreateOptionsMenu(menu)
                || super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Executors get onDestroy and are then released, one by one in the order they were added,
        // before the activity's own teardown.
        strategyManager.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Key presses go to the activity's executors first, then to each attached StrategyFragment
        // in attach order, and reach super only if nobody returns true; for example, if the second
        // fragment handles the key, the third fragment and super never see it.
        if (strategyManager.onKeyDown(keyCode, event))
            return true;
        for (int id = 0; id < fragments.size(); id++) {
            if (fragments.get(id).dispatchKeyDown(keyCode, event))
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        return strategyManager.onOptionsItemSelected(item)
                || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        strategyManager.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        return strategyManager.onPrepareOptionsMenu(menu)
                || super.onPrepareOptionsMenu(menu);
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
        // Executors write into outState before super saves the activity's own state.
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
        // Executors stop before the activity itself, the reverse of onStart, where super runs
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
        // Only StrategyFragment instances are tracked; the contains check keeps a fragment that
        // attaches again from being listed twice and so getting each key press twice.
        if (kind instanceof StrategyFragment) {
            StrategyFragment fragment = (StrategyFragment) kind;
            if (!fragments.contains(fragment))
                fragments.add(fragment);
        }

    }

    @Override
    public void detachFragment(final Fragment kind) {
        // Removing a fragment that was never listed leaves the list unchanged.
        if (kind instanceof StrategyFragment)
            fragments.remove(kind);
    }
}
