/*
 * Call fields as they arrive, with timestamps still as text; unset fields stay empty, false or
 * null.
 */
package expo.modules.callpush

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

class IncomingCallOptions : Record {
    @Field var callId = ""
    @Field var hasVideo = false
    @Field var isGroup = false
    @Field var callerName = ""
    @Field var expiresAt = ""
    @Field var createdAt: String? = null
}
