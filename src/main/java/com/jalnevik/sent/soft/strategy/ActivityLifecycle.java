package com.jalnevik.sent.soft.strategy;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Набор методов жизненного цикла, которые хост передает исполнителям.
 * Методы, возвращающие boolean, сообщают, был ли вызов обработан.
 */
public interface ActivityLifecycle {

    /**
     * Вызывается из onRestart() хоста.
     */
    void onRestart();

    /**
     * Вызывается при создании хоста.
     *
     * @param savedInstanceState сохраненное состояние или null
     */
    void onCreate(Bundle savedInstanceState);

    /**
     * Вызывается из onPause() хоста.
     */
    void onPause();

    /**
     * Вызывается из onStop() хоста.
     */
    void onStop();

    /**
     * Вызывается при подготовке меню опций.
     */
    boolean onPrepareOptionsMenu(Menu menu);

    /**
     * Вызывается из onDestroy() хоста.
     */
    void onDestroy();

    /**
     * Вызывается при выборе пункта меню опций.
     */
    boolean onOptionsItemSelected(MenuItem item);

    /**
     * Вызывается при создании меню опций.
     */
    boolean onCreateOptionsMenu(Menu menu);

    /**
     * Вызывается при сохранении состояния хоста.
     */
    void onSaveInstanceState(Bundle outState);

    /**
     * Вызывается при изменении конфигурации.
     */
    void onConfigurationChanged(Configuration newConfig);

    /**
     * Вызывается при нажатии клавиши.
     */
    boolean onKeyDown(int keyCode, KeyEvent event);

    /**
     * Вызывается из onResume() хоста.
     */
    void onResume();

    /**
     * Вызывается из onStart() хоста.
     */
    void onStart();

    /**
     * Вызывается при восстановлении состояния хоста.
     */
    void onRestoreInstanceState(Bundle savedInstanceState);

    /**
     * Вызывается при получении результата запущенной активити.
     *
     * @param requestCode код запроса
     * @param resultCode  код результата
     * @param data        возвращенные данные
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

}
