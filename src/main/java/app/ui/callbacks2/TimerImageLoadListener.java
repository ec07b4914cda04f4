package app.ui.callbacks2;

import android.content.Context;
import android.graphics.drawable.Animatable;

import com.zendania.android.ui.fragment.TimerFragment;

import checks.Preconditions2;
import e9.g_2;
import e9.k_2;
import executors.UiExecutor;
import image.ImagePostprocessor;
import loading.ImageSetListener;
import requests.ImageFetchRequest;
import requests.RequestBuilder;

public final class TimerImageLoadListener extends ImageSetListener {
    public final TimerFragment fragment;

    public TimerImageLoadListener(TimerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onImageSet(String id, Object info, Animatable animatable) {

        // The scratch bitmap is fetched only while erases remain or the user is subscribed, and
        // only with the view ready.
        if ((fragment.eraseLimit > 0 || fragment.subscribed) && fragment.viewReady) {

            RequestBuilder builder = RequestBuilder.fromUri(fragment.imageUri);
            builder.postprocessor = new ImagePostprocessor(fragment.activity);
            ImageFetchRequest request = builder.build();

            k_2 pipelineFactory = k_2.t;
            Preconditions2.checkNotNull(pipelineFactory, "ImagePipelineFactory was not initialized!");
            g_2 imagePipeline = pipelineFactory.e();
            Context context = fragment.getContext();
            com.facebook.datasource.c_2 dataSource;
            try {
                // Whichever branch runs, a data source exists afterwards, so the subscriber below
                // is attached on both paths.
                dataSource = imagePipeline.a(imagePipeline.a.c(request),
                        request, ImageFetchRequest.Level.FULL_FETCH,
                        context, null, null);
            } catch (Exception e) {
                // fall back to an already failed data source
                dataSource = new com.facebook.datasource.i_2<>();
                dataSource.h(e, null);
            }

            // The subscriber closes the data source itself once it gets a bitmap or a failure;
            // callbacks are delivered through UiExecutor.INSTANCE.
            TimerBitmapDataSubscriber bitmapSubscriber = new TimerBitmapDataSubscriber(fragment, dataSource);
            dataSource.b(bitmapSubscriber, UiExecutor.INSTANCE);
        }
    }
}
