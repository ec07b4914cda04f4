/*
 * Plays one of two roles depending on the two stored objects. As an iteration-finished event it
 * passes the player and the collector's event times to the listener's onEvents. As a popup item
 * listener it moves a photo pager to the chosen photo.
 */
package analytics;

import com.zendania.android.ui.fragment.PhotoPagerFragment;

import java.util.List;

import player.Player;
import popup.PopupPanel;
import util.FlagSet;
import util.ListenerSet;

public final class PagerSelectionHandler implements ListenerSet.IterationFinishedEvent, PopupPanel.OnItemSelectedListener {
    public final Object sender;
    public final Object receiver;

    @Override
    public final void onIterationFinished(Object obj, FlagSet flagSet) {
        ((AnalyticsListener) obj).onEvents((Player) this.receiver, new AnalyticsListener.Events(flagSet, ((AnalyticsCollector) this.sender).eventTimes));
    }

    @Override
    public final void onItemSelected(int i) {
        PhotoPagerFragment photoPagerFragment = (PhotoPagerFragment) this.sender;
        List list = (List) this.receiver;
        int i2 = PhotoPagerFragment.DEFAULT_PHOTO_ID;
        photoPagerFragment.getClass();
        try {
            // The chosen item is looked up in the fragment's photo list, and false turns off
            // smooth scrolling. Exceptions such as an out-of-range index are swallowed, so a bad
            // selection leaves the pager as it was.
            photoPagerFragment.pager.setCurrentItem(photoPagerFragment.photos.indexOf(list.get(i)), false);
        } catch (Exception unused) {
        }
    }

    public PagerSelectionHandler(Object obj, Object obj2) {
        this.sender = obj;
        this.receiver = obj2;
    }
}
