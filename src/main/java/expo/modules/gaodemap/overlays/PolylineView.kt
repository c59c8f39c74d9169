/*
 * Draws one AMap polyline from its props: each setter edits one shared PolylineOptions,
 * re-simplifies the points and pushes the options to the drawn line. The line is added once the
 * view attaches under a MapView and removed on detach, and the click listener fires
 * onPolylinePress only for this view's own line.
 */
package expo.modules.gaodemap.overlays

import android.content.Context
import android.graphics.Color
import com.amap.api.maps.MapView
import com.amap.api.maps.model.*
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.viewevent.EventDispatcher
import expo.modules.kotlin.views.ExpoView

class PolylineView(context: Context, appContext: AppContext) : ExpoView(context, appContext) {
  private val onPolylinePress by EventDispatcher()
  private val options = PolylineOptions()
  private var points = listOf<LatLng>()
  private var tolerance = 0.0
  private var polyline: Polyline? = null

  fun setPoints(points: List<Any>?) {
    // Entries that are not maps, or that lack Double latitude and longitude, are dropped; null
    // clears the list.
    this.points = points.orEmpty().filterIsInstance<Map<*, *>>().mapNotNull {
      val latitude = it["latitude"] as? Double
      val longitude = it["longitude"] as? Double
      if (latitude != null && longitude != null) LatLng(latitude, longitude) else null
    }
    update {}
  }

  fun setStrokeWidth(width: Float) = update { width(width) }

  /**
   * A null color gives black.
   */
  fun setStrokeColor(color: String?) = update { color(color?.let(Color::parseColor) ?: Color.BLACK) }

  fun setTexture(texture: String?) = update { customTexture = texture?.let(BitmapDescriptorFactory::fromPath) }

  fun setDotted(dotted: Boolean) = update { isDottedLine = dotted }

  fun setGeodesic(geodesic: Boolean) = update { geodesic(geodesic) }

  fun setZIndex(zIndex: Float) = update { zIndex(zIndex) }

  fun setGradient(gradient: Boolean) = update { useGradient(gradient) }

  fun setSimplificationTolerance(tolerance: Double) {
    this.tolerance = tolerance
    update {}
  }

  // Drops points within the tolerance of the last one kept; the ends stay.
  private fun update(change: PolylineOptions.() -> Unit) {
    options.change()
    // Example: latitudes 0, 0.0005 and 0.01 with tolerance 0.001 keep 0 and 0.01, because 0.0005
    // lies closer than 0.001 to 0. A tolerance of 0 keeps every point.
    val kept = points.take(1).toMutableList()
    for (point in points.drop(1)) {
      // The distance is planar and measured in degrees, not metres.
      val distance = Math.hypot(point.latitude - kept.last().latitude, point.longitude - kept.last().longitude)
      if (distance >= tolerance || point === points.last()) kept += point
    }
    options.points = kept
    // Before attach there is no line yet; addPolyline later reads these same options.
    polyline?.options = options
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Only a direct MapView parent has a map; under any other parent nothing is drawn.
    val map = (parent as? MapView)?.map ?: return
    polyline = map.addPolyline(options)
    map.addOnPolylineClickListener { if (it == polyline) onPolylinePress(mapOf()) }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    polyline?.remove()
    polyline = null
  }
}
