/*
 * Reacts when an asynchronous Filter run for a SearchView finishes, and acts only if the query the
 * run was started for still equals the w value of searchView.H. It then sets the visibility of the
 * view's F, z and G children from the result count. The visibility checks make each toggle happen
 * once: for example, two results of 5 in a row call a_2.a only on the first.
 */
package app.search;

import android.view.View;
import android.widget.Filter;

import com.lapism.searchview.SearchView;
import com.lapism.searchview.a_2;
import com.lapism.searchview.b_2;

public final class SearchFilterListener implements Filter.FilterListener {
    public final SearchView searchView;
    public final CharSequence query;

    public SearchFilterListener(SearchView searchView, String query) {
        this.searchView = searchView;
        this.query = query;
    }

    @Override
    public final void onFilterComplete(int count) {
        // A filter run for an older query fails this comparison, so its count never changes the
        // views.
        if (query.equals(((b_2) searchView.H).w)) {
            if (searchView.e0) {
                searchView.F.setVisibility(View.GONE);
            }
            if (count > 0) {
                if (searchView.G.getVisibility() == View.GONE) {
                    searchView.z.setVisibility(View.VISIBLE);
                    searchView.G.setVisibility(View.VISIBLE);
                    a_2.a(searchView.G, searchView.T);
                }
            } else {
                // When the count is zero, the views are hidden only if they are showing, so a_2.b
                // runs on the change to zero and not on each later empty result.
                if (searchView.G.getVisibility() == View.VISIBLE) {
                    searchView.z.setVisibility(View.GONE);
                    searchView.G.setVisibility(View.GONE);
                    a_2.b(searchView.G, searchView.T);
                }
            }
        }
    }
}
