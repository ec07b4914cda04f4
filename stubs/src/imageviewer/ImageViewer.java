/*
 * Stand-in for the full-screen image viewer library the app's pages use (a Fresco image viewer, not
 * served by Maven): a small working replacement, called members only. A pager of Fresco drawees in
 * a black dialog with the caller's overlay; pinch zoom and swipe-to-dismiss when allowed.
 */
package imageviewer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Full-screen viewer of a list of images: a pager of Fresco drawees in a black dialog, with the
 * caller's overlay view on top. Builder.build() opens it; onDismiss() closes it, after which the
 * dismiss listeners run.
 */
public class ImageViewer<T> implements DialogInterface.OnDismissListener {

    /**
     * Told when the viewer has closed.
     */
    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * Told the position of the page that becomes current, the start page included.
     */
    public interface ImageChangeListener {
        default void onImageChange(int position) {
        }
    }

    /**
     * Gives the image address of an item; without one, an item's toString() is its address.
     */
    public interface ImageUrlProvider {
        String getImageUrl(Object item);
    }

    public final Builder<T> builder;
    public final Dialog dialog;
    public final ViewPager pager;

    public ImageViewer(final Builder<T> builder) {
        this.builder = builder;
        final Context context = builder.context;
        pager = new ViewPager(context);
        pager.setPageMargin(builder.pageMargin);
        pager.setAdapter(new ImagesAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (builder.imageChangeListener != null) {
                    builder.imageChangeListener.onImageChange(position);
                }
            }
        });
        pager.setCurrentItem(builder.startPosition, false);

        final FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.overlayView != null) {
            if (builder.overlayView.getParent() instanceof ViewGroup) {
                ((ViewGroup) builder.overlayView.getParent()).removeView(builder.overlayView);
            }
            root.addView(builder.overlayView);
        }

        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        final Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (builder.hideStatusBar) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            if (builder.windowFlags) {
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        }
        dialog.setOnDismissListener(this);
    }

    public final void show() {
        dialog.show();
        if (builder.imageChangeListener != null) {
            builder.imageChangeListener.onImageChange(pager.getCurrentItem());
        }
    }

    /**
     * Closes the viewer (a back or close button calls this).
     */
    public final void onDismiss() {
        dialog.dismiss();
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (builder.dismissListener != null) {
            builder.dismissListener.onDismiss();
        }
        if (builder.statusBarAction != null) {
            builder.statusBarAction.onDismiss();
        }
    }

    public final String getImageUrl(T item) {
        if (builder.urlProvider != null) {
            return builder.urlProvider.getImageUrl(item);
        }
        return item != null ? item.toString() : null;
    }

    /**
     * One drawee a page. With zooming allowed a pinch scales the image (1x to 4x); with
     * swipe-to-dismiss allowed a vertical fling of an unscaled image closes the viewer.
     */
    public final class ImagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return builder.items != null ? builder.items.size() : 0;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final SimpleDraweeView drawee = new SimpleDraweeView(container.getContext());
            if (builder.hierarchy != null) {
                drawee.setHierarchy(builder.hierarchy.build());
            }
            final String url = getImageUrl(builder.items.get(position));
            drawee.setImageURI(url != null ? Uri.parse(url) : null);
            final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(container.getContext(),
                    new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                        @Override
                        public boolean onScale(ScaleGestureDetector detector) {
                            final float scale = Math.max(1f, Math.min(4f, drawee.getScaleX() * detector.getScaleFactor()));
                            drawee.setScaleX(scale);
                            drawee.setScaleY(scale);
                            return true;
                        }
                    });
            final GestureDetector flingDetector = new GestureDetector(container.getContext(),
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                            if (Math.abs(velocityY) > Math.abs(velocityX) * 2 && drawee.getScaleX() == 1f) {
                                onDismiss();
                                return true;
                            }
                            return false;
                        }
                    });
            drawee.setOnTouchListener((view, event) -> {
                boolean handled = false;
                if (builder.zoomingAllowed) {
                    scaleDetector.onTouchEvent(event);
                    handled = scaleDetector.isInProgress() || drawee.getScaleX() > 1f;
                }
                if (builder.swipeToDismissAllowed) {
                    handled |= flingDetector.onTouchEvent(event);
                }
                return handled;
            });
            container.addView(drawee, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return drawee;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    public static class Builder<T> {
        public final Context context;
        public final List<T> items;
        public ImageUrlProvider urlProvider;
        public View overlayView;
        public boolean hideStatusBar;
        public boolean windowFlags;
        public boolean zoomingAllowed;
        public boolean swipeToDismissAllowed = true;
        public int startPosition;
        public GenericDraweeHierarchyBuilder hierarchy;
        public int pageMargin;
        public ImageChangeListener imageChangeListener;
        public OnDismissListener dismissListener;
        /**
         * A second dismiss listener, run after dismissListener; the callers restore the status bar
         * colour in it.
         */
        public OnDismissListener statusBarAction;

        public Builder(Context context, List<T> items) {
            this.context = context;
            this.items = items;
        }

        public Builder<T> withDescriptorHooks(ImageUrlProvider urlProvider) {
            this.urlProvider = urlProvider;
            return this;
        }

        public Builder<T> setOverlayView(View overlayView) {
            this.overlayView = overlayView;
            return this;
        }

        public Builder<T> setHideStatusBar(boolean hideStatusBar) {
            this.hideStatusBar = hideStatusBar;
            return this;
        }

        /**
         * Lets the viewer's window draw under the system bars.
         */
        public Builder<T> applyWindowFlags() {
            this.windowFlags = true;
            return this;
        }

        public Builder<T> setZoomingAllowed(boolean zoomingAllowed) {
            this.zoomingAllowed = zoomingAllowed;
            return this;
        }

        public Builder<T> setStartPosition(int startPosition) {
            this.startPosition = startPosition;
            return this;
        }

        public Builder<T> setHierarchy(GenericDraweeHierarchyBuilder hierarchy) {
            this.hierarchy = hierarchy;
            return this;
        }

        public Builder<T> setPageMargin(int pageMargin) {
            this.pageMargin = pageMargin;
            return this;
        }

        public Builder<T> setImageChangeListener(ImageChangeListener imageChangeListener) {
            this.imageChangeListener = imageChangeListener;
            return this;
        }

        public Builder<T> setOnDismissListener(OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public Builder<T> setStatusBarAction(OnDismissListener statusBarAction) {
            this.statusBarAction = statusBarAction;
            return this;
        }

        /**
         * Opens the viewer and returns it.
         */
        public ImageViewer<T> build() {
            final ImageViewer<T> viewer = new ImageViewer<>(this);
            viewer.show();
            return viewer;
        }

        public ImageViewer<T> show() {
            return build();
        }
    }
}
