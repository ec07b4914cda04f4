/*
 * Base page holder: the page's view, its position, and whether it is attached.
 */
package view.pager;

import android.view.View;

import view.item.ItemView;

public abstract class PageViewHolder {
	public final View itemView;
	public int position;
	public boolean attached;

	public PageViewHolder(final ItemView itemView) {
		this.itemView = itemView;
	}

}
