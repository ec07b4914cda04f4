package analytics;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.zendania.android.ui.fragment.PhotoGalleryFragment;

import playtasks.CompleteListenerEntry;
import playtasks.MainThreadExecutor;
import playtasks.OnCompleteListener;
import playtasks.PlayTask;
import playtasks.TaskExecutors;
import review.ReviewFlowListener;
import util.ListenerSet;

/**
 * sender must be a PhotoGalleryFragment and receiver a ReviewManager, or the casts in onComplete
 * fail.
 */
public final class ReviewRequestListener implements ListenerSet.Event, OnCompleteListener {
    public final Object sender;
    public final Object receiver;

    @Override
    public final void onComplete(PlayTask task) {
        PhotoGalleryFragment galleryFragment = (PhotoGalleryFragment) this.sender;
        ReviewManager reviewManager = (ReviewManager) this.receiver;
        int i = PhotoGalleryFragment.DEFAULT_MODE;
        galleryFragment.getClass();
        // A failed review-info request is ignored, and no flow is launched.
        if (task.isSuccessful()) {
            // Any exception from getResult or from launching the flow is swallowed, so the gallery
            // goes on unaffected.
            try {
                ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
                PlayTask flow = reviewManager.launchReviewFlow(galleryFragment.activity, reviewInfo);
                ReviewFlowListener flowListener = new ReviewFlowListener(galleryFragment);
                // The completion listener for the flow is dispatched on the main-thread executor.
                MainThreadExecutor executor = TaskExecutors.MAIN_THREAD;
                flow.listenerQueue.add(new CompleteListenerEntry(executor, flowListener));
                flow.notifyListeners();
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }

    public ReviewRequestListener(Object obj, Object obj2) {
        this.sender = obj;
        this.receiver = obj2;
    }
}
