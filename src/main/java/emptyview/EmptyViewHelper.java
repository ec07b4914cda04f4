/*
 * Puts at most one overlay into the container at a time and tracks it in shownView and shownState.
 * Every show method first removes the previous overlay through hide. show then builds a centred
 * vertical layout with the state's text, its optional image above the text and an optional action
 * button. A press on that button passes the shown state's type to the listener. The constructor
 * tags each given state with the type of its slot unless the state already carries a type.
 */
package emptyview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows a state over a container: the empty state, a custom state (no results), the connection
 * state, or a progress bar. A state with an action text shows a button that reports the state's
 * type to the listener.
 */
public class EmptyViewHelper implements View.OnClickListener {
    public final Context context;
    public final ViewGroup container;
    public final EmptyViewState emptyState;
    public final EmptyViewState customState;
    public final EmptyViewState connectionState;
    public final int textStyle;
    public final EmptyViewListener listener;
    /**
     * The one view this helper added to the container; hide detaches it.
     */
    public View shownView;
    /**
     * Null while nothing is shown and while the progress bar is up, so a click then reports
     * nothing.
     */
    public EmptyViewState shownState;

    public EmptyViewHelper(Context context, ViewGroup container, EmptyViewState emptyState, EmptyViewState customState,
                           EmptyViewState connectionState, int textStyle, EmptyViewListener listener) {
        this.context = context;
        this.container = container;
        this.emptyState = tagged(emptyState, EmptyViewType.EMPTY);
        this.customState = tagged(customState, EmptyViewType.CUSTOM);
        this.connectionState = tagged(connectionState, EmptyViewType.CONNECTION);
        this.textStyle = textStyle;
        this.listener = listener;
    }

    /**
     * A type set before construction is kept. If the same state object is passed for several
     * slots, it keeps the first type it gets, which is EMPTY when it is also the empty state.
     */
    private static EmptyViewState tagged(EmptyViewState state, EmptyViewType type) {
        if (state != null && state.type == null) {
            state.type = type;
        }
        return state;
    }

    public void showEmpty() {
        show(emptyState);
    }

    /** The error of a response that could not be read: the empty state with its action. */
    public void showError() {
        // Shows exactly what showEmpty shows.
        show(emptyState);
    }

    /** A request that failed: the connection state, whose action loads again. */
    public void showFailure() {
        // Falls back to the empty state when no connection state was given.
        show(connectionState != null ? connectionState : emptyState);
    }

    public void showConnectionError() {
        // Has no fallback: a null connection state just clears the overlay and shows nothing.
        show(connectionState);
    }

    /** No results: the custom state, or the empty state where there is none. */
    public void showNoData() {
        show(customState != null ? customState : emptyState);
    }

    public void showLoading() {
        hide();
        // hide has already run, so without a container this still removes any earlier overlay.
        if (container == null) {
            return;
        }
        ProgressBar progressBar = new ProgressBar(context);
        attach(progressBar);
    }

    public void hide() {
        // Removes the view from whatever parent it has; a view that is already detached is only
        // forgotten.
        if (shownView != null && shownView.getParent() instanceof ViewGroup) {
            ((ViewGroup) shownView.getParent()).removeView(shownView);
        }
        shownView = null;
        shownState = null;
    }

    public void show(EmptyViewState state) {
        hide();
        // A null state, or no container, leaves nothing shown after the hide above.
        if (state == null || container == null) {
            return;
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView text = new TextView(context);
        // A textStyle of 0 means no text appearance is applied, so the TextView keeps its default
        // look.
        if (textStyle != 0) {
            text.setTextAppearance(textStyle);
        }
        text.setGravity(Gravity.CENTER);
        text.setText(state.text);
        if (state.imageRes != 0) {
            // The image is put above the text (the top slot of the compound drawables).
            text.setCompoundDrawablesWithIntrinsicBounds(0, state.imageRes, 0, 0);
        }
        layout.addView(text);
        // The button exists only when the state has action text, and its clicks come to onClick
        // below.
        if (state.actionText != null) {
            Button button = new Button(context);
            button.setText(state.actionText);
            button.setOnClickListener(this);
            layout.addView(button);
        }
        // shownState is set before attach so that onClick can always find the state of the button
        // that was pressed.
        shownState = state;
        attach(layout);
    }

    private void attach(View view) {
        ViewGroup.LayoutParams params;
        // In a FrameLayout the overlay also gets centre gravity; in any container it fills the
        // whole area.
        if (container instanceof FrameLayout) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        } else {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        container.addView(view, params);
        shownView = view;
    }

    @Override
    public void onClick(View view) {
        // The state is read once, so a hide run by the listener cannot change it in the middle of
        // this call.
        EmptyViewState state = shownState;
        if (state != null && listener != null) {
            // Called for every state type, not only CONNECTION. The type can be null only for a
            // state passed to show directly without one.
            listener.onConnectionStateChanged(state.type);
        }
    }

    public enum EmptyViewType {
        EMPTY,
        CUSTOM,
        CONNECTION
    }

    /** Told the type of the shown state when its action button is pressed. */
    public interface EmptyViewListener {
        void onConnectionStateChanged(EmptyViewType state);
    }

    /**
     * One overlay's content: its text, optional button text, optional image resource (0 for none)
     * and the type reported on a click.
     */
    public static class EmptyViewState {
        public String text;
        public String actionText;
        public int imageRes;
        public EmptyViewType type;

        public EmptyViewState(String text) {
            this(text, null, 0);
        }

        public EmptyViewState(String text, String actionText) {
            this(text, actionText, 0);
        }

        public EmptyViewState(String text, String actionText, int imageRes) {
            this.text = text;
            this.actionText = actionText;
            this.imageRes = imageRes;
        }

        public void setType(EmptyViewType type) {
            this.type = type;
        }
    }

    /** What a screen hands to the helper's constructor. */
    public static class EmptyViewConfig {
        public Context context;
        public ViewGroup container;
        public EmptyViewState emptyState;
        public EmptyViewState customState;
        public EmptyViewState connectionState;
        public int textStyle;
        public EmptyViewListener listener;

        /**
         * The other fields start empty or 0 and are filled by the screen; a textStyle of 0 means
         * none.
         */
        public EmptyViewConfig(Context context) {
            this.context = context;
        }
    }
}
