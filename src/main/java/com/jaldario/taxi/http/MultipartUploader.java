package com.jaldario.taxi.http;

import android.os.SystemClock;

import app.format.FileUtils;

import com.jaldario.log.LogWriter;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import ssl.SslContextProvider;

/**
 * Простой http клиент для отправки multipart формы.
 */
@SuppressWarnings("HardcodedFileSeparator")
public class MultipartUploader {
	private final static String LOG_TAG = "http.multipart";

	// таймаут для соединения
	private static final int CONNECT_TIMEOUT_MS = 60000;

	// таймаут для запроса
	private static final int READ_TIMEOUT_MS = 120000;

	// количество интенций отправки
	private static final int MAX_ATTEMPTS = 5;

	static {
		System.setProperty("http.maxConnections", String.valueOf(MAX_ATTEMPTS)); //NON-NLS
	}

	private static final boolean DEBUG_ENABLED = false;

	/***
	 * Выполняет multipart запрос с включенным файлом из вложения, в случае возникновения ошибки повторяет попытку.
	 * Если все попытки провалились, выбрасывается последнее исключение.
	 *
	 * @param urlString URL
	 * @param attributes данные
	 * @param fileName полное имя файла
	 * @param uName имя файла
	 * @param handler стандартный коллбэк обработки
	 */
	public static void uploadWithRetry(String urlString, String attributes,
									   String fileName, String uName, ResponseHandler handler)
			throws IOException {
		int c = 0;
		IOException exception = null;
		while (c < MAX_ATTEMPTS) {
			try {
				uploadOnce(urlString, attributes, fileName, uName, handler);
				return;
			} catch (IOException e) {
				exception = e;
				LogWriter.error(LOG_TAG, "multipart try " + c, e); //NON-NLS
			}

			c++;
		}

		// re-throw an exception
		if (exception != null) {
			throw exception;
		}
	}

	/**
	 * Читает поток до конца и записывает в строку
	 *
	 * @param is поток
	 * @return строка
	 */
	private static String readStreamToString(InputStream is) throws IOException {
		BufferedReader reader =	new BufferedReader(new InputStreamReader(is));

		StringBuilder sb = new StringBuilder();
		String line;

		while ((line = reader.readLine()) != null) {
			sb.append(line);
		}

		LogWriter.verbose(LOG_TAG, sb.toString());

		return sb.toString();
	}

	/***
	 * Выполняет multipart запрос с включенным файлом из вложения
	 *
	 * @param urlString URL
	 * @param attributes данные
	 * @param fileName полное имя файла
	 * @param uName имя файла
	 * @param handler стандартный коллбэк обработки
	 */
	private static void uploadOnce(String urlString, String attributes,
								   String fileName, String uName,
								   ResponseHandler handler)
			throws IOException {
		// multipart boundary
		String lineEnd = "\r\n"; //NON-NLS
		String boundary = "*****" + Long.toString(System.currentTimeMillis()) + "*****"; //NON-NLS
		int maxBufferSize = 1024 * 1024;

		LogWriter.info(LOG_TAG, urlString + (attributes == null ? "" : "\n" + attributes)); //NON-NLS

		// открыть соединение
		long s = SystemClock.elapsedRealtime();
		URL url = new URL(urlString);
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) url.openConnection();
			if (conn instanceof HttpsURLConnection) {
				// ssl
				SslContextProvider sslCtx = SslContextProvider.getInstance();
				if (sslCtx == null) {
					LogWriter.errorDefaultTag("failed to load keystore");
				} else {
					((HttpsURLConnection) conn).setSSLSocketFactory(sslCtx.getSslContext().getSocketFactory());
				}
			}

