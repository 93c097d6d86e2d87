package com.jaldario.taxi.http;

/**
 * Обработчик ошибок с сервера
 */
public interface ErrorHandler {
	/**
	 * Выполняется при получении ошибки запроса
	 *
	 * @param responseCode код ошибки
	 * @return true, если запрос необходимо повторить
	 */
	boolean shouldRetry(int responseCode);
}
