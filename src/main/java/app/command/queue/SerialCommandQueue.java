package app.command.queue;

import java.util.concurrent.ConcurrentLinkedQueue;

import app.state.StateStream;

/** A command queue which deals with command receiver changes in a serial manner. */
public final class SerialCommandQueue<T> {

    public interface Receiver<T> {
    }

    public final long threadId;

    public final ConcurrentLinkedQueue<T> queue;

    public SerialCommandQueue.Receiver<T> consumer;

    public int unused;

    public boolean draining;

    public T value;

    public SerialCommandQueue() {
        super();
        // Records the creating thread; checkThread rejects calls from any other thread.
        threadId = Thread.currentThread().getId();
        queue = new ConcurrentLinkedQueue<>();
        unused = -1;
        draining = false;
    }

    /**
     * Delivers commands one at a time, only while the given receiver is still the current
     * consumer.
     */
    public final void drain(final Receiver<T> receiver) {
        while (consumer != null && !draining && !queue.isEmpty() && consumer == receiver) {
            final T value = queue.poll();
            // While the flag is set, a nested drain emits nothing, so commands keep their queue
            // order.
            draining = true;
            emit(receiver, value);
            draining = false;
        }
        // Recurses until the consumer stops changing. A null consumer takes no commands.
        final Receiver<T> consumer = this.consumer;
        if (consumer != receiver) {
            // the current receiver changed meanwhile, let it take the remaining commands
            drain(consumer);
        }
    }

    public final void emit(final SerialCommandQueue.Receiver<T> receiver, final T value) {
        if (this.value != null) {
            value.equals(this.value);
        }

        this.value = value;
        // Every receiver passed in must be a StateStream.Dispatcher; any other type fails on this
        // cast.
        final StateStream<T>.Dispatcher dispatcherReceiver = (StateStream<T>.Dispatcher) receiver;
        // Walks the list from its last index down. A listener that removes itself during the call
        // does not shift those still waiting.
        int size = dispatcherReceiver.stream().listeners.size();
        while (--size >= 0) {
            dispatcherReceiver.stream().listeners.get(size).onEvent(value);
        }
    }

    public final void checkThread() {
        if (threadId != Thread.currentThread().getId()) {
            throw new IllegalStateException("A command queue can only be accessed on the thread where it was created.");
        }
    }
}
