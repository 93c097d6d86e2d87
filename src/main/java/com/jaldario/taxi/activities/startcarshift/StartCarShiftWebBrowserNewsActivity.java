/*
 * Shows the driver portal news page in a WebView and returns RESULT_OK only when the driver
 * presses continue. That press first stores 'last_news_id' for the driver, so the options screen
 * will not open the same news again. The continue button is held back by a countdown in
 * secondsLeft, driven by a one-second Timer that runs between onResume and onPause, and the
 * remaining seconds are kept across recreation. Links without a network scheme, and 'intent:'
 * links that fail to load, are handed to other apps through the overridden startActivity, which
 * shows a toast when no app can take them. After recreation the page and its history are restored
 * rather than reloaded.
 */
package com.jaldario.taxi.activities.startcarshift;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import com.jaldario.log.LogWriter;
import com.jaldario.taptaxi.R;

import org.koin.java.KoinJavaComponent;

import app.data.AppDependencies;
import com.jaldario.taxi.AppBaseActivity;
import com.jaldario.taxi.AppConfig;

import java.net.URISyntaxException;
import java.util.Timer;
import java.util.TimerTask;

public class StartCarShiftWebBrowserNewsActivity extends AppBaseActivity implements View.OnClickListener
{
    private WebView webView;
    private Timer timer;
    /**
     * Starts at 0 on a fresh screen, so unless a saved value is restored, onResume enables the
     * button at once.
     */
    private int secondsLeft; // количество секунд до разблокировки кнопки продолжения
    private Button continueButton;
    private int lastNewsId;
    private int driverId;

    // ----------------------------------------------------------------------------------
    // Запустить отсчёт, таймер срабатывает каждую секунду
    // ----------------------------------------------------------------------------------
    private void startCountdown()
    {
        // Any running timer is stopped first, so two timers never count down the same field.
        stopCountdown();

        this.timer = new Timer();

        // The first run has no delay, so the label updates immediately, then repeats every 1000
        // ms.
        this.timer.scheduleAtFixedRate(new TimerTask()
        {
            @Override
            public void run()
            {
                // The timer thread must not touch views, so the update is posted to the UI thread.
                runOnUiThread(this::updateCountdown);
            }

            // Вызов из-под UI потока
            private void updateCountdown()
            {
                // Пока отсчёт идёт, кнопка недоступна
                if (secondsLeft > 0)
                {
                    continueButton.setEnabled(false);
                    continueButton.setText(getString(R.string.Continue) + " (" + secondsLeft + ")");
                }
                else
                {
                    continueButton.setEnabled(true);
                    continueButton.setText(R.string.Continue);
                    stopCountdown();
                }

                // Decremented after the label is drawn. Starting from 3, the button shows (3),
                // (2), (1), and at 0 it is enabled and the timer stops, leaving secondsLeft at -1.
                --secondsLeft;
            }
        }, 0, 1000);
    }

