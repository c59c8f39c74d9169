/*
 * Forwards the strokeWidth prop, received as a Float, unchanged to the view's setStrokeWidth.
 */
package polyline

import expo.modules.gaodemap.overlays.PolylineView

internal object StrokeWidthSetter : (PolylineView, Float) -> Unit {
  override fun invoke(view: PolylineView, width: Float) {
    view.setStrokeWidth(width)
  }
}
