/*
 * Wires the settings panel holder to its twenty-four views: the root layout plus twenty-three text
 * entries for favorites, tools, help, social links, legal texts, version and developer. Every
 * lookup is required and every entry except layout is cast to TextView, so construction throws if
 * the view_settings layout drops an id or swaps an entry to another widget class. unbind()
 * reverses the work, nulling each field in the same order, and rejects a second call.
 */
package com.zendania.android.adapter.recycler;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendania.android.R;

public class LibraryAdapter$SettingsViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind(); null afterwards marks the binding as released.
     */
    public LibraryAdapter.SettingsViewHolder target;

    public LibraryAdapter$SettingsViewHolder_ViewBinding(LibraryAdapter.SettingsViewHolder target, View source) {
        this.target = target;

        // The root is stored as a plain View with no class check.
        target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
        // The two favorites entries use snake_case ids (favorite_photos, favorite_posts) while
        // their fields are camelCase; every other entry uses one name for both id and field.
        target.favoritePhotos = Utils.castView(Utils.findRequiredView(source, R.id.favorite_photos, "field 'favoritePhotos'"), R.id.favorite_photos, "field 'favoritePhotos'", TextView.class);
        target.favoritePosts = Utils.castView(Utils.findRequiredView(source, R.id.favorite_posts, "field 'favoritePosts'"), R.id.favorite_posts, "field 'favoritePosts'", TextView.class);
        target.makeCard = Utils.castView(Utils.findRequiredView(source, R.id.makeCard, "field 'makeCard'"), R.id.makeCard, "field 'makeCard'", TextView.class);
        target.photoEditor = Utils.castView(Utils.findRequiredView(source, R.id.photoEditor, "field 'photoEditor'"), R.id.photoEditor, "field 'photoEditor'", TextView.class);
        target.subscriptions = Utils.castView(Utils.findRequiredView(source, R.id.subscriptions, "field 'subscriptions'"), R.id.subscriptions, "field 'subscriptions'", TextView.class);
        target.security = Utils.castView(Utils.findRequiredView(source, R.id.security, "field 'security'"), R.id.security, "field 'security'", TextView.class);
        target.stories = Utils.castView(Utils.findRequiredView(source, R.id.stories, "field 'stories'"), R.id.stories, "field 'stories'", TextView.class);
        target.systemSettings = Utils.castView(Utils.findRequiredView(source, R.id.systemSettings, "field 'systemSettings'"), R.id.systemSettings, "field 'systemSettings'", TextView.class);
        target.feedback = Utils.castView(Utils.findRequiredView(source, R.id.feedback, "field 'feedback'"), R.id.feedback, "field 'feedback'", TextView.class);
        target.support = Utils.castView(Utils.findRequiredView(source, R.id.support, "field 'support'"), R.id.support, "field 'support'", TextView.class);
        target.share = Utils.castView(Utils.findRequiredView(source, R.id.share, "field 'share'"), R.id.share, "field 'share'", TextView.class);
        target.instagram = Utils.castView(Utils.findRequiredView(source, R.id.instagram, "field 'instagram'"), R.id.instagram, "field 'instagram'", TextView.class);
        target.facebook = Utils.castView(Utils.findRequiredView(source, R.id.facebook, "field 'facebook'"), R.id.facebook, "field 'facebook'", TextView.class);
        target.youtube = Utils.castView(Utils.findRequiredView(source, R.id.youtube, "field 'youtube'"), R.id.youtube, "field 'youtube'", TextView.class);
        target.twitter = Utils.castView(Utils.findRequiredView(source, R.id.twitter, "field 'twitter'"), R.id.twitter, "field 'twitter'", TextView.class);
        // These two social entries are bound like the others; LibraryAdapter attaches the same
        // settings click listener to them.
        target.instagramDavid = Utils.castView(Utils.findRequiredView(source, R.id.instagramDavid, "field 'instagramDavid'"), R.id.instagramDavid, "field 'instagramDavid'", TextView.class);
        target.twitterDavid = Utils.castView(Utils.findRequiredView(source, R.id.twitterDavid, "field 'twitterDavid'"), R.id.twitterDavid, "field 'twitterDavid'", TextView.class);
        target.terms = Utils.castView(Utils.findRequiredView(source, R.id.terms, "field 'terms'"), R.id.terms, "field 'terms'", TextView.class);
        target.privacy = Utils.castView(Utils.findRequiredView(source, R.id.privacy, "field 'privacy'"), R.id.privacy, "field 'privacy'", TextView.class);
        target.copyright = Utils.castView(Utils.findRequiredView(source, R.id.copyright, "field 'copyright'"), R.id.copyright, "field 'copyright'", TextView.class);
        target.aboutApp = Utils.castView(Utils.findRequiredView(source, R.id.aboutApp, "field 'aboutApp'"), R.id.aboutApp, "field 'aboutApp'", TextView.class);
        // version must stay a TextView: LibraryAdapter later sets HTML text, a movement method,
        // gravity and a line limit on it.
        target.version = Utils.castView(Utils.findRequiredView(source, R.id.version, "field 'version'"), R.id.version, "field 'version'", TextView.class);
        // This is the last required lookup; if any earlier id is missing, the constructor throws
        // before reaching it and the fields assigned so far stay set.
        target.developer = Utils.castView(Utils.findRequiredView(source, R.id.developer, "field 'developer'"), R.id.developer, "field 'developer'", TextView.class);
    }

    @Override
    public final void unbind() {
        LibraryAdapter.SettingsViewHolder target = this.target;
        // A null target means this binding was already released, and the exception stops a
        // repeated cleanup.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Each reset stops the holder from keeping the inflated panel's views reachable through
        // its fields.
        target.layout = null;
        target.favoritePhotos = null;
        target.favoritePosts = null;
        target.makeCard = null;
        target.photoEditor = null;
        target.subscriptions = null;
        target.security = null;
        target.stories = null;
        target.systemSettings = null;
        target.feedback = null;
        target.support = null;
        target.share = null;
        target.instagram = null;
        target.facebook = null;
        target.youtube = null;
        target.twitter = null;
        target.instagramDavid = null;
        target.twitterDavid = null;
        target.terms = null;
        target.privacy = null;
        target.copyright = null;
        target.aboutApp = null;
        target.version = null;
        target.developer = null;
    }
}
