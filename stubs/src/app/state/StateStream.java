/*
 * Stand-in for the EventEmitter of the event-emitter library (com.zhuinden:event-emitter, not served
 * by Maven Central), under the package name the app uses. Called members only: it emits events to
 * its listeners on the thread it was made on, and keeps events emitted while nobody listens in its
 * command queue (app.command.queue.SerialCommandQueue) until a listener comes.
 */
package app.state;

import java.util.ArrayList;
import java.util.List;

import app.command.queue.SerialCommandQueue;
import app.eventsource.EventSource;

public final class StateStream<T> implements EventSource<T> {

    public final long threadId;
    public final SerialCommandQueue<T> queue;
    /** The queue's receiver while anybody listens: hands each event to all listeners. */
    public final Dispatcher receiver;
    public final List<EventSource.Listener<T>> listeners = new ArrayList<>();

    public StateStream() {
        threadId = Thread.currentThread().getId();
        queue = new SerialCommandQueue<>();
        receiver = new Dispatcher();
    }

    public void emit(T event) {
        queue.checkThread();
        queue.queue.add(event);
        queue.drain(queue.consumer);
    }

    public final class Dispatcher implements SerialCommandQueue.Receiver<T> {
        public StateStream<T> stream() {
            return StateStream.this;
        }
    }

    /** One listener's registration; stopped once it was removed. */
    public static final class Subscription<T> {
        public final StateStream<T> stream;
        public final EventSource.Listener<T> listener;
        public boolean stopped;

        public Subscription(StateStream<T> stream, EventSource.Listener<T> listener) {
            this.stream = stream;
            this.listener = listener;
        }
    }
}
