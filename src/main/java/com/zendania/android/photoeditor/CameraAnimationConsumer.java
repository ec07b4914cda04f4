/*
 * Adapts a Consumer callback to CameraFragment: each accepted value is cast to LottieAnimationView
 * and passed, with the fragment held since construction, to observeCaptureStatus.
 */
package com.zendania.android.photoeditor;

import com.airbnb.lottie.LottieAnimationView;

import androidx.core.util.Consumer;

public final class CameraAnimationConsumer implements Consumer {

    public final CameraFragment fragment;

    public CameraAnimationConsumer(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }

    @Override
    public final void accept(Object obj) {
        CameraFragment.observeCaptureStatus(this.fragment, (LottieAnimationView) obj);
    }
}
