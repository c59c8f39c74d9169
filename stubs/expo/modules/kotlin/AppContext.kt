// Stand-in for expo-modules-core's AppContext.
package expo.modules.kotlin

import android.content.Context

class AppContext(var reactContext: Context? = null) {
    val sentEvents = mutableListOf<Pair<String, Any?>>()
}
