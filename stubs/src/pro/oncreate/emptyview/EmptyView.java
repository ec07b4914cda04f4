/*
 * Stand-in for pro.oncreate emptyview (not served by Maven): a small working replacement, called
 * members only. The built view shows nothing until a state is shown, and no caller shows one.
 */
package pro.oncreate.emptyview;

import android.content.Context;
import android.view.ViewGroup;

public class EmptyView {
    public enum States {
        EMPTY,
        CONNECTION,
        CUSTOM,
        ACCESS_DENIED
    }

    /** Told the state whose button was pressed. */
    public interface OnClickEmptyViewListener {
        void onEmptyViewClick(States state);
    }

    /** The text of one state. */
    public static class EmptyViewOption {
        public final String text;

        public EmptyViewOption(String text) {
            this.text = text;
        }
    }

    public final Context context;
    public final ViewGroup container;
    public final EmptyViewOption empty;
    public final EmptyViewOption connection;
    public final EmptyViewOption custom;
    public final EmptyViewOption accessDenied;
    public final int textStyle;
    public final int buttonStyle;
    public final OnClickEmptyViewListener listener;

    EmptyView(Builder builder) {
        this.context = builder.context;
        this.container = builder.container;
        this.empty = builder.empty;
        this.connection = builder.connection;
        this.custom = builder.custom;
        this.accessDenied = builder.accessDenied;
        this.textStyle = builder.textStyle;
        this.buttonStyle = builder.buttonStyle;
        this.listener = builder.listener;
    }

    public static class Builder {
        final Context context;
        ViewGroup container;
        EmptyViewOption empty;
        EmptyViewOption connection;
        EmptyViewOption custom;
        EmptyViewOption accessDenied;
        int textStyle;
        int buttonStyle;
        OnClickEmptyViewListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public static Builder create(Context context) {
            return new Builder(context);
        }

        public Builder where(ViewGroup container) {
            this.container = container;
            return this;
        }

        public Builder empty(EmptyViewOption option) {
            this.empty = option;
            return this;
        }

        public Builder connection(EmptyViewOption option) {
            this.connection = option;
            return this;
        }

        public Builder custom(EmptyViewOption option) {
            this.custom = option;
            return this;
        }

        public Builder accessDenied(EmptyViewOption option) {
            this.accessDenied = option;
            return this;
        }

        public Builder setTextStyle(int style) {
            this.textStyle = style;
            return this;
        }

        public Builder setButtonStyle(int style) {
            this.buttonStyle = style;
            return this;
        }

        public Builder setOnClickListener(OnClickEmptyViewListener listener) {
            this.listener = listener;
            return this;
        }

        public EmptyView build() {
            return new EmptyView(this);
        }
    }
}
