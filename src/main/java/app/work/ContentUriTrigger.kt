/*
 * Pairs a content URI with a descendants flag and compares instances by both fields.
 */
package app.work

import android.net.Uri

class ContentUriTrigger(
    val uri: Uri,
    val isForDescendants: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ContentUriTrigger
        if (uri != other.uri) return false
        return isForDescendants == other.isForDescendants
    }

    override fun hashCode(): Int {
        // Combines both fields as uri hash times 31 plus flag hash, so instances that are equal
        // hash alike.
        return uri.hashCode() * 31 + isForDescendants.hashCode()
    }
}
