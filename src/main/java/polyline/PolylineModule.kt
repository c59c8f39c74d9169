/*
 * Exposes PolylineView to JavaScript as an Expo module, where each Prop entry pairs a prop name
 * with a setter object. That setter's parameter type decides what type the incoming value is
 * converted to before it reaches the view.
 */
package polyline

import expo.modules.gaodemap.overlays.PolylineView
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

// Registers the native polyline overlay view together with its props.
class PolylineModule : Module() {

  override fun definition() = ModuleDefinition {
    Name("PolylineView")

    View(PolylineView::class) {
      // Declares the event name the view can send to JavaScript.
      Events("onPolylinePress")

      Prop("points", PointsSetter)

      Prop("strokeWidth", StrokeWidthSetter)

      Prop("strokeColor", StrokeColorSetter)

      Prop("texture", TextureSetter)

      Prop("dotted", DottedSetter)

      Prop("geodesic", GeodesicSetter)

      Prop("zIndex", ZIndexSetter)

      Prop("gradient", GradientSetter)

      Prop("simplificationTolerance", SimplificationToleranceSetter)
    }
  }
}
