/*
 * Keeps three process-wide streams of RegistrationEvent in a companion object, so all callers
 * share the same subjects. Each post method pushes into one stream, and Poster wraps the event
 * stream for Java callers.
 */
package events

import app.events.RegistrationEvent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.BehaviorSubject

class EventBus {
    companion object {
        /**
         * Only current subscribers get these events, so an event posted before subscribing is
         * lost.
         */
        val observerEvent = PublishSubject.create<RegistrationEvent>()
        /**
         * State and birthday streams replay their latest event to each new subscriber.
         */
        val observerState = BehaviorSubject.create<RegistrationEvent>()
        val observerBirthday = BehaviorSubject.create<RegistrationEvent>()

        fun postState(event: RegistrationEvent) { return observerState.onNext(event) }
        fun postEvent(event: RegistrationEvent) { return observerEvent.onNext(event) }
        fun postBirthday(event: RegistrationEvent) { return observerBirthday.onNext(event) }

        /**
         * The handle Java callers use: post() goes to postEvent, observe() reads observerEvent.
         */
        @JvmField
        val poster = Poster()
    }

    class Poster {
        fun post(event: RegistrationEvent) = postEvent(event)

        fun observe(): Observable<RegistrationEvent> = observerEvent
    }
}
