/*
 * Forwards the dotted prop's Boolean unchanged to the view's setDotted.
 */
package polyline

import expo.modules.gaodemap.overlays.PolylineView

internal object DottedSetter : (PolylineView, Boolean) -> Unit {
  override fun invoke(view: PolylineView, dotted: Boolean) {
    view.setDotted(dotted)
  }
}
