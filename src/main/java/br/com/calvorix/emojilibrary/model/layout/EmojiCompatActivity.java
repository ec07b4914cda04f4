/*
 * Lets one registered listener intercept the back key. When no listener is set, or the listener
 * returns false, the activity falls back to the default back handling.
 */
package br.com.calvorix.emojilibrary.model.layout;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class EmojiCompatActivity extends AppCompatActivity {

    private OnBackPressedListener mOnBackPressedListener;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        if (mOnBackPressedListener != null) {
            // A true result means the listener handled the press, so the default back action is
            // skipped.
            if (!mOnBackPressedListener.onBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Replaces any earlier listener; passing null restores the default back behaviour.
     */
    public void setOnBackPressed(final OnBackPressedListener onBackPressedListener) {
        mOnBackPressedListener = onBackPressedListener;
    }

    public interface OnBackPressedListener {
        Boolean onBackPressed();
    }
}
