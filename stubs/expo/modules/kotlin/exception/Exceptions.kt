// Stand-in for expo-modules-core's Exceptions.
package expo.modules.kotlin.exception

class Exceptions {
    class ReactContextLost : IllegalStateException()
}
