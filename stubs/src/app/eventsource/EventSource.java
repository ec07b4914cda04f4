/*
 * Stand-in for the event source interface of the event-emitter library (com.zhuinden:event-emitter,
 * not served by Maven Central), under the package name the app uses. Called members only.
 */
package app.eventsource;

/**
 * Something that emits events to listeners; see app.state.StateStream.
 */
public interface EventSource<T> {

    interface Listener<T> {
        void onEvent(T event);
    }
}
