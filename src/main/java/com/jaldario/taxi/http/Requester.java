/*
 * Runs keyed HTTP GET requests whose JSON bodies become Response objects, and delivers each
 * outcome once to a listener, keeping results until a listener is set. request registers an
 * HttpClient under the request id. Its callbacks parse the body through the ResponseFactory and
 * route success or failure through handleSuccess or handleFailure, but only while that same client
 * is still registered for the id. Results that arrive with no listener wait in pendingSuccesses or
 * pendingFailures until setListener flushes them. All map access is synchronized on the Requester
 * instance.
 */
package com.jaldario.taxi.http;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import com.jaldario.log.LogWriter;
import com.jaldario.taxi.http.Response.ResponseFactory;

public class Requester {
    /**
     * Maps each request id to the client currently serving it; isPending checks for the key, and
     * callbacks compare their client against the stored one.
     */
    private final Map<String, HttpClient> pendingRequests = new HashMap<>();
    /**
     * Holds outcomes that arrived while no listener was set until setListener drains them; a later
     * result for the same id replaces an earlier one.
     */
    private final Map<String, Response> pendingSuccesses = new HashMap<>();
    private final Map<String, Response> pendingFailures = new HashMap<>();
    private ResponseListener listener;
    /**
     * Removes the id before delivering, so isPending is already false inside the listener and the
     * same id can be requested again; does nothing for a cancelled id.
     */
    private synchronized void handleSuccess(String requestId, Response response){
        if (isPending(requestId)){
            pendingRequests.remove(requestId);
            if (listener != null){
                // Clears any stored success for this id so setListener cannot deliver it a second
                // time.
                pendingSuccesses.remove(requestId);
                listener.onSuccess2(requestId, response);
            }else {
                pendingSuccesses.put(requestId, response);
            }
        }
    }

    /**
     * Same flow as handleSuccess, but for failures and the pendingFailures map.
     */
    private synchronized void handleFailure(String requestId, Response response){
        if (isPending(requestId)){
            pendingRequests.remove(requestId);
            if (listener != null){
                pendingFailures.remove(requestId);
                listener.onFailure(requestId, response);
            }else {
                pendingFailures.put(requestId, response);
            }
        }
    }

    /**
     * Used as the failure exception when the server answered with a non-zero HTTP status, or when
     * an error came with no exception.
     */
    public static final class InvalidResponseCodeException extends Exception {
        private static final long serialVersionUID = -1257296543946734155L;
        private final int mCode;

        public InvalidResponseCodeException(int code) {
            mCode = code;
        }

        public int getCode() {
            return mCode;
        }
    }

    public interface ResponseListener{
        void onSuccess2(String requestId, Response response);
        void onFailure(String requestId, Response response);
    }

    public void onDriverCode(int driverId, String code){

    }

    public void onDriverPhone(int driverId, String phone){

    }



    public void onDriverArrived(int driverId){

    }

    /**
     * A non-null listener first receives every stored success, then every stored failure, and each
     * entry is removed before its callback; null only detaches. Callbacks run while this Requester
     * is locked.
     */
    public final synchronized void setListener(ResponseListener listener){
        this.listener = listener;
        if (this.listener != null) {
            Iterator<Map.Entry<String, Response>> ite = pendingSuccesses.entrySet().iterator();
            while (ite.hasNext()){
                Map.Entry<String, Response> entry = ite.next();
                String requestId = entry.getKey();
                Response response = entry.getValue();
                ite.remove();
                this.listener.onSuccess2(requestId, response);
            }

            ite = pendingFailures.entrySet().iterator();
            while (ite.hasNext()){
                Map.Entry<String, Response> entry = ite.next();
                String requestId = entry.getKey();
                Response response = entry.getValue();
                ite.remove();
                this.listener.onFailure(requestId, response);
            }
        }
    }

    /**
     * Subclasses may override this to change the tag used for the client and for error logs.
     */
    protected String getLogTag(){
        return "http";
    }

    /**
     * Only forgets the id and leaves the client alone; its later callbacks fail the identity check
     * in request and are dropped.
     */
    public final synchronized void cancelRequest(String requestId){
        pendingRequests.remove(requestId);
    }

    public final synchronized boolean isPending(String requestId){
        return pendingRequests.containsKey(requestId);
    }

    /**
     * If the id is already pending, returns an in-progress Response built from the running
     * client's user info; otherwise starts a new GET and returns null, and the result arrives
     * later through the listener.
     */
    protected final synchronized Response request(final String requestId,
                                     final String url,
                                     final String retryRequestId ,
                                     final ResponseFactory factory,
                                     final Map<String, Object> userInfo) {

        final HttpClient httpClient = pendingRequests.get(requestId);
        if (httpClient != null) {
            return factory.inProgress(httpClient.getUserInfo());
        }

        final HttpClient client = new HttpClient(getLogTag(), userInfo);
        pendingRequests.put(requestId, client);

        // With a retry id, a 401 on this client is handed to a RetryableCallback, which calls
        // getSync with the retry id on the same client.
        if (retryRequestId != null)
            client.setErrorHandler(401, new RetryableCallback (client){

                @Override
                public String getTag() {
                    return retryRequestId;
                }
            });

        client.get(url, new ResponseHandler() {
            @Override
            public void onSuccess(String jsonObject) {
                try {
                    JSONObject object = new JSONObject(jsonObject);
                    Response response = factory.fromJson(object, userInfo);
                    synchronized (Requester.this) {
                        // A cancelled request, or one replaced by a new request under the same id,
                        // no longer maps to this client, so its result is discarded.
                        if (pendingRequests.get(requestId) == client) handleSuccess(requestId, response);
                    }
                } catch (Exception exception) {
                    LogWriter.error(getLogTag(), requestId + ": " + url, exception);
                    Response response = factory.fromException(exception, userInfo);
                    synchronized (Requester.this) {
                        if (pendingRequests.get(requestId) == client) handleFailure(requestId, response);
                    }
                }
            }

            @Override
            public void onError(int httpStatus, Exception exception, String response) {
                // A non-zero status, or an error without an exception, is wrapped with the status:
                // a 500 gives code 500, while status 0 with an exception keeps that exception.
                if (httpStatus != 0 || exception == null) {
                    exception = new InvalidResponseCodeException(httpStatus);
                }

                LogWriter.error(getLogTag(), requestId + ": " + url, exception);
                Response resp = factory.fromException(exception, userInfo);

                synchronized (Requester.this) {
                    if (pendingRequests.get(requestId) == client) handleFailure(requestId, resp);
                }
            }
        });

        return null;
    }
}
