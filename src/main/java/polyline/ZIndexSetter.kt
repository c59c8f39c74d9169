/*
 * Forwards the zIndex prop, received as a Float, unchanged to setZIndex.
 */
package polyline

import expo.modules.gaodemap.overlays.PolylineView

internal object ZIndexSetter : (PolylineView, Float) -> Unit {
  override fun invoke(view: PolylineView, zIndex: Float) {
    view.setZIndex(zIndex)
  }
}
