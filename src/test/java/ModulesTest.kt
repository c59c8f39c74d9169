/*
 * Robolectric tests drive the call module through the functions its definition registers, checking
 * notifications, stored settings and queued events. They drive PolylineView through its props on a
 * StandInMapView.
 */
import android.app.*
import android.provider.Settings
import com.amap.api.maps.StandInMapView
import com.amap.api.maps.model.LatLng
import expo.modules.callpush.*
import expo.modules.gaodemap.overlays.PolylineView
import expo.modules.kotlin.AppContext
import java.time.Instant
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ModulesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val module = CallPushModule().apply { appContext.reactContext = app }
    private val host = module.definition()
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

    /**
     * Passes the arguments as one list; getValue throws for a name that was never registered.
     */
    private fun call(name: String, vararg args: Any?) = host.functions.getValue(name)(args.toList())

    /**
     * The default expiry is nine seconds ahead, so the call is still live.
     */
    private fun ring(id: String, expiry: String = "${Instant.now().plusSeconds(9)}") =
        call("showIncomingCall", IncomingCallOptions().apply { callId = id; callerName = id; expiresAt = expiry })

    @Test
    fun callRingsOnceAndEnds() {
        ring("a")
        // A repeated id must not add a second notification.
        ring("a")
        // "soon" is not a timestamp, so b must show nothing.
        ring("b", "soon")
        assertEquals("a", notifications.allNotifications.single().extras.getString(Notification.EXTRA_TITLE))
        call("endCall", "a", "declined", null)
        assertEquals(0, notifications.size())
    }

    @Test
    fun expiredCallIsMissed() {
        host.onStartObserving()
        ring("m")
        // Runs the delayed cleanup now instead of waiting nine seconds.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks()
        assertEquals(0, notifications.size())
        // Observing began first, so the expiry must send exactly one onCallEventsAvailable.
        assertEquals("onCallEventsAvailable", module.appContext.sentEvents.single().first)
        assertEquals(listOf(mapOf("type" to "missed", "callId" to "m")), call("consumeEvents"))
        // The first read drains the events, so the second read gets none.
        assertEquals(listOf<Any>(), call("consumeEvents"))
    }

    @Test
    fun settingsAreStoredAndOpened() {
        call("configure", "http://x")
        assertEquals("http://x", app.getSharedPreferences("calls", 0).getString("backendBaseUrl", ""))
        call("openFullScreenIntentSettings")
        assertEquals(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun polylineDrawsAndPresses() {
        val activity = Robolectric.setupActivity(Activity::class.java)
        val map = StandInMapView(activity).also(activity::setContentView)
        val props = polyline.PolylineModule().definition().props
        val (view, other) = List(2) { PolylineView(activity, AppContext()).also(map::addView) }
        // The trailing "x" is not a map and must be ignored.
        props.getValue("points")(view, listOf(0.0, 0.0005, 0.01).map { mapOf("latitude" to it, "longitude" to 0.0) } + "x")
        // At tolerance 0.001 the middle point, 0.0005 from the first, drops out.
        props.getValue("simplificationTolerance")(view, 0.001)
        // Index 0 is view's line, because it was added first.
        val line = map.polylines[0]
        assertEquals(listOf(LatLng(0.0, 0.0), LatLng(0.01, 0.0)), line.points)
        map.tap(line)
        assertEquals(listOf("onPolylinePress" to mapOf<String, Any>()), view.appContext.sentEvents)
        // other shares the map's click listeners yet gets no press.
        assertEquals(listOf<Any>(), other.appContext.sentEvents)
        map.removeView(view)
        // Detaching view removes polyline0, leaving only other's line.
        assertEquals(listOf("polyline1"), map.polylines.map { it.id })
    }
}
