package com.lorsania.mendel.viewmodels.event

import androidx.lifecycle.Observer

/**
 * An [Observer] of [Event]s that calls [onEventUnhandledContent] only with content that has not
 * been handled yet.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {

    override fun onChanged(event: Event<T>?) {
        event?.getContentIfNotHandled()?.let(onEventUnhandledContent)
    }
}
