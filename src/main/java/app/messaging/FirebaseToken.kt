/*
 * Fetches the Firebase Messaging token asynchronously, and calls the callback only when the task
 * succeeds with a non-null token.
 */
package app.messaging

import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging

private fun handleTokenTask(result: (String) -> Unit, fb: Task<*>) {
    if (fb.isSuccessful)
        (fb.result as String?)?.let(result)
}

fun getToken(result: (String) -> Unit) {
    FirebaseMessaging
        .getInstance()
        .token
        .addOnCompleteListener { handleTokenTask(result, it) }
}
