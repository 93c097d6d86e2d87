package com.jalnevik.sent.soft.strategy;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Абстрактный исполнитель на базе {@link ActivityLifecycle}.
 * Все методы жизненного цикла по умолчанию ничего не делают и не
 * обрабатывают вызов.
 */
public abstract class AbstractStrategy implements ActivityLifecycle {

    /**
     * Имя, под которым исполнитель хранится в {@link CompositeStrategy}.
     */
    protected String getName() {
        // Anonymous and local classes have no canonical name, so this returns null for them and
        // all such strategies share one key. Override getName to keep them apart.
        return getClass().getCanonicalName();
    }

    public AbstractStrategy() {
        super();
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // Every boolean default returns false, so a strategy that does not override it never ends
        // a first-true chain in CompositeStrategy.
        return false;
    }

    /**
     * Освобождает ресурсы исполнителя. Вызывается при замене исполнителя и
     * после {@link #onDestroy()}.
     */
    public abstract void release();

    @Override
    public void onDestroy() {
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        return false;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        return false;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRestoreInstanceState(final Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                 final Intent data) {
    }

}
