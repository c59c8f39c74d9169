/*
 * Keeps call state in the private "calls" preferences: the backend URL and, per call id, a
 * first-seen time and an end time, each written at most once.
 */
package calls

import android.content.Context
import expo.modules.callpush.IncomingCall

object CallStore {
    private fun prefs(context: Context) = context.getSharedPreferences("calls", Context.MODE_PRIVATE)

    fun saveBackendBaseUrl(context: Context, url: String) = prefs(context).edit().putString("backendBaseUrl", url).apply()

    /**
     * True only for a new id that has not ended; a repeated id or an ended call gives false.
     */
    fun saveIncomingCall(context: Context, call: IncomingCall, now: Long) =
        !prefs(context).contains("ended.${call.callId}") && putOnce(context, "call.${call.callId}", now)

    fun markCallEnded(context: Context, callId: String, endedAtMillis: Long?) =
        putOnce(context, "ended.$callId", endedAtMillis ?: System.currentTimeMillis())

    @Synchronized
    private fun putOnce(context: Context, key: String, value: Long) =
        prefs(context).run { !contains(key) && edit().putLong(key, value).commit() }
}
