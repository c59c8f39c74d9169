/*
 * Posts an incoming call as a high-importance notification tagged with the call id, with a
 * full-screen intent when the app has a launch activity, then schedules its expiry cleanup.
 */
package expo.modules.callpush

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build

object CallNotifier {
    private fun manager(context: Context) = context.getSystemService(NotificationManager::class.java)!!

    fun notifyIncomingCall(context: Context, call: IncomingCall) {
        // Creating a channel that already exists is allowed, so this runs on every call.
        manager(context).createNotificationChannel(NotificationChannel("calls", "Calls", NotificationManager.IMPORTANCE_HIGH))
        val builder = Notification.Builder(context, "calls")
            .setSmallIcon(android.R.drawable.sym_call_incoming)
            .setContentTitle(call.callerName)
            .setCategory(Notification.CATEGORY_CALL)
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
            builder.setFullScreenIntent(PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE), true)
        }
        // Tag callId with id 0 is the key that cancelCall uses, and a repeated post replaces the
        // shown notification.
        manager(context).notify(call.callId, 0, builder.build())
        CallCleaner.scheduleCleanup(context, call)
    }

    fun cancelCall(context: Context, callId: String) = manager(context).cancel(callId, 0)

    /**
     * Before Android 14 no check applies, so the result is true.
     */
    fun canUseFullScreenIntent(context: Context) =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE || manager(context).canUseFullScreenIntent()
}
