/*
 * Queues call events and calls the one optional listener after each post; drainEvents returns the
 * queued events and empties the queue, all under the object's lock.
 */
package calls

object CallEventBus {
    private val events = mutableListOf<Map<String, String>>()
    private var listener: (() -> Unit)? = null

    @Synchronized
    fun setListener(listener: (() -> Unit)?) {
        this.listener = listener
    }

    @Synchronized
    fun post(event: Map<String, String>) {
        events += event
        listener?.invoke()
    }

    @Synchronized
    fun drainEvents() = events.toList().also { events.clear() }
}
