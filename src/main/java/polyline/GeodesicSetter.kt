/*
 * Forwards the geodesic prop's Boolean unchanged to the polyline view's setGeodesic method.
 */
package polyline

import expo.modules.gaodemap.overlays.PolylineView

internal object GeodesicSetter : (PolylineView, Boolean) -> Unit {
  override fun invoke(view: PolylineView, geodesic: Boolean) {
    view.setGeodesic(geodesic)
  }
}
