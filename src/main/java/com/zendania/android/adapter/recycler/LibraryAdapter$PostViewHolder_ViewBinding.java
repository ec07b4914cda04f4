/*
 * Looks up the thirteen views of a single-post card holder by id and stores them in the holder's
 * fields, then releases them all on unbind(). Plain View fields such as layout, card, play, tint
 * and more take the view as found, while the text, image and label fields are checked against
 * TextView, SimpleDraweeView or ImageView and throw on a mismatch. unbind() clears target before
 * the fields, so a second call throws rather than running twice.
 */
package com.zendania.android.adapter.recycler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendania.android.R;

public class LibraryAdapter$PostViewHolder_ViewBinding implements Unbinder {
    public LibraryAdapter.PostViewHolder target;

    public LibraryAdapter$PostViewHolder_ViewBinding(LibraryAdapter.PostViewHolder target, View source) {
        this.target = target;

        // Field names and ids differ here: layout takes the layoutMain view, while card takes the
        // view whose id is layout; LibraryAdapter anchors the popup and sets the click tag on that
        // card view.
        target.layout = Utils.findRequiredView(source, R.id.layoutMain, "field 'layout'");
        target.card = Utils.findRequiredView(source, R.id.layout, "field 'card'");
        target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", SimpleDraweeView.class);
        target.date = Utils.castView(Utils.findRequiredView(source, R.id.date, "field 'date'"), R.id.date, "field 'date'", TextView.class);
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        target.description = Utils.castView(Utils.findRequiredView(source, R.id.description, "field 'description'"), R.id.description, "field 'description'", TextView.class);
        target.play = Utils.findRequiredView(source, R.id.play, "field 'play'");
        target.premiumLabel = Utils.castView(Utils.findRequiredView(source, R.id.premiumLabel, "field 'premiumLabel'"), R.id.premiumLabel, "field 'premiumLabel'", ImageView.class);
        target.duration = Utils.castView(Utils.findRequiredView(source, R.id.duration, "field 'duration'"), R.id.duration, "field 'duration'", TextView.class);
        // tint is bound as a plain View because LibraryAdapter only changes its background and
        // visibility.
        target.tint = Utils.findRequiredView(source, R.id.tint, "field 'tint'");
        target.itemTitle = Utils.castView(Utils.findRequiredView(source, R.id.itemTitle, "field 'itemTitle'"), R.id.itemTitle, "field 'itemTitle'", TextView.class);
        target.itemSubtitle = Utils.castView(Utils.findRequiredView(source, R.id.itemSubtitle, "field 'itemSubtitle'"), R.id.itemSubtitle, "field 'itemSubtitle'", TextView.class);
        target.more = Utils.findRequiredView(source, R.id.more, "field 'more'");
    }

    @Override
    public final void unbind() {
        LibraryAdapter.PostViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.layout = null;
        target.card = null;
        target.image = null;
        target.date = null;
        target.title = null;
        target.description = null;
        target.play = null;
        target.premiumLabel = null;
        target.duration = null;
        target.tint = null;
        target.itemTitle = null;
        target.itemSubtitle = null;
        target.more = null;
    }
}
