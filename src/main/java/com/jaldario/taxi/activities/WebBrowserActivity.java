/*
 * Shows driver web pages in a WebView in one of two modes chosen by isPortalMode, which follows
 * the registration setting. Portal mode loads EXTRA_URL or a news URL built from the contract
 * number and a password hash; the other mode loads the settings' news page, or its balance variant
 * when the private-cabinet extra is set. loadPage records every page it loads in currentUrl, which
 * is saved with the instance state and reloaded on restore. Both WebViewClients send links and
 * intent: URLs through the overridden startActivity, which checks that a handler exists before
 * launching.
 */
package com.jaldario.taxi.activities;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.jaldario.log.LogWriter;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.common.PasswordHasher;
import com.jaldario.taxi.services.NetworkService;

import java.net.URISyntaxException;

public class WebBrowserActivity extends WebBrowserKtActivity {
	public static final String EXTRA_URL = "WebBrowserActivity.EXTRA_URL";
	public static final String EXTRA_TITLE = "WebBrowserActivity.EXTRA_TITLE";
	public static final String EXTRA_PRIVATE_CABINET = "private_cabinet";

	private WebView webView;
	private String currentUrl;

	@Override
	protected boolean shouldShowBackButton() {
		return true;
	}

	@Override
	protected boolean isPortalMode() {
		return getAppSettings().isRegistered();
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void onCreate(Bundle state) {
		super.onCreate(state);

		// Nothing in this class sets another result.
		setResult(RESULT_CANCELED);

		setActionBarTitle(null); // hide header title
		// Header order: the portal title first, replaced by the news title unless in
		// private-cabinet mode, then overridden by EXTRA_TITLE when that is non-empty.
		setHeaderText(getString(R.string.Drivers_portal));

		// True only when the extra's value equals its own key string.
		boolean mode_pc = getIntent() != null && getIntent().hasExtra(EXTRA_PRIVATE_CABINET) && getIntent().getStringExtra(EXTRA_PRIVATE_CABINET).equals(EXTRA_PRIVATE_CABINET);

		if(!mode_pc)
			setHeaderText(getString(R.string.Drivers_news));

		String title = getIntent().getStringExtra(EXTRA_TITLE);
		if (!TextUtils.isEmpty(title)) {
			setHeaderText(title);
		}

		webView = (WebView)findViewById(R.id.webView);
		if (webView != null){
			// Clearing form data, history and cache makes each opening start fresh, so the back
			// handling in onBackPressed walks only this session's pages.
			webView.clearFormData();
			webView.clearHistory();
			webView.clearCache(true);

			// If enabling JavaScript fails, the page still loads without scripts.
			try {
				webView.getSettings().setJavaScriptEnabled(true); // Включим JavaScript
			} catch (Exception ignored) {
			}
			webView.getSettings().setDatabaseEnabled(true);
			webView.getSettings().setDomStorageEnabled(true);

			// Remote WebView debugging follows the app's debuggable flag.
			WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

			WebChromeClient chromeClient = new WebChromeClient();
			webView.setWebChromeClient(chromeClient);

			if (isPortalMode()) {
				webView.setWebViewClient(new WebViewClient() {
					@Override
					public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
						// Обработаем intent:// ссылки
						if (failingUrl.startsWith("intent:")) {
							// An intent: URL can't be loaded by the WebView and ends up here as an
							// error; it is parsed into an Intent and launched, then goBack leaves
							// the error page, even when parsing failed.
							String intent_uri = failingUrl;
							LogWriter.infoDefaultTag("Вызваем произвольный intent uri = " + intent_uri);
							try {
								Intent intent = Intent.parseUri(intent_uri, Intent.URI_INTENT_SCHEME);
								startActivity(intent);
							} catch (URISyntaxException e) {
								LogWriter.warnDefaultTag("Не удалось разобрать intent uri = " + intent_uri);
							}
							webView.goBack();
						} else {
							LogWriter.warnDefaultTag("Ошибка при отображении, но не intent: errorCode = " + errorCode + "; description = " + description + "; failingUrl = " + failingUrl);
						}
					}

					@Override
					public boolean shouldOverrideUrlLoading (WebView view, String url) {
						// Если ссылка идет на сетевой ресурс (<a href=""), значит
						// хотят открыть в нашем webView
						if (URLUtil.isNetworkUrl(url) && !url.startsWith("https://t.me/")) {
							// Returning false lets the WebView load network URLs itself; URLs with
							// the excluded prefix and non-network schemes such as tel: open
							// externally via ACTION_VIEW.
							return false;
						}

						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						startActivity(intent);
						return true;
					}
				});
			} else {
				webView.setWebViewClient(new WebViewClient() {
					@Override
					public void onPageFinished (WebView view, String url) {
						super.onPageFinished(view, url);

						// Попробуем заменить внутри заголовки
						view.loadUrl("javascript:replace('<b>Новости&nbsp;</b>', 'new content 1')");
						// After each page load, calls a replace function with a title string,
						// first for one heading and then for another.
						view.loadUrl("javascript:replace('Объявления', 'new content 2')");
					}

					@Override
					public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
						// Обработаем intent:// ссылки
						if (failingUrl.startsWith("intent:")) {
							String intent_uri = failingUrl;
							LogWriter.infoDefaultTag("Вызваем произвольный intent uri = " + intent_uri);
							try {
								Intent intent = Intent.parseUri(intent_uri, Intent.URI_INTENT_SCHEME);
								startActivity(intent);
							} catch (URISyntaxException e) {
								LogWriter.warnDefaultTag("Не удалось разобрать intent uri = " + intent_uri);
							}
							webView.goBack();
						} else {
							LogWriter.warnDefaultTag("Ошибка при отображении, но не intent: errorCode = " + errorCode + "; description = " + description + "; failingUrl = " + failingUrl);
						}
					}

					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						// Non-portal routing: a network URL ending in .html goes through loadPage;
						// a tg resolve link opens externally; any other URL also goes through
						// loadPage, so currentUrl tracks it.
						if (url.endsWith(".html") || url.startsWith("tg:resolve") || url.startsWith("tg://resolve")) {
							// Если ссылка идет на сетевой ресурс (<a href=""), значит
							// хотят открыть в нашем webView
							if (URLUtil.isNetworkUrl(url) && !url.startsWith("tg:resolve") && !url.startsWith("tg://resolve")) {
								loadPage(url);
								return false;
							}

							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
							startActivity(intent);
							return true;
						}

						loadPage(url);
						return false;
					}
				});
			}

