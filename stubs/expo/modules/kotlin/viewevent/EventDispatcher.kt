// Stand-in for expo-modules-core's EventDispatcher.
package expo.modules.kotlin.viewevent

import expo.modules.kotlin.views.ExpoView
import kotlin.reflect.KProperty

class EventDispatcher {
    /**
     * Records the event rather than dispatching it to JavaScript.
     */
    operator fun getValue(view: ExpoView, property: KProperty<*>): (Map<String, Any?>) -> Unit =
        { view.appContext.sentEvents += property.name to it }
}
