package com.lorsania.mendel.viewmodels.event

/**
 * Wraps a LiveData value so that its content is handed out once, even when the value is observed
 * again (a new observer, or a recreated view).
 */
open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    /** Returns the content and marks it handled, or null when it has been handed out before. */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }
}
