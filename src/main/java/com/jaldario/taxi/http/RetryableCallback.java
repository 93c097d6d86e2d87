/*
 * Error handler for a given HttpClient that, when asked whether to retry, runs a synchronous
 * request tagged by getTag and receives that request's outcome as its own response handler. A
 * success resets the attempt counter to zero, which makes shouldRetry return true. An error
 * records its code, exception and body for later reading.
 */
package com.jaldario.taxi.http;

public abstract class RetryableCallback implements ErrorHandler, ResponseHandler {
    private HttpClient client;
    private boolean failed;
    private int code;
    private String responseData;
    private Exception exception;
    private volatile boolean executing;
    private volatile int attempts;


    public RetryableCallback(HttpClient client){
        this.client = client;
    }

    public abstract String getTag();

    @Override
    final public boolean shouldRetry(int code) {
        // A re-entrant call during the synchronous run returns false, so the nested request cannot
        // start another retry.
        if (executing) {
            return false;
        }
        executing = true;
        attempts ++;
        // Clears the previous run's outcome so the getters reflect only this attempt.
        failed = false;
        exception = null;
        responseData = null;
        // A successful synchronous run resets the attempt counter, which signals a retry
        client.getSync(getTag(), this);
        executing = false;
        return attempts == 0;
    }

    @Override
    public void onError(int code, Exception e, String reponseData) {
        failed = true;
        this.code = code;
        exception = e;
        this.responseData = reponseData;
    }

    @Override
    public void onSuccess(String stringResponse) {
        attempts = 0;
    }

    public String getData(){
        return responseData;
    }

    public int getCode() {
        return code;
    }

    public Exception getException(){
        return exception;
    }

    public boolean isFailed() {
        return failed;
    }
}
