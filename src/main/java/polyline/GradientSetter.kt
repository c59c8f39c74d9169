/*
 * Forwards the gradient prop's Boolean unchanged to the polyline view's setGradient method.
 */
package polyline

import expo.modules.gaodemap.overlays.PolylineView

internal object GradientSetter : (PolylineView, Boolean) -> Unit {
  override fun invoke(view: PolylineView, gradient: Boolean) {
    view.setGradient(gradient)
  }
}
