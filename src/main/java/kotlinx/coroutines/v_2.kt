package kotlinx.coroutines

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.yieldUndispatched

public suspend fun qfzjddwuyn(): Unit = suspendCoroutineUninterceptedOrReturn { uCont ->
    val context = uCont.context
    // Throws if the coroutine's job is already cancelled or completed, so a cancelled caller never
    // resumes past this point.
    context.checkCompletion()
    // Without a dispatched continuation there is nothing to yield to, so it returns at once
    // without suspending.
    val cont = uCont.intercepted() as? DispatchedContinuation<Unit> ?: return@suspendCoroutineUninterceptedOrReturn Unit
    if (cont.dispatcher.isDispatchNeeded(context)) {
        cont.dispatchYield(context, Unit)
        COROUTINE_SUSPENDED
    } else {
        // The marker records whether the dispatch ended up running unconfined
        val marker = YieldContext()
        cont.dispatchYield(context + marker, Unit)
        if (marker.dispatcherWasUnconfined) {
            // When unconfined, suspension happens only if the event loop queued the continuation.
            if (cont.yieldUndispatched()) COROUTINE_SUSPENDED else Unit
        } else COROUTINE_SUSPENDED
    }
}
