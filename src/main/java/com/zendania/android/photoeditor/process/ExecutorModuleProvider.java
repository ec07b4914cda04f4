/*
 * Supplies Gradient.getWhiteFadeRadial() and, as an instance factory, hands out one shared
 * executor.
 */
package com.zendania.android.photoeditor.process;

import java.util.function.Supplier;
import com.google.firebase.concurrent.ExecutorsRegistrar;

import components.DependencyContainer;
import components.InstanceFactory;
import components.LazyValue;

import executors.SharedExecutor;

import java.util.concurrent.ScheduledExecutorService;


public final class ExecutorModuleProvider implements Supplier, InstanceFactory {

    @Override
    public Object get() {
        return Gradient.getWhiteFadeRadial();
    }

    /**
     * Ignores the container and returns SharedExecutor.INSTANCE every time, so all callers share
     * one executor.
     */
    @Override
    public Object create(DependencyContainer container) {
        LazyValue<ScheduledExecutorService> lazyExecutor = ExecutorsRegistrar.a;
        return SharedExecutor.INSTANCE;
    }
}
