/*
 * At a call's expiry, on the main looper, marks the call ended unless it already is, then removes
 * its notification and posts a missed event.
 */
package expo.modules.callpush

import android.content.Context
import android.os.Handler
import android.os.Looper
import calls.CallEventBus
import calls.CallStore

object CallCleaner {
    private val handler = Handler(Looper.getMainLooper())

    fun scheduleCleanup(context: Context, call: IncomingCall) {
        // Handler treats the negative delay from a past expiry as zero.
        handler.postDelayed({
            if (CallStore.markCallEnded(context, call.callId, call.expiresAtMillis)) {
                CallNotifier.cancelCall(context, call.callId)
                CallEventBus.post(mapOf("type" to "missed", "callId" to call.callId))
            }
        }, call.expiresAtMillis - System.currentTimeMillis())
    }

    /**
     * Clears every pending runnable on this handler, including other calls' cleanups.
     */
    fun cancelCleanup() = handler.removeCallbacksAndMessages(null)
}
