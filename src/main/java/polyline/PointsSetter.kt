/*
 * Hands the points prop, a nullable untyped list, unchanged to the view's setPoints.
 */
package polyline

import expo.modules.gaodemap.overlays.PolylineView

internal object PointsSetter : (PolylineView, List<Any>?) -> Unit {
  override fun invoke(view: PolylineView, points: List<Any>?) {
    view.setPoints(points)
  }
}