			// применить параметры
			conn.setRequestMethod("POST"); //NON-NLS
			conn.setRequestProperty("Connection", "Keep-Alive"); //NON-NLS
			conn.addRequestProperty("Connection", "Close"); //NON-NLS
			conn.setRequestProperty("User-Agent", "Android Multipart HTTP Client 1.0"); //NON-NLS
			conn.setRequestProperty("Accept","application/json, text/javascript; q=0.9");	//NON-NLS
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary); //NON-NLS
			HttpClient.cookieHelper.applyCookies(conn);

			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);

			// таймауты соединения и чтения
			conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
			conn.setReadTimeout(READ_TIMEOUT_MS);

			DataOutputStream dos = new DataOutputStream(conn.getOutputStream());

			StringBuilder sb = new StringBuilder();

			dos.writeBytes("--" + boundary + lineEnd); //NON-NLS
			sb.append("--").append(boundary).append(lineEnd); //NON-NLS

			// записываем файл
			dos.writeBytes("Content-Disposition: form-data; name=\"file\"; filename=\"" + uName //NON-NLS
					+ "\"" + lineEnd); //NON-NLS
			sb.append("Content-Disposition: form-data; name=\"file\"; filename=\"") //NON-NLS
					.append(uName).append("\"").append(lineEnd); //NON-NLS

			dos.writeBytes("Content-Type: image/jpeg" + lineEnd); //NON-NLS
			sb.append("Content-Type: image/jpeg").append(lineEnd); //NON-NLS

			dos.writeBytes(lineEnd);
			sb.append(lineEnd);

			File sourceFile = new File(fileName);
			FileInputStream fileInputStream;

			// create a buffer of maximum size

			fileInputStream = new FileInputStream(sourceFile);
			try {

			int bufferSize = Math.min(fileInputStream.available(), maxBufferSize);
			byte[] buffer = new byte[bufferSize];

			int bytesRead;
			bytesRead = fileInputStream.read(buffer, 0, bufferSize);

			while (bytesRead > 0) {
				// write
				dos.write(buffer, 0, bytesRead);

				// update
				bufferSize = Math.min(fileInputStream.available(), maxBufferSize);

				bytesRead = fileInputStream.read(buffer, 0, bufferSize);
			}

			} finally {
				FileUtils.closeQuietly(fileInputStream);
			}

			sb.append("file contents"); //NON-NLS

			dos.writeBytes(lineEnd);
			sb.append(lineEnd);

			// записываем аттрибуты
			String[] attr = attributes.split("&"); //NON-NLS
			for (int i = 0; i < attr.length; i++) {
				if (attr[i].length() > 0) {
					dos.writeBytes("--" + boundary + lineEnd); //NON-NLS
					sb.append("--").append(boundary).append(lineEnd); //NON-NLS

					String[] kv = attr[i].split("="); //NON-NLS
					String value = kv.length > 1 ? kv[1] : "";

					dos.writeBytes("Content-Disposition: form-data; name=\"" + kv[0] + "\"" + lineEnd); //NON-NLS
					sb.append("Content-Disposition: form-data; name=\"").append(kv[0]).append("\"").append(lineEnd); //NON-NLS

					dos.writeBytes(lineEnd);
					sb.append(lineEnd);

					dos.writeBytes(value);
					sb.append(value);

					dos.writeBytes(lineEnd);
					sb.append(lineEnd);
				}
			}

			dos.writeBytes("--" + boundary + "--" + lineEnd); //NON-NLS
			sb.append("--").append(boundary).append("--").append(lineEnd); //NON-NLS

			// подчистить
			dos.close();

			LogWriter.debugDefaultTag("post body\n" + sb); //NON-NLS

			// читаем ответ
			int responseCode;
			try {
				// перехватить код ответа
				responseCode = conn.getResponseCode();
			} catch (IOException e) {
				String message = e.getMessage();
				if (message != null && message.contains("authentication challenge")) {
					responseCode = HttpURLConnection.HTTP_UNAUTHORIZED;
				} else {
					throw e;
				}
			}

			HttpClient.cookieHelper.storeCookies(conn);

			// отладка
			LogWriter.verbose(LOG_TAG, "Время ответа " + (SystemClock.elapsedRealtime() - s)); //NON-NLS

			if (responseCode == HttpURLConnection.HTTP_OK) {
				handler.onSuccess(readStreamToString(conn.getInputStream()));
			} else {
				LogWriter.error(LOG_TAG, "Сервер вернул код " + responseCode); //NON-NLS
				String errorText = null;
				try {
					InputStream es = conn.getErrorStream();
					errorText = es == null ? null : readStreamToString(es);
					LogWriter.error(LOG_TAG, "error stream:\n" + errorText); //NON-NLS
				} catch(IOException e) {
					LogWriter.error(LOG_TAG, "Не удалось прочитать данные", e); //NON-NLS
				}
				handler.onError(responseCode, null, errorText);
			}
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
