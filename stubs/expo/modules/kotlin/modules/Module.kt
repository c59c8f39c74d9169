// Stand-in for expo-modules-core's Module and its definition DSL.
package expo.modules.kotlin.modules

import android.view.View
import expo.modules.kotlin.AppContext
import kotlin.reflect.KClass

abstract class Module {
    val appContext = AppContext()

    /**
     * Only records the event, whereas expo-modules-core's sendEvent delivers it to JavaScript.
     */
    fun sendEvent(name: String, body: Any?) {
        appContext.sentEvents += name to body
    }

    abstract fun definition(): ModuleDefinitionBuilder
}

fun ModuleDefinition(block: ModuleDefinitionBuilder.() -> Unit) = ModuleDefinitionBuilder().apply(block)

class ModuleDefinitionBuilder {
    val functions = mutableMapOf<String, (List<Any?>) -> Any?>()
    val props = mutableMapOf<String, (View, Any?) -> Unit>()
    var onStartObserving = {}

    // Name, Events and OnStopObserving ignore their arguments here, unlike expo-modules-core,
    // which records them in the definition.
    fun Name(name: String) {}

    fun Events(vararg names: String) {}

    fun OnStartObserving(body: () -> Unit) { onStartObserving = body }

    fun OnStopObserving(body: () -> Unit) {}

    fun Function(name: String, body: () -> Any?) { functions[name] = { body() } }

    fun AsyncFunction(name: String, body: () -> Any?) = Function(name, body)

    fun <P, R> AsyncFunction(name: String, body: (P) -> R) { functions[name] = { body(it[0] as P) } }

    fun <A, B, C, R> AsyncFunction(name: String, body: (A, B, C) -> R) {
        functions[name] = { body(it[0] as A, it[1] as B, it[2] as C) }
    }

    fun View(type: KClass<*>, block: ModuleDefinitionBuilder.() -> Unit) = block()

    fun <T : View, P> Prop(name: String, setter: (T, P) -> Unit) {
        props[name] = { view, value -> setter(view as T, value as P) }
    }
}
