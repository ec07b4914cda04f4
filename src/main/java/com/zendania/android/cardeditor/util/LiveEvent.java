/*
 * Ties one listener's subscription to a StateStream to an Android lifecycle. The listener is added
 * to the stream while the owner is at least STARTED, removed otherwise, and everything is torn
 * down on destroy. Each lifecycle callback calls setActive(isStarted()), which subscribes or
 * unsubscribes only when the flag flips, and detachObserver undoes a subscription through the
 * stored handle. The stream's queue gets its receiver when the first listener joins and loses it
 * when the last one leaves, and every call must run on the thread that created the stream.
 */
package com.zendania.android.cardeditor.util;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.command.queue.SerialCommandQueue;
import app.eventsource.EventSource;
import app.state.StateStream;

public class LiveEvent<T> implements DefaultLifecycleObserver {
    public final LifecycleOwner lifecycleOwner;
    public final EventSource<T> emitter;
    public final EventSource.Listener<T> observer;
    /**
     * True while the listener is subscribed; setActive returns early when asked for the state it
     * already holds, so repeated callbacks never subscribe twice.
     */
    public boolean active;
    /**
     * Handle for the current subscription, or null when not subscribed; detachObserver uses it to
     * remove the listener.
     */
    public StateStream.Subscription<T> observerHandle;

    public LiveEvent(StateStream<T> emitter, @NonNull LifecycleOwner lifecycleOwner, @NonNull EventSource.Listener<T> observer) {
        this.emitter = emitter;
        this.lifecycleOwner = lifecycleOwner;
        this.observer = observer;
        // An owner that is already DESTROYED is not observed. Once added, the lifecycle replays
        // events up to its current state, which triggers activation.
        if (lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)) {
            lifecycleOwner.getLifecycle()
                    .addObserver(this);
        }
    }

    public final void setActive(boolean active) {
        if (active == this.active) {
            return;
        }
        this.active = active;
        if (active) {
            // Drops any handle still held before subscribing anew.
            detachObserver();
            // The constructor accepts only a StateStream, so this cast holds.
            StateStream<T> threadEmitter = (StateStream<T>) emitter;
            if (threadEmitter.threadId != Thread.currentThread().getId()) {
                throw new IllegalStateException("You should register observers only on the thread where the emitter was created");
            }
            if (observer == null) {
                throw new IllegalArgumentException("Observer should not be null!");
            }
            threadEmitter.listeners.add(observer);
            // The first observer attaches the pending-event receiver
            if (threadEmitter.listeners.size() == 1) {
                SerialCommandQueue<T> commandQueue = threadEmitter.queue;
                SerialCommandQueue.Receiver<T> receiver = threadEmitter.receiver;
                commandQueue.checkThread();
                commandQueue.consumer = receiver;
                if (receiver != null) {
                    commandQueue.drain(receiver);
                }
            }
            observerHandle = new StateStream.Subscription<>(threadEmitter, observer);
        } else {
            detachObserver();
        }
    }

    public final boolean isStarted() {
        return lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    public final void detachObserver() {
        StateStream.Subscription<T> handle = observerHandle;
        if (handle != null) {
            if (handle.stream.threadId != Thread.currentThread().getId()) {
                throw new IllegalStateException("You should unregister observers only on the thread where the emitter was created");
            }
            // A handle can be stopped once; stopping it again throws.
            if (handle.stopped) {
                throw new IllegalStateException("This observer has already stopped listening!");
            }
            handle.stopped = true;
            handle.stream.listeners.remove(handle.listener);
            // The last observer detaches the receiver
            if (handle.stream.listeners.size() == 0) {
                SerialCommandQueue<T> commandQueue = handle.stream.queue;
                commandQueue.checkThread();
                commandQueue.consumer = null;
            }
            observerHandle = null;
        }
    }

    @Override
    public final void onCreate(@NonNull LifecycleOwner owner) {
        setActive(isStarted());
    }

    @Override
    public final void onDestroy(@NonNull LifecycleOwner owner) {
        detachObserver();
        // Unregisters from the lifecycle after unsubscribing, so no further callbacks reach this
        // object.
        lifecycleOwner.getLifecycle().removeObserver(this);
    }

    @Override
    public final void onPause(@NonNull LifecycleOwner owner) {
        // After a pause the owner is still at least STARTED, so the subscription stays; only
        // onStop drops it.
        setActive(isStarted());
    }

    @Override
    public final void onResume(@NonNull LifecycleOwner owner) {
        setActive(isStarted());
    }

    @Override
    public final void onStart(@NonNull LifecycleOwner owner) {
        setActive(isStarted());
    }

    @Override
    public final void onStop(@NonNull LifecycleOwner owner) {
        setActive(isStarted());
    }
}
