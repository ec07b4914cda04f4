/*
 * Handles the completion of the review-info request. It launches the in-app review flow from the
 * gallery fragment's activity and registers a follow-up listener tied to the fragment on the
 * flow's task. As a listener event it does nothing.
 */
package analytics;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.zendania.android.ui.fragment.PhotoGalleryFragment;

public final class ReviewRequestListener implements ListenerSet.Event, OnCompleteListener {
    public final Object sender;
    public final Object receiver;

    @Override
    public final void onComplete(Task task) {
        PhotoGalleryFragment galleryFragment = (PhotoGalleryFragment) this.sender;
        ReviewManager reviewManager = (ReviewManager) this.receiver;
        int i = PhotoGalleryFragment.DEFAULT_MODE;
        galleryFragment.getClass();
        // A failed request does nothing. Exceptions while reading the result or launching the flow
        // are swallowed and not propagated.
        if (task.isSuccessful()) {
            try {
                ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
                Task<Void> flow = reviewManager.launchReviewFlow(galleryFragment.activity, reviewInfo);
                // A different class with the same simple name, hence the full package.
                app.ui.callbacks2.ReviewRequestListener flowListener = new app.ui.callbacks2.ReviewRequestListener(galleryFragment);
                // The completion listener for the flow is dispatched on the main thread.
                flow.addOnCompleteListener(flowListener);
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }

    /**
     * obj must be the gallery fragment and obj2 the ReviewManager that made the request.
     */
    public ReviewRequestListener(Object obj, Object obj2) {
        this.sender = obj;
        this.receiver = obj2;
    }
}
