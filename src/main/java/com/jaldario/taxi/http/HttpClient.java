package com.jaldario.taxi.http;

import android.annotation.SuppressLint;
import android.os.SystemClock;

import com.jaldario.crypt.DefaultDesKeyProvider;
import com.jaldario.crypt.StringCrypter;
import com.jaldario.log.LogWriter;

import cookie.CookieConnectionHandler;
import java.net.CookieManager;
import ssl.SslContextProvider;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.CookieHandler;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONStringer;

/**
 * Упрощенный http клиент для выполнения запросов. Может выполнять как запросы
 * GET, так и POST. Данные POST передаются в формате Json. Возвращаемые данные
 * также ожидаются в формате Json.
 */
public class HttpClient {
	private static final boolean DEBUG_ENABLED = false;

	// тег для журнала
	private final String tag;

	private final String baseUrl;

	private final Map<String, Object> userInfo;

	// таймаут ожидания соединения
	private static final int CONNECT_TIMEOUT_MS = 7500;

	// максимальная задержка для запроса
	private static final int READ_TIMEOUT_MS = 15000;

	// сервис для фоновых запросов
	private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);

	// кука для хранения между запросами
	public final static CookieManager cookieManager = new CookieManager();
	public final static CookieConnectionHandler cookieHelper = new CookieConnectionHandler(cookieManager);

	// обработчики для разных кодов ошибок с сервера
	@SuppressLint("UseSparseArrays")
	private final Map<Integer, ErrorHandler> errorHandlers = new HashMap<>();

	private static final int MAX_RETRIES = 3;

	static {
		CookieHandler.setDefault(cookieManager);
	}

	public HttpClient(String tag, Map<String, Object> userInfo) {
		this(tag, null, userInfo);
	}

	public HttpClient(String tag, String baseUrl) {
		this(tag, baseUrl, null);
	}

	public HttpClient(String tag, String baseUrl, Map<String, Object> userInfo) {
		this.tag = tag;
		this.baseUrl = baseUrl;
		this.userInfo = userInfo;
	}

	/**
	 * Выполняет GET запрос асинхронно
	 *
	 * @param url URL
	 * @param handler стандартный коллбэк обработки
	 */
	public void get(String url, ResponseHandler handler) {
		try {
			executeAsync(false, url, null, handler);
		} catch (Exception e) {
			LogWriter.error(tag, "GET " + url, e); //NON-NLS
			throw new RuntimeException(e);
		} catch (Error e) {
			LogWriter.error(tag, "GET " + url, e); //NON-NLS
			throw e;
		}
	}

	/**
	 * Выполняет POST запрос асинхронно
	 *
	 * @param addTime добавить заголовок Timestamp
	 * @param url URL
	 * @param params данные
	 * @param handler стандартный коллбэк обработки
	 */
	public void post(boolean addTime, String url, Map<String, Object> params, ResponseHandler handler) {
		try {
			JSONStringer js = new JSONStringer();
			js.object();
			for (Map.Entry<String, Object> e : params.entrySet()) {
				js.key(e.getKey()).value(e.getValue());
			}
			js.endObject();
			String post = js.toString();

			executeAsync(addTime, url, post, handler);
		} catch (Exception e) {
			LogWriter.error(tag, "POST " + url, e); //NON-NLS
			throw new RuntimeException(e);
		} catch (Error e) {
			LogWriter.error(tag, "POST " + url, e); //NON-NLS
			throw e;
		}
	}

	/**
	 * Добавляет обработчик ошибок
	 *
	 * @param responseCode код ошибки
	 * @param handler обработчик
	 */
	public void setErrorHandler(int responseCode, ErrorHandler handler) {
		errorHandlers.put(responseCode, handler);
	}

	/**
	 * Выполняет GET запрос синхронно в вызывающем потоке. При ошибке ввода-вывода повторяет попытку.
	 * @param url URL
	 * @param handler стандартный коллбэк обработки
	 */
	public void getSync(String url, ResponseHandler handler) {
		int c = 0;
		do {
			try {
				performRequest(url, null, handler, false);

				break;
			} catch (IOException e) {
				LogWriter.error(tag, "[SYNC] GET " + url + " повторный запрос " + c, e); //NON-NLS
				if (++c >= MAX_RETRIES) {
					handler.onError(0, e, null);
					return;
				}
			} catch (Exception e) {
				LogWriter.error(tag, "[SYNC] GET " + url, e); //NON-NLS
				throw new RuntimeException(e);
			} catch (Error e) {
				LogWriter.error(tag, "[SYNC] GET " + url, e); //NON-NLS
				throw e;
			}
		} while(true);
	}

	/**
	 * Выполняет POST запрос синхронно в вызывающем потоке. При ошибке ввода-вывода повторяет попытку.
	 *
	 * @param url URL
	 * @param params данные
	 * @param handler стандартный коллбэк обработки
	 */
	public void postSync(String url, Map<String, Object> params, ResponseHandler handler) {
		int c = 0;
		try {
			JSONStringer js = new JSONStringer();
			js.object();
			for (Map.Entry<String, Object> e : params.entrySet()) {
				js.key(e.getKey()).value(e.getValue());
			}
			js.endObject();
			String post = js.toString();

			do {
				try {
					performRequest(url, post, handler, false);

					break;
				} catch (IOException e) {
					LogWriter.error(tag, "[SYNC] GET " + url + " повторный запрос " + c, e); //NON-NLS
					if (++c >= MAX_RETRIES) {
						handler.onError(0, e, null);
						return;
					}
				} catch (Exception e) {
					LogWriter.error(tag, "[SYNC] GET " + url, e); //NON-NLS
					throw new RuntimeException(e);
				} catch (Error e) {
					LogWriter.error(tag, "[SYNC] GET " + url, e); //NON-NLS
					throw e;
				}
			} while(true);
		} catch (JSONException e) {
			LogWriter.error(tag, "[SYNC] GET " + url, e); //NON-NLS
			throw new RuntimeException(e);
		}
	}

	public Map<String, Object> getUserInfo() {
		return userInfo;
	}

	private String generateTimestamp() {
		try {
			StringCrypter sc = new StringCrypter(new DefaultDesKeyProvider());
			return sc.encryptString(String.valueOf(System.currentTimeMillis()));
		} catch (Exception ignored) {
			return ""; //NON-NLS
		}
	}

	/**
	 * Поместить запрос на асинхронное выполнение. Это внутренний метод, используется только для односложных GET и POST
	 * запросов. В случае возникновения ошибки IOException запрос помещается в конец очереди.
	 *
	 * @param addTime добавить заголовок Timestamp
	 * @param url URL
	 * @param post тело запроса в JSON, может быть null
	 * @param handler коллбэк обработки
	 */
	private void executeAsync(boolean addTime, final String url, final String post, final ResponseHandler handler) {
		// при провале пытаться запросить еще раз
		executor.execute(new Runnable() {
			int c = 0;

			@Override
			public void run() {
				try {
					performRequest(url, post, handler, addTime);
				} catch (IOException e) {
					LogWriter.error(tag, "[ASYNC] " + url + " повторный запрос " + c, e); //NON-NLS
					if (++c < MAX_RETRIES) {
						executor.execute(this);
					} else {
						handler.onError(0, e, null);
					}
				} catch (Exception e) {
					LogWriter.error(tag, "[ASYNC] " + url, e); //NON-NLS
					throw new RuntimeException(e);
				} catch (Error e) {
					LogWriter.error(tag, "[ASYNC] " + url, e); //NON-NLS
					throw e;
				}
			}
		});
	}

	// this method may throw multiple errors so its signature helps to seperate for what exceptions should we retry
	private void performRequest(String url, String post, ResponseHandler handler, boolean addTime) throws IOException,
			URISyntaxException {
		LogWriter.info(tag, (baseUrl == null ? "" : baseUrl) //NON-NLS
				+ url + (post == null ? "" : "\n" + post)); //NON-NLS //NON-NLS
		// открыть соединение
		HttpURLConnection urlConnection = null;
		long s = SystemClock.elapsedRealtime();

		URL u = resolveUrl(url);

		try {
			urlConnection = (HttpURLConnection) u.openConnection();
			if (urlConnection instanceof HttpsURLConnection) {
				// ssl connection
				SslContextProvider sslCtx = SslContextProvider.getInstance();
				if (sslCtx == null) {
					LogWriter.errorDefaultTag("failed to load keystore");
				} else {
					((HttpsURLConnection) urlConnection).setSSLSocketFactory(sslCtx.getSslContext().getSocketFactory());
				}
			}

			// применить настройки
			urlConnection.setRequestProperty("Accept","application/json, text/javascript; q=0.9");
			urlConnection.setRequestProperty("Content-Type","application/json");

			if (addTime) {
				urlConnection.setRequestProperty("Timestamp", generateTimestamp());
			}

			// добавить куки
			cookieHelper.applyCookies(urlConnection);

			urlConnection.setDoOutput(post != null);
			urlConnection.setConnectTimeout(CONNECT_TIMEOUT_MS);
			urlConnection.setReadTimeout(READ_TIMEOUT_MS);

			if (post != null) {
				// записать данные запроса
				urlConnection.getOutputStream().write(post.getBytes("utf-8"));
				urlConnection.getOutputStream().close();
			}

			int responseCode;
			try {
				// перехватить код ответа
				responseCode = urlConnection.getResponseCode();
			} catch (IOException e) {
				String message = e.getMessage();
				if (message != null && message.contains("authentication challenge")) {
					responseCode = HttpURLConnection.HTTP_UNAUTHORIZED;
				} else {
					throw e;
				}
			}

			cookieHelper.storeCookies(urlConnection);

			LogWriter.verbose(tag, "Время ответа " + (SystemClock.elapsedRealtime() - s)); //NON-NLS
			if (responseCode == HttpURLConnection.HTTP_OK) {
				// 200 ok
				String response = readStream(urlConnection.getInputStream());

				LogWriter.verbose(tag, response);

				handler.onSuccess(response);
			} else {
				if (errorHandlers.containsKey(responseCode)) {
					// есть обработчик ошибки
					LogWriter.error(tag, "Сервер вернул код " + responseCode); //NON-NLS

					ErrorHandler errorHandler = errorHandlers.get(responseCode);

					if (errorHandler.shouldRetry(responseCode)) {
						// повторить запрос
						LogWriter.error(tag, "[Обработано] повторный запрос " + responseCode); //NON-NLS
						performRequest(url, post, handler, addTime);
					} else {
						LogWriter.error(tag, "[Обработано] завершаемся с ошибкой " + responseCode); //NON-NLS
						// завершить с ошибкой
						String errorText = null;

						try {
							InputStream es = urlConnection.getErrorStream();
							errorText = es == null ? null : readStream(es);

							LogWriter.error(tag, "error stream:\n" + errorText); //NON-NLS
						} catch(IOException e) {
							LogWriter.error(tag, "Не удалось прочитать данные", e); //NON-NLS
						}

						Exception ex = null;
						if (errorHandler instanceof RetryableCallback) {
							RetryableCallback rc = (RetryableCallback) errorHandler;

							if (rc.isFailed()) {
								responseCode = rc.getCode();
								ex = rc.getException();
								errorText = rc.getData();
							}
						}

						handler.onError(responseCode, ex, errorText);
					}
				} else {
					LogWriter.error(tag, "[Не обработано] Сервер вернул код " + responseCode); //NON-NLS

					String errorText = null;

					try {
						InputStream es = urlConnection.getErrorStream();
						errorText = es == null ? null : readStream(es);

						LogWriter.error(tag, "error stream:\n" + errorText); //NON-NLS
					} catch(IOException e) {
						LogWriter.error(tag, "Не удалось прочитать данные", e); //NON-NLS
					}

					handler.onError(responseCode, null, errorText);
				}
			}
		} finally {
			if (urlConnection != null) {
				// закрыть соединение
				urlConnection.disconnect();
			}
		}
	}

	/**
	 * Формирует итоговый URL
	 *
	 * @param url исходный URL
	 * @return URL
	 * @throws MalformedURLException
	 */
	private URL resolveUrl(String url) throws MalformedURLException, URISyntaxException {
		URI u = new URI(url);
		if (u.isAbsolute()) {
			return u.toURL();
		} else {
			return new URL((baseUrl == null ? "" : baseUrl) + url); //NON-NLS
		}
	}

	/**
	 * Читает поток
	 *
	 * @param is поток
	 * @return строка
	 */
	private String readStream(InputStream is) throws IOException {
		BufferedReader reader =	new BufferedReader(new InputStreamReader(is));

		StringBuilder sb = new StringBuilder();
		String line;

		while ((line = reader.readLine()) != null) {
			sb.append(line);
		}

		return sb.toString();
	}
}
