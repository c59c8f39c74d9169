/*
 * Holds one call's details with times as epoch milliseconds; parseTimestamp reads ISO-8601 instant
 * text and gives null when it does not parse.
 */
package expo.modules.callpush

import java.time.Instant

class IncomingCall(
    val callId: String,
    val hasVideo: Boolean,
    val isGroup: Boolean,
    val callerName: String,
    val callerAvatarUrl: String?,
    val expiresAtMillis: Long,
    val createdAtMillis: Long?,
    val endedAtMillis: Long?,
) {
    fun isExpired(now: Long) = now >= expiresAtMillis

    companion object {
        fun parseTimestamp(value: String) = runCatching { Instant.parse(value).toEpochMilli() }.getOrNull()
    }
}
