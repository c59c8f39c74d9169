package polyline

import expo.modules.gaodemap.overlays.PolylineView

/**
 * Forwards the simplificationTolerance prop's Double unchanged to the view's
 * setSimplificationTolerance method.
 */
internal object SimplificationToleranceSetter : (PolylineView, Double) -> Unit {
  override fun invoke(view: PolylineView, tolerance: Double) {
    view.setSimplificationTolerance(tolerance)
  }
}
