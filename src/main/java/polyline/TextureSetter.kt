/*
 * Forwards the texture prop string, which may be null, unchanged to setTexture.
 */
package polyline

import expo.modules.gaodemap.overlays.PolylineView

internal object TextureSetter : (PolylineView, String?) -> Unit {
  override fun invoke(view: PolylineView, texture: String?) {
    view.setTexture(texture)
  }
}
