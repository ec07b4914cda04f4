/*
 * Builds a Fresco request for the photo's details url with the blur postprocessor attached,
 * fetches it at full level, and subscribes a PhotoBitmapDataSubscriber. The target is the image
 * load listener, and only its fragment is used.
 */
package runners;

import android.content.Context;
import android.net.Uri;

import app.ui.callbacks2.PhotoBitmapDataSubscriber;
import app.ui.callbacks2.PhotoImageLoadListener;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSources;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zendania.android.ui.fragment.PhotoFragment;

import imaging.ContentLockListener;

/**
 * Kind 1, posted once a photo page's image is set: fetches the blurred copy of the photo for the
 * scratch card's cover (PhotoBitmapDataSubscriber puts it on).
 */
public final class SelectorRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SelectorRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Any other kind returns without doing anything.
        if (kind != 1) {
            return;
        }
        PhotoFragment fragment = ((PhotoImageLoadListener) target).fragment;
        // By the time this runs, the page may have lost its view or have no photo. In either case
        // no request is made.
        if (!fragment.viewReady || fragment.photo == null) {
            return;
        }
        // The url is derived from the premium flag and the activity's display parameters, so it
        // follows the same choices as the page's other image loads.
        String url = fragment.photo.getDetailsUrl(fragment.isPremium, fragment.activity.imageDisplayParameters);
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        // With the postprocessor attached, the subscriber receives the blurred copy rather than
        // the plain photo.
        builder.setPostprocessor(new ContentLockListener(fragment.activity));
        ImageRequest request = builder.build();
        ImagePipeline imagePipeline = ImagePipelineFactory.getInstance().getImagePipeline();
        Context context = fragment.getContext();
        DataSource<CloseableReference<CloseableImage>> dataSource;
        // If starting the fetch throws, an already failed data source takes its place. The
        // subscriber then gets its failure callback, and one code path handles both outcomes.
        try {
            dataSource = imagePipeline.fetchDecodedImage(request, context, ImageRequest.RequestLevel.FULL_FETCH);
        } catch (Exception e) {
            dataSource = DataSources.immediateFailedDataSource(e);
        }
        // The immediate UI-thread executor makes the subscriber's callbacks run on the main
        // thread, where the fragment's views may be changed.
        dataSource.subscribe(new PhotoBitmapDataSubscriber(fragment, dataSource), UiThreadImmediateExecutorService.getInstance());
    }
}
