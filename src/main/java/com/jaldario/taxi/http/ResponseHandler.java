package com.jaldario.taxi.http;

/**
 * Обработчик результатов запросов
 */
public interface ResponseHandler {
	/**
	 * Выполняется при успешном запросе
	 *
	 * @param json строка-ответ
	 */
	void onSuccess(String json);

	/**
	 * Выполняется при провале запроса
	 *
	 * @param responseCode код ошибки
	 * @param e исключение, если имеется
	 * @param errorBody тело ответа с ошибкой, если имеется
	 */
	void onError(int responseCode, Exception e, String errorBody);
}