				// Loads a start page only on first creation; after recreation,
				// onRestoreInstanceState reloads the saved URL instead.
				if (state == null){
					if (isPortalMode()) {
						String url = getIntent().getStringExtra(EXTRA_URL);
						if (TextUtils.isEmpty(url)) {
							url = buildNewsUrl();
						}
						loadPage(url);
					} else {
						int driverId = getAppSettings().getTaxiLastDriverId();

						boolean online = true;
						// The driver id is sent only while an order is active; otherwise 0 is
						// passed to buildNewsPageUrl.
						boolean isOrderActive = NetworkService.getInstance().isOrderActive();
						if (!isOrderActive)
						{
							online = false;
							LogWriter.errorDefaultTag("не подключены ИЛИ смена не открыта ИЛИ смена не подтверждена");
						}

						String newsUrl = getAppSettings().buildNewsPageUrl(online ? driverId : 0, getAppSettings().getAppInfo().getVersionName());
						LogWriter.infoDefaultTag("Открываем браузер со страницей " + newsUrl);

						if(mode_pc)
						{
							// String.replace swaps every occurrence of "news" in the URL, not just
							// the path segment.
							loadPage(newsUrl.replace("news","balance"));
						}else {
							loadPage(newsUrl);
						}
					}
				}
		}

		// Status bar color for day themes
		if (!getAppSettings().isNightMode()) {
			prepareStatusBar();
			int statusBarColor = ContextCompat.getColor(this, R.color.primary_day);
			setStatusBarColor(statusBarColor, false);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_web_browser;
	}

	@Override
	public void onLocationProviderDisabled() {
		showProviderDisabledDialog("GPS");
	}

	@Override
	public boolean onOptionsItemSelected (MenuItem item) {
		switch(item.getItemId()) {
			case R.id.refresh:
				// Refresh reloads the current page; close finishes the activity.
				webView.reload();
				return true;
			case R.id.close:
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onRestoreInstanceState (Bundle savedInstanceState) {
		// Always call the superclass so it can restore the view hierarchy
		super.onRestoreInstanceState(savedInstanceState);

		// Reloads the URL that onSaveInstanceState stored; a null or empty value leaves the
		// WebView empty.
		currentUrl = savedInstanceState.getString("URL");
		if (currentUrl != null && !currentUrl.isEmpty()) {
			loadPage(currentUrl);
		}
	}

	@Override
	public void onBackPressed() {
		// Back first walks the WebView history and only leaves the activity when that history is
		// exhausted.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onSaveInstanceState (Bundle outState) {
		super.onSaveInstanceState(outState);

		// Save the current page URL
		outState.putString("URL", currentUrl);
	}

	private String buildNewsUrl() {
		// The stored password is hashed by PasswordHasher; for contract 123, for example, the
		// result is serverUrl?contractNumber=123&password=<hash>.
		String passwordBytesString = PasswordHasher.hashPassword(getAppSettings().getDriverPassword());

		String serverUrl = "http://portal.example/bridge-1.1/driverPortal/news.html";

		int contractNumber = getAppSettings().getContractNumber();

		return String.format("%s?contractNumber=%s&password=%s", serverUrl, contractNumber, passwordBytesString);
	}

	private void loadPage(final String url) {
		// Recording the URL here is what lets onSaveInstanceState keep the page across rotation.
		this.currentUrl = url;
		webView.loadUrl(url);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.web_browser_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		if (webView != null) {
			// The WebView is cleared and destroyed before super.onDestroy tears down the activity.
			webView.clearView();
			webView.destroy();
		}

		super.onDestroy();
	}

	@Override
	public void startActivity(Intent intent) {
		try {
			// Checking resolveActivity first avoids launching an intent with no handler; in that
			// case, and if ActivityNotFoundException is still thrown, a toast is shown instead,
			// and a failing toast is ignored.
			if (intent.resolveActivity(getPackageManager()) != null) {
				super.startActivity(intent);
			} else {
				final String message = "Application isn't available";
				try {
					Toast.makeText(this, message, Toast.LENGTH_LONG).show();
				} catch (Exception ignored) {
				}
			}
		} catch (ActivityNotFoundException e) {
			final String message = "Application isn't available";
			try {
				Toast.makeText(this, message, Toast.LENGTH_LONG).show();
			} catch (Exception ignored) {
			}
		}
	}
}
