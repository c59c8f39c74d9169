/*
 * Exposes an Expo native module named CallPush that lets JavaScript store a backend URL, show and
 * end incoming-call notifications, and check or open full-screen intent settings. While JavaScript
 * observes, the event bus listener sends an empty onCallEventsAvailable signal, and JavaScript
 * then calls consumeEvents to pull the queued data. Incoming calls go through timestamp parsing
 * and an expiry check before CallStore saves them. The notifier runs only when the store call
 * returns true.
 */
package expo.modules.callpush

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import calls.CallEventBus
import calls.CallStore
import expo.modules.kotlin.exception.Exceptions
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

class CallPushModule : Module() {
    /**
     * Throws ReactContextLost when there is no React context.
     */
    private val context: Context
        get() = appContext.reactContext ?: throw Exceptions.ReactContextLost()

    override fun definition() =
        ModuleDefinition {
            Name("CallPush")

            Events("onCallEventsAvailable")
            OnStartObserving {
                CallEventBus.setListener {
                    // The event carries an empty Bundle, so it only signals that events are
                    // waiting.
                    sendEvent("onCallEventsAvailable", Bundle())
                }
            }
            OnStopObserving {
                // Clearing the listener stops the bus from calling sendEvent while nothing
                // observes.
                CallEventBus.setListener(null)
            }

            AsyncFunction("configure") { backendBaseUrl: String ->
                CallStore.saveBackendBaseUrl(context, backendBaseUrl)
            }

            AsyncFunction("consumeEvents") {
                CallEventBus.drainEvents()
            }

            AsyncFunction("getVoipToken") {
                // Resolves to null in every case.
                null
            }

            AsyncFunction("showIncomingCall") { options: IncomingCallOptions ->
                // Calls without a parseable expiry are ignored
                val expiresAtMillis = IncomingCall.parseTimestamp(options.expiresAt) ?: return@AsyncFunction
                // An unparseable createdAt becomes null rather than dropping the call.
                val incomingCall =
                    IncomingCall(
                        options.callId,
                        options.hasVideo,
                        options.isGroup,
                        options.callerName,
                        null,
                        expiresAtMillis,
                        options.createdAt?.let { IncomingCall.parseTimestamp(it) },
                        null,
                    )
                val now = System.currentTimeMillis()
                // A call whose expiry is already past at this moment is dropped without being
                // saved.
                if (incomingCall.isExpired(now)) return@AsyncFunction
                // A false result from the store suppresses the notification.
                if (CallStore.saveIncomingCall(context, incomingCall, now)) {
                    CallNotifier.notifyIncomingCall(context, incomingCall)
                }
            }

            AsyncFunction("endCall") { callId: String, reason: String, endedAt: String? ->
                val endedAtMillis = endedAt?.let { IncomingCall.parseTimestamp(it) }
                // A missing or unparseable endedAt reaches the store as null.
                if (CallStore.markCallEnded(context, callId, endedAtMillis)) {
                    CallNotifier.cancelCall(context, callId)
                    // The match is exact and case-sensitive, so any other reason string cancels
                    // cleanup.
                    if (reason != "answered") {
                        CallCleaner.cancelCleanup()
                    }
                }
            }

            Function("canUseFullScreenIntent") {
                // Declared with Function, so JavaScript gets the boolean synchronously.
                CallNotifier.canUseFullScreenIntent(context)
            }

            AsyncFunction("openFullScreenIntentSettings") {
                val intent =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        Intent(
                            Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT,
                            Uri.parse("package:${context.packageName}"),
                        )
                    } else {
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:${context.packageName}"),
                        )
                    }.apply {
                        // Without NEW_TASK, starting an activity from a non-Activity context
                        // throws.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                context.startActivity(intent)
            }
        }
}
