/*
 * Groups a bounds change and a transform change into one transition, built the same way from code
 * or from XML attributes.
 */
package com.zendania.android.ui.anim;

import android.content.Context;
import android.util.AttributeSet;

import androidx.transition.ChangeBounds;
import androidx.transition.ChangeTransform;
import androidx.transition.TransitionSet;

public class DetailsTransition extends TransitionSet {

    public DetailsTransition() {
        init();
    }

    public DetailsTransition(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Together ordering runs both child transitions in parallel instead of one after another.
        setOrdering(ORDERING_TOGETHER);
        addTransition(new ChangeBounds())
                .addTransition(new ChangeTransform());

    }
}
