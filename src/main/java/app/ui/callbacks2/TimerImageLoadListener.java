/*
 * Once the timer screen's image has been displayed, fetches the same image again through the
 * Fresco pipeline with a ContentLockListener postprocessor. The decoded result goes to
 * TimerBitmapDataSubscriber, which makes it the scratch card's cover. The fetch runs only if the
 * user still has erases left or is subscribed, and only while the fragment's view is ready. The
 * subscriber closes the data source, so this listener keeps no reference to it.
 */
package app.ui.callbacks2;

import android.content.Context;
import android.graphics.drawable.Animatable;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.internal.Preconditions;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSources;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zendania.android.ui.fragment.TimerFragment;

import imaging.ContentLockListener;

public final class TimerImageLoadListener extends BaseControllerListener<Object> {
    public final TimerFragment fragment;

    public TimerImageLoadListener(TimerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFinalImageSet(String id, Object info, Animatable animatable) {

        // For example, eraseLimit 0 with no subscription skips the fetch and no scratch cover is
        // set, while eraseLimit 3 or an active subscription allows it.
        if ((fragment.eraseLimit > 0 || fragment.subscribed) && fragment.viewReady) {

            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(fragment.imageUri);
            // The postprocessor is applied to the decoded image before the result reaches the
            // subscriber.
            builder.setPostprocessor(new ContentLockListener(fragment.activity));
            ImageRequest request = builder.build();

            ImagePipelineFactory pipelineFactory = ImagePipelineFactory.getInstance();
            // If Fresco was never initialized, this throws a NullPointerException with this
            // message before any fetch is tried.
            Preconditions.checkNotNull(pipelineFactory, "ImagePipelineFactory was not initialized!");
            ImagePipeline imagePipeline = pipelineFactory.getImagePipeline();
            Context context = fragment.getContext();
            DataSource<CloseableReference<CloseableImage>> dataSource;
            try {
                // FULL_FETCH allows the pipeline to go to the network when the image is not
                // already cached.
                dataSource = imagePipeline.fetchDecodedImage(request,
                        context, ImageRequest.RequestLevel.FULL_FETCH);
            } catch (Exception e) {
                // fall back to an already failed data source
                dataSource = DataSources.immediateFailedDataSource(e);
            }

            // The subscriber closes the data source itself once it gets a bitmap or a failure;
            // callbacks are delivered on the UI thread.
            TimerBitmapDataSubscriber bitmapSubscriber = new TimerBitmapDataSubscriber(fragment, dataSource);
            dataSource.subscribe(bitmapSubscriber, UiThreadImmediateExecutorService.getInstance());
        }
    }
}
