/*
 * Forwards the strokeColor prop string, which may be null, unchanged to setStrokeColor.
 */
package polyline

import expo.modules.gaodemap.overlays.PolylineView

internal object StrokeColorSetter : (PolylineView, String?) -> Unit {
  override fun invoke(view: PolylineView, color: String?) {
    view.setStrokeColor(color)
  }
}
