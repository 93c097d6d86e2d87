/*
 * Subscribes RxJava Singles on the Android main thread and sends every failure to a single
 * ExceptionWrapper callback. subscribeResult passes each value through toWrapper, so a
 * RootResponse whose success is false reaches the error callback instead of the result callback.
 * Thrown errors go through handleError, which maps host lookup, HTTP and other exceptions to
 * ExceptionWrapper.
 */
package com.jaldario.taxi.utils

import android.text.TextUtils
import com.jaldario.data.ExceptionWrapper
import com.jaldario.network.responses.RootResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Single
import org.json.JSONObject
import retrofit2.HttpException
import java.net.UnknownHostException

fun <T> Single<T>.subscribeResult(
    result: (T) -> Unit,
    error: (ExceptionWrapper) -> Unit
): Disposable {
    return this.observeOnMain().subscribe(
        { o: T -> invokeResult(result, error, o) },
        { e: Throwable? -> handleError(error, e) })
}

fun <T> Single<T>.observeOnMain(): Single<T> {
    return this.observeOn(AndroidSchedulers.mainThread())
}

/**
 * The call form of source.subscribeResult(result, error): both callbacks run on the main thread.
 */
fun <T> observeOnMain(
    source: Single<T>,
    result: (T) -> Unit,
    error: (ExceptionWrapper) -> Unit
): Disposable = source.subscribeResult(result, error)

private fun <T> invokeResult(result: (T) -> Unit, onError: (ExceptionWrapper) -> Unit, o: T) {
    val e = o.toWrapper()
    if (e == null) result(o) else onError(e)
}

private fun handleError(onError: (ExceptionWrapper) -> Unit, e: Throwable?) {
    var delivered = false
    try {
        val error: ExceptionWrapper
        if (e is UnknownHostException) {
            // A failed host lookup becomes a wrapper with a NETWORK prefix and code 998.
            error = ExceptionWrapper("NETWORK: " + e.message, 998)
            delivered = true
            onError(error)
            return
        } else if (e is HttpException) {
            val msg: String = try {
                val json = JSONObject(e.response()!!.errorBody()!!.string())
                // Only non-empty parts are joined, so the body {"message":"Bad token","code":12}
                // with HTTP message Unauthorized gives "Bad token, 12, Unauthorized". A missing
                // code still adds "0", because optInt defaults to 0.
                TextUtils.join(", ", listOf(
                    json.optString("message"),
                    json.optInt("code").toString(),
                    e.message()
                ).filterNot { TextUtils.isEmpty(it) })
            } catch (ign: Exception) {
                // A null response or error body, or a body that is not valid JSON, falls back to
                // the plain HTTP message.
                e.message()
            }
            error = ExceptionWrapper(msg, e.code())
            delivered = true
            onError(error)
            return
        } else if (e is ExceptionWrapper) {
            error = e
            delivered = true
            onError(error)
            return
        } else {
            // A null e throws here before onError is called, so it ends in the generic fallback
            // below.
            error = e!!.message?.let { ExceptionWrapper(it) } ?: ExceptionWrapper()
            delivered = true
            onError(error)
            return
        }
    } catch (ign: Exception) {
        // If onError itself throws after it has been called, the exception is rethrown instead of
        // calling onError a second time.
        if (delivered) throw ign
    }
    // Reached only when a branch above threw before onError was called, so onError runs once.
    onError(ExceptionWrapper())
}

// A RootResponse that reports success == false becomes an error; anything else passes through.
private fun Any?.toWrapper(): ExceptionWrapper? {
    if (this is RootResponse<*>) {
        val wr = this
        if (wr.success == false) {
            // A null success does not count as failure, and a missing message or code defaults to
            // ErrorUnknown and 0.
            return ExceptionWrapper(wr.message ?: "ErrorUnknown", wr.code ?: 0)
        }
    }
    return null
}