    // ----------------------------------------------------------------------------------
    // Остановить вызовы таймера
    // ----------------------------------------------------------------------------------
    private void stopCountdown()
    {
        // Выключить таймер
        if (this.timer != null)
        {
            this.timer.cancel(); // отменяем таймер
            this.timer.purge(); // удаляем задачи
            this.timer = null; // удаляем таймер
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back first walks through the page history; only when no history is left does the screen
        // close, keeping RESULT_CANCELED.
        if (webView.canGoBack())
        {
            webView.goBack();
        }
        else
        {
            LogWriter.infoDefaultTag("\u041d\u0430\u0436\u0430\u0442\u0430 \u043d\u0430\u0437\u0430\u0434 \u0432 \u0431\u0440\u0430\u0443\u0437\u0435\u0440\u0435, \u0438\u0441\u0442\u043e\u0440\u0438\u0438 \u043d\u0435\u0442 - \u0437\u0430\u043a\u0440\u044b\u0432\u0430\u0435\u043c\u0441\u044f");
            finish();
        }
    }

    @Override
    public void onClick(View v)
    {
        // Only the continue button is registered with this listener, so a click records the news
        // id and ends the news step successfully.
        AppConfig.setLastNewsId(this, driverId, lastNewsId);
        setResult(RESULT_OK);
        finish();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Default result, so every exit other than continue reports a cancel.
        setResult(RESULT_CANCELED);

        setScreenSubtitle(null);
        setScreenTitle(getString(R.string.Drivers_portal));

        webView = findViewById(R.id.webView);
        // Form data, history and cache are cleared so each start shows a fresh copy of the page.
        webView.clearFormData();
        webView.clearHistory();
        webView.clearCache(true);
        // JavaScript, database and DOM storage are enabled for the portal pages; the lint warning
        // about JavaScript is suppressed on the method.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        WebChromeClient chromeClient = new WebChromeClient();

        webView.setWebChromeClient(chromeClient);

        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Сетевой адрес грузит сам WebView, иначе - пытаемся передать в другое приложение
                if (URLUtil.isNetworkUrl(url))
                {
                    // пусть браузер сам грузит ссылку
                    return false;
                }
                else
                {
                    // Не сетевая ссылка - передаём её другому приложению
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // This goes through this class's startActivity override, so a scheme no app
                    // handles yields a toast instead of an exception.
                    startActivity(intent);
                    return true;
                }
            }

            // Получение ошибки при загрузке или отображении страниц
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
            {
                // Перехватываем интент-ссылки и пытаемся выполнить их.
                if (failingUrl.startsWith("intent:"))
                {
                    String uri = failingUrl;

                    LogWriter.infoDefaultTag("\u0412\u044b\u0437\u0432\u0430\u0435\u043c \u043f\u0440\u043e\u0438\u0437\u0432\u043e\u043b\u044c\u043d\u044b\u0439 intent uri = " + uri);

                    try {
                        // URI_INTENT_SCHEME parses the 'intent:' form into a full Intent; a link
                        // that cannot be parsed is only logged.
                        Intent intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
                        startActivity(intent);
                    } catch (URISyntaxException e) {
                        LogWriter.warnDefaultTag("intent uri = " + uri);
                    }

                    // Steps back from the failed intent link so the page that held it is shown
                    // again.
                    webView.goBack();
                }
                else
                {
                    LogWriter.warnDefaultTag("\u041e\u0448\u0438\u0431\u043a\u0430 \u043f\u0440\u0438 \u043e\u0442\u043e\u0431\u0440\u0430\u0436\u0435\u043d\u0438\u0438, \u043d\u043e \u043d\u0435 intent: errorCode = " + errorCode + "; description = " + description + "; failingUrl = " + failingUrl);
                }
            }
        });

        if (savedInstanceState != null)
        {
            // Only the countdown is read here; the page itself is restored in
            // onRestoreInstanceState, which runs after onCreate.
            this.secondsLeft = savedInstanceState.getInt("secondsLeft");
        }

        this.continueButton = findViewById(R.id.buttonContinue);

        this.continueButton.setOnClickListener(this);

        lastNewsId = getIntent().getIntExtra("last_news_id", 0);
        driverId = getIntent().getIntExtra("driver_id", 0);

        // The driver's news page of the portal (a recreated screen restores its page instead)
        if (savedInstanceState == null)
        {
            AppDependencies settings = KoinJavaComponent.get(AppDependencies.class);
            // The URL is built from the driver id and the app's version name, using the
            // dependencies obtained through Koin.
            webView.loadUrl(settings.buildNewsPageUrl(driverId, settings.getAppInfo().getVersionName()));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.web_browser_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy()
    {
        webView.clearView();
        webView.destroy();

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle item selection
        switch (item.getItemId())
        {
            case R.id.refresh:
            {
                webView.reload();
                return true;
            }

            // Close finishes with RESULT_CANCELED, so the news id is not stored and the options
            // screen will offer this news again.
            case R.id.close:
            {
                finish();
                return true;
            }

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        // Stopping on pause means the countdown runs only while the screen is visible; secondsLeft
        // keeps its value for onResume.
        stopCountdown();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);

        // Восстанавливаем онлайн-страницу
        webView.restoreState(savedInstanceState);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Продолжить отсчёт, если время ещё осталось
        if (this.secondsLeft > 0)
        {
            // A restored or interrupted countdown resumes from the remaining seconds.
            startCountdown();
        }
        else
        {
            // With no time left, the button is enabled at once; stopCountdown does nothing when no
            // timer exists.
            this.continueButton.setEnabled(true);
            this.continueButton.setText(R.string.Continue);
            stopCountdown();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // Сохраняем онлайн-страницу в состоянии
        webView.saveState(outState);

        // Сохраняем оставшиеся до ожидания секунды
        outState.putInt("secondsLeft", this.secondsLeft);
    }

    /**
     * Every startActivity call made by this screen, including those from the WebView client,
     * passes through this check.
     */
    @Override
    public void startActivity(Intent intent)
    {
        try
        {
            // resolveActivity returns null when no installed app handles the intent; the catch
            // turns a failed launch into the same toast.
            if (intent.resolveActivity(getPackageManager()) != null)
            {
                super.startActivity(intent);
            }
            else
            {
                Toast.makeText(this, "Application isn't available", Toast.LENGTH_LONG).show();
            }
        }
        catch (ActivityNotFoundException exception)
        {
            Toast.makeText(this, "Application isn't available", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected int getContentLayout() { return R.layout.activity_start_car_shift_web_browser; }

    /**
     * Navigation is enabled here, unlike on the other start-shift screens, which return false.
     */
    @Override
    protected boolean isNavigationEnabled() { return true; }

    @Override
    public void onGpsDisabled() { showProviderDisabled("GPS"); }

}
