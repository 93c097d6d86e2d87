/*
 * Sends login requests and poll results over HTTP, logging each attempt and failure. login asks
 * the first login server through requestServer and turns to the second when the first throws or
 * returns an empty body. requestServer turns the callbacks of a SyncResponseHandler into a return
 * value or an exception. sendPollResults wraps postPollResults, which passes the caller's handler
 * to the post, so the server's answer reaches that handler. BuildEnvironment.isRelease() chooses
 * which pair of login server addresses is used.
 */
package com.jaldario.taxi.common;

import com.jaldario.log.LogWriter;
import com.jaldario.taxi.http.HttpClient;
import com.jaldario.taxi.http.Requester;

import java.util.LinkedHashMap;
import java.util.Map;

public class ServerGateway {

    public static final boolean debugMode = false;
    private static final boolean testMode = false;

    private static final String[] hostUrls = {
            "http://not_resolved.vendor.example/",
            "http://izhevsk.vendor.example/asdf",
            "http://devhost.example:8888/",
            "http://devhost.example:9091/",
            "http://devhost.example:8666/",
            "http://sdfsdfsdf.ru/"
    };

    // Primary and fallback login servers
    private static final String[] loginServerUrls = config.BuildEnvironment.isRelease() ?
            new String[]{"https://login.vendor.example:8443/globalReplicator/", "https://login2.vendor.example:8443/TaxiWebOrder/"} :
            new String[]{"http://login.vendor.example/globalReplicator/", "http://login2.vendor.example:8888/TaxiWebOrder/"};

    private static final String replicatorUrl = config.BuildEnvironment.isRelease() ?
            "https://testmost.vendor.example:8445/globalReplicator/" :
            "http://192.168.0.151:8888/globalReplicator/";

    private static final int retryLimit = 5;

    /**
     * Logs and rethrows any exception raised while building or starting the post; the response
     * itself goes to h, not to the caller.
     */
    public static void sendPollResults(String id_poll, float value, String id_driver, int id_city, com.jaldario.taxi.http.ResponseHandler h) throws Exception{
        try{
            LogWriter.debug("INTERVIEW", "Отправляем результаты опроса");
            postPollResults(id_poll, value, id_driver, id_city, h);
        } catch(Exception e){
            LogWriter.warnWithThrowable("INTERVIEW", "Ошибка при отправке результатов опроса", e);
            throw e;
        }
    }

    /**
     * Returns the body from the first server that gives a non-empty one. Example: server 0 throws
     * and server 1 returns "ok", giving "ok"; both return "" without throwing, giving "".
     */
    public static String login(String query) throws Exception {
        String responseString = "";
        try{
            LogWriter.debug("LOGIN", "Запрашиваем первый логин сервер");
            responseString = requestServer(0, query);
        } catch(Exception e){
            LogWriter.warnWithThrowable("LOGIN", "Ошибка при обращении к первому логин серверу", e);
        }
        if(responseString.length() == 0){
            try{
                LogWriter.debug("LOGIN", "Запрашиваем второй логин сервер");
                responseString = requestServer(1, query);
            } catch(Exception e){
                LogWriter.warnWithThrowable("LOGIN", "Ошибка при обращении ко второму логин серверу. Ни один не работает!", e);
                // Only the second server's failure reaches the caller; a failure of the first is
                // only logged.
                throw e;
            }
        }
        return responseString;
    }

    /**
     * serverNo indexes loginServerUrls, so only 0 and 1 are valid, and the query is appended to
     * the base address as is.
     */
    private static String requestServer(int serverNo, String query) throws Exception{
        String url = loginServerUrls[serverNo] + query;
        HttpClient httpClient = new HttpClient("http.login", null, null);
        SyncResponseHandler responseHandler = new SyncResponseHandler();
        // The handler's fields are read right after getSync returns, so this relies on the
        // callbacks having run by then.
        httpClient.getSync(url, responseHandler);
        // Example: onError(0, null, ...) leads to InvalidResponseCodeException(0); onError(404, e,
        // ...) leads to InvalidResponseCodeException(404), and e is not passed on.
        if(responseHandler.isFailed()){
            // Without a response code the underlying exception is rethrown as is
            throw responseHandler.getErrorCode() == 0 && responseHandler.getError() != null ?
                    responseHandler.getError() :
                    new Requester.InvalidResponseCodeException(responseHandler.getErrorCode());
        }
        return responseHandler.getResponseData();
    }

    private static void postPollResults(String id_poll, float value, String id_driver, int id_city, com.jaldario.taxi.http.ResponseHandler h) throws Exception {
        // LinkedHashMap keeps the parameters in insertion order: id_poll, value, id_driver,
        // id_city.
        Map<String, Object> parameters = new LinkedHashMap<>();
        parameters.put("id_poll", id_poll);
        parameters.put("value", value);
        parameters.put("id_driver", id_driver);
        parameters.put("id_city", id_city);
        HttpClient httpClient = new HttpClient("http.login", null, null);
        SyncResponseHandler responseHandler = new SyncResponseHandler();
        httpClient.post(false, "http://moscow.vendor.example/nps/", parameters, h);
    }

    /**
     * Records the outcome of one request for a caller that reads it afterwards; use one instance
     * per request, since nothing resets failed.
     */
    private static class SyncResponseHandler implements com.jaldario.taxi.http.ResponseHandler {
        private String responseData;
        private Exception error;
        private boolean failed;
        private int errorCode;

        /**
         * Marks the request as failed and keeps the code and exception; message is not stored.
         */
        @Override
        public void onError(int errorCode, Exception error, String message) {
            this.failed = true;
            this.errorCode = errorCode;
            this.error = error;

        }

        public String getResponseData() {
            return responseData;
        }

        public Exception getError() {
            return error;
        }

        @Override
        public void onSuccess(String message) {
            this.responseData = message;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public boolean isFailed() {
            return failed;
        }
    }
}
