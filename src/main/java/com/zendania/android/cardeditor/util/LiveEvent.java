package com.zendania.android.cardeditor.util;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import op.a_2;
import op.b_2;
import op.c_2;

/**
 * Keeps an observer registered on the emitter only while the lifecycle owner is at least STARTED.
 * Every lifecycle callback re-evaluates this.
 */
public class LiveEvent<T> implements DefaultLifecycleObserver {
    public final LifecycleOwner lifecycleOwner;
    public final c_2<T> emitter;
    public final c_2.a_2<T> observer;
    public boolean active;
    public b_2 observerHandle;

    public LiveEvent(a_2 emitter, @NonNull LifecycleOwner lifecycleOwner, @NonNull c_2.a_2 observer) {
        this.emitter = emitter;
        this.lifecycleOwner = lifecycleOwner;
        this.observer = observer;
        // Every state except DESTROYED passes this check, so an already destroyed owner is never
        // observed.
        if (lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)) {
            lifecycleOwner.getLifecycle()
                    .addObserver(this);
        }
    }

    public final void setActive(boolean active) {
        // Repeated callbacks in the same state neither re-register nor detach.
        if (active == this.active) {
            return;
        }
        this.active = active;
        if (active) {
            // Clears any leftover handle before registering again.
            detachObserver();
            a_2 threadEmitter = (a_2) emitter;
            // Registration must happen on the thread id recorded in the emitter.
            if (threadEmitter.a != Thread.currentThread().getId()) {
                throw new IllegalStateException("You should register observers only on the thread where the emitter was created");
            }
            if (observer == null) {
                throw new IllegalArgumentException("Observer should not be null!");
            }
            threadEmitter.d.add(observer);
            // The first observer attaches the pending-event receiver
            if (threadEmitter.d.size() == 1) {
                np.a_2 commandQueue = threadEmitter.b;
                np.a_2.a_3 receiver = threadEmitter.c;
                commandQueue.c();
                commandQueue.d = receiver;
                if (receiver != null) {
                    commandQueue.a(receiver);
                }
            }
            observerHandle = new b_2(threadEmitter, observer);
        } else {
            detachObserver();
        }
    }

    public final boolean isStarted() {
        return lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    public final void detachObserver() {
        b_2 handle = observerHandle;
        if (handle != null) {
            // Detaching must happen on the emitter's thread. A handle already marked stopped
            // throws.
            if (handle.c.a != Thread.currentThread().getId()) {
                throw new IllegalStateException("You should unregister observers only on the thread where the emitter was created");
            }
            if (handle.a) {
                throw new IllegalStateException("This observer has already stopped listening!");
            }
            handle.a = true;
            handle.c.d.remove(handle.b);
            // The last observer detaches the receiver
            if (handle.c.d.size() == 0) {
                np.a_2 commandQueue = handle.c.b;
                commandQueue.c();
                commandQueue.d = null;
            }
            // Clearing the handle makes further detach calls no-ops.
            observerHandle = null;
        }
    }

    @Override
    public final void onCreate(@NonNull LifecycleOwner owner) {
        setActive(isStarted());
    }

    @Override
    public final void onDestroy(@NonNull LifecycleOwner owner) {
        // Detaches and stops listening to the lifecycle, so later state changes have no effect.
        detachObserver();
        lifecycleOwner.getLifecycle().removeObserver(this);
    }

    @Override
    public final void onPause(@NonNull LifecycleOwner owner) {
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
