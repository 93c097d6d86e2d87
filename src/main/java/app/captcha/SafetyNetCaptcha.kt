/*
 * Runs a reCAPTCHA check through the SafetyNet client and reports the result to the caller as a
 * token plus a status code. The request uses the key from string resources, and the success and
 * failure listeners are bound to the activity and hand off to two helpers that turn each outcome
 * into a callback call.
 */
@file:JvmName("SafetyNetCaptcha")

package app.captcha

import android.app.Activity

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.safetynet.SafetyNet
import com.google.android.gms.safetynet.SafetyNetApi
import com.jaldario.taptaxi.R

/**
 * Execute captcha flow using Google SafetyNet.
 */
fun verifyCaptcha(context: Activity, callback: (String?, Int) -> Unit) {
    SafetyNet.getClient(context).verifyWithRecaptcha(context.getString(R.string.captcha))
        .addOnSuccessListener(context) { response -> handleResponse(callback, response) }
        .addOnFailureListener(context) { e -> handleError(callback, e) }
}

private fun handleResponse(callback: (String?, Int) -> Unit, response: SafetyNetApi.RecaptchaTokenResponse) {
    // Indicates communication with reCAPTCHA service was successful.
    val userResponseToken = response.tokenResult
    // An empty or missing token counts as failure (null, -1), so only code 0 carries a token.
    if (userResponseToken.isNullOrEmpty()) {
        callback(null, -1)
    } else {
        callback(userResponseToken, 0)
    }
}

private fun handleError(callback: (String?, Int) -> Unit, e: Exception) {
    // An ApiException passes its own status code through, and any other exception reports -2.
    if (e is ApiException) {
        callback(null, e.statusCode)
    } else {
        callback(null, -2)
    }
}
