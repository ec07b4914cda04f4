package com.zendania.android.photoeditor.process;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import components.DependencyContainer;
import components.InstanceFactory;
import components.LazyValue;

import executors.SharedExecutor;

import java.util.concurrent.ScheduledExecutorService;

import util.CameraControllerSupplier;

public final class ExecutorModuleProvider implements CameraControllerSupplier, InstanceFactory {

    @Override
    public Object get() {
        return Gradient.getWhiteFadeRadial();
    }

    @Override
    public Object create(DependencyContainer container) {
        LazyValue<ScheduledExecutorService> lazyExecutor = ExecutorsRegistrar.a;
        return SharedExecutor.INSTANCE;
    }
}
