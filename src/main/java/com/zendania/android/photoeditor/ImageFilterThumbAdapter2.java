/*
 * Backs a RecyclerView of filter thumbnails built from PhotoFilterModel entries. setItems turns
 * each model into a PhotoFilterItem, pairs it with the LUT path whose base name equals the model
 * id, and makes the "none" model the selected item. bind marks a row selected, either by equality
 * with selectedItem or, when a predicate was given, by that predicate. It shows the adjustment
 * slider on a selected row other than the first. A full bind loads the source image through Glide,
 * crops it, renders the item's filter with GPUImage, and sets the label and pro badge; selection
 * changes notify every row with SELECTION_PAYLOAD so only selection state is redrawn.
 */
package com.zendania.android.photoeditor;

import java.util.function.Supplier;
import androidx.core.util.Predicate;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import analytics.SystemPropertiesHelper;
import bindings.ItemImageFilterThumbnailBinding;
import app.view.DisplayHelper;
import com.zendania.android.R;
import com.zendania.android.photoeditor.process.PhotoFilterModel;
import jp.co.cyberagent.android.gpuimage.GPUImage;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class ImageFilterThumbAdapter2
        extends RecyclerView.Adapter<ImageFilterThumbAdapter2.ViewHolder>
{
    /**
     * Marker payload compared by identity; bind only checks whether the payload list contains this
     * exact object.
     */
    private static final Object SELECTION_PAYLOAD = new Object();

    /**
     * Compared to each row's item with Objects.equals when no predicate is set; null then leaves
     * every row unselected.
     */
    private PhotoFilterItem selectedItem;
    /**
     * Starts as an immutable empty list, so getItemCount returns 0 before setItems runs.
     */
    private List<PhotoFilterItem> items = Collections.emptyList();
    /**
     * Read only in bind; changing it does not rebind any row by itself.
     */
    private boolean adjustmentEnabled = true;

    /**
     * Supplies the source image name; when the supplier or its value is null, a full bind skips
     * the thumbnail load but still sets the label and badge.
     */
    private Supplier<String> sourceFileNameSupplier;
    private RequestManager                   glide;
    private Listener                         listener;
    /**
     * When non-null, its answer replaces the selectedItem comparison in bind, so the highlighted
     * row can differ from selectedItem.
     */
    private Predicate<PhotoFilterItem>   selectionPredicate;

    public ImageFilterThumbAdapter2(
            Supplier<String> sourceFileNameSupplier,
            RequestManager glide,
            Listener listener,
            Predicate<PhotoFilterItem> selectionPredicate)
    {
        this.sourceFileNameSupplier = sourceFileNameSupplier;
        this.glide = glide;
        this.listener = listener;
        this.selectionPredicate = selectionPredicate;
    }

    /**
     * Linear search returning the first item whose id equals id, or null when none matches.
     */
    public PhotoFilterItem findItemById(@NonNull String id)
    {
        if (items == null)
        {
            return null;
        }

        for (PhotoFilterItem item : items)
        {
            if (id.equals(item.getId()))
            {
                return item;
            }
        }

        return null;
    }

    /**
     * Same search as findItemById but yields the index, or -1 when no id matches.
     */
    public int findItemPosById(@NonNull String id)
    {
        if (items == null)
        {
            return -1;
        }

        for (int i = 0, s = items.size(); i < s; i++)
        {
            if (id.equals(items.get(i).getId()))
            {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    /**
     * Returns the adapter's own list rather than a copy.
     */
    public List<PhotoFilterItem> getItems()
    {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        // Passing no payloads makes a plain bind do the full thumbnail, label and badge update.
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(
            @NonNull ViewHolder holder,
            int position,
            @NonNull List<Object> payloads)
    {
        holder.bind(position, payloads);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = SystemPropertiesHelper.inflateLayout(parent,
                                                         R.layout.item_image_filter_thumbnail,
                                                         parent,
                                                         false);
        return new ViewHolder(view);
    }

    public void resetSelection()
    {
        // On an empty list nothing is selected and no row is notified; otherwise the first item
        // becomes selected.
        if (!items.isEmpty())
        {
            selectedItem = items.get(0);
            updateSelection();
        }
    }

    public void setAdjustmentEnabled(boolean adjustmentEnabled)
    {
        this.adjustmentEnabled = adjustmentEnabled;
    }

    /**
     * Replaces the list without any notify call; a model with id "none" becomes selectedItem and
     * gets no LUT, and if several share that id the last one stays selected.
     */
    public void setItems(Collection<PhotoFilterModel> models, FilterRepository repository)
    {
        items = new ArrayList<>(models.size());

        for (PhotoFilterModel model : models)
        {
            if ("none".equals(model.getId()))
            {
                selectedItem = PhotoFilterItem.from(model, null);
                items.add(selectedItem);
                continue;
            }

            // Stays null when no file matches, and the item is then built with a null LUT.
            String lutFile = null;

            // A LUT file belongs to the model whose id equals the file's base name
            for (String file : repository.getLutFiles())
            {
                // Example: "PhotoEditor/LUTs/warm.png" puts i1 at the last slash and i2 at the
                // dot, giving id "warm"; paths lacking either are skipped, and the first match
                // wins.
                int i1 = file.lastIndexOf('/');
                int i2 = file.lastIndexOf('.');
                if (i1 == -1 || i2 == -1)
                {
                    continue;
                }

                String id = file.substring(i1 + 1, i2);
                if (id.equals(model.getId()))
                {
                    lutFile = file;
                    break;
                }
            }

            PhotoFilterItem item = PhotoFilterItem.from(model, lutFile);
            items.add(item);
        }
    }

    /**
     * Unlike setSelection, only stores the item; rows keep their old look until something notifies
     * them.
     */
    public void setSelectedItem(PhotoFilterItem selectedItem)
    {
        this.selectedItem = selectedItem;
    }

    public void setSelection(PhotoFilterItem item)
    {
        selectedItem = item;
        updateSelection();
    }

    /**
     * Rebinds every row with the selection payload, so thumbnails and labels are not reloaded.
     */
    public void updateSelection()
    {
        notifyItemRangeChanged(0, getItemCount(), SELECTION_PAYLOAD);
    }

    public interface Listener
    {
        void onItemClick(int position, PhotoFilterItem item);
    }

    /**
     * Holds one row's binding; bind reads the adapter's items, selection and flags at the time it
     * runs.
     */
    public class ViewHolder
            extends RecyclerView.ViewHolder
    {
        private ItemImageFilterThumbnailBinding binding;

        public ViewHolder(View itemView)
        {
            super(itemView);

            View badgePro =
                    DisplayHelper.findViewRecursively(itemView, R.id.badgePro);

            View iconContainer =
                    DisplayHelper.findViewRecursively(itemView, R.id.iconContainer);

            View imageSlider =
                    DisplayHelper.findViewRecursively(itemView, R.id.imageSlider);

            View imageThumb =
                    DisplayHelper.findViewRecursively(itemView, R.id.imageThumb);

            View textView =
                    DisplayHelper.findViewRecursively(itemView, R.id.textView);

            // Checks the five views in a fixed order and names the first missing one in the
            // exception; iconContainer is required here although the binding does not receive it.
            if ((badgePro == null)
                    || (iconContainer == null)
                    || (imageSlider == null)
                    || (imageThumb == null)
                    || (textView == null))
            {
                throw new NullPointerException("Missing required view with ID: " + itemView.getResources()
                        .getResourceName(
                        (null == badgePro
                                ? R.id.badgePro
                                : null == iconContainer
                                        ? R.id.iconContainer
                                        : null == imageSlider
                                                ? R.id.imageSlider
                                                : null == imageThumb
                                                        ? R.id.imageThumb
                                                        : R.id.textView)));
            }

            binding = new ItemImageFilterThumbnailBinding((ConstraintLayout) itemView,
                    (ImageView) badgePro,
                    (ImageView) imageSlider,
                    (ImageView) imageThumb,
                    (TextView) textView);

            itemView.setOnClickListener(new ImageFilterThumbClickListener(this));
        }

        /**
         * Static route into the private click handler.
         */
        public static void handleItemClick(ViewHolder viewHolder, View v)
        {
            viewHolder.onItemClicked(v);
        }

        private void onItemClicked(View v)
        {
            // A row being removed or not yet laid out has no adapter position, so the click is
            // dropped instead of indexing items with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION)
            {
                return;
            }
            // Selection is stored before notifying so the payload binds already see the new item;
            // the listener is called last with the position and item.
            selectedItem = items.get(getAdapterPosition());
            notifyItemRangeChanged(0, getItemCount(), SELECTION_PAYLOAD);
            if (listener != null)
            {
                listener.onItemClick(getAdapterPosition(), selectedItem);
            }
        }

        public void bind(int position, List<Object> payloads)
        {
            // Without a predicate, a row is selected when its item equals selectedItem.
            if (selectionPredicate == null)
            {
                itemView.setSelected(Objects.equals(selectedItem, items.get(position)));

                // Example: selecting position 0 highlights that row but keeps its slider gone,
                // since the slider needs adjustment enabled, a selected row and a position other
                // than 0.
                binding.imageSlider.setVisibility(adjustmentEnabled
                                && (position != 0)
                                && Objects.equals(selectedItem, items.get(position))
                        ? View.VISIBLE
                        : View.GONE);
            }
            else
            {
                // With a predicate, its answer alone decides what is shown as selected;
                // selectedItem plays no part here.
                boolean selected = selectionPredicate.test(items.get(position));
                itemView.setSelected(selected);
                binding.imageSlider.setVisibility(adjustmentEnabled
                        && (position != 0)
                        && selected
                        ? View.VISIBLE
                        : View.GONE);
            }

            // Selection-only updates keep the current thumbnail and label
            if (payloads.contains(SELECTION_PAYLOAD))
            {
                return;
            }

            if (sourceFileNameSupplier != null)
            {
                String name = sourceFileNameSupplier.get();
                if (name != null)
                {
                    Uri.Builder builder = Uri.parse(name).buildUpon();
                    builder.appendQueryParameter("filterId", items.get(position).getId());
                    Uri uri = builder.build();

                    // RESOURCE keeps the transformed bitmap in the disk cache, so a filtered
                    // thumbnail is reused on later loads.
                    glide.load(uri)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .transform(new MultiTransformation<>(new CenterCrop(), new BitmapTransformation()
                            {
                                @Override
                                public Bitmap transform(
                                        @NonNull BitmapPool pool,
                                        @NonNull Bitmap toTransform,
                                        int outWidth,
                                        int outHeight)
                                {
                                    // The transform runs later and reads items.get(position) then,
                                    // using the position captured at bind time; the "none" item
                                    // returns the cropped bitmap unfiltered.
                                    if ("none".equals(items.get(position).getId()))
                                    {
                                        return toTransform;
                                    }

                                    // A new GPUImage per transform renders the filter that
                                    // FilterRepository resolves for this item onto the cropped
                                    // bitmap.
                                    GPUImage filter = new GPUImage(itemView.getContext());
                                    filter.setImage(toTransform);

                                    filter.setFilter(FilterRepository.getInstance(itemView.getResources())
                                            .resolveFilter(items.get(position),
                                                    toTransform,
                                                    1.0f));
                                    return filter.getBitmapWithFilterApplied(toTransform);
                                }

                                @Override
                                public void updateDiskCacheKey(@NonNull MessageDigest messageDigest)
                                {
                                }
                            }))
                            .into(binding.imageThumb);
                }
            }

            // A non-empty name is shown as is; otherwise the label is derived from the id.
            String displayName = items.get(position).getName();
            if (!TextUtils.isEmpty(displayName))
            {
                binding.textView.setText(displayName);
            }
            else
            {
                String idString = items.get(position).getId();
                // Example: "preset_vivid" becomes "vivid", "lut_12" becomes "Filter 12" and "abc"
                // becomes "Filter abc", since suffixes shorter than four characters get the
                // prefix.
                int i = idString.lastIndexOf("_");
                if (i != -1)
                {
                    idString = idString.substring(i + 1);
                }

                if (idString.length() < 4)
                {
                    idString = "Filter ".concat(idString);
                }

                binding.textView.setText(idString);
            }

            binding.badgePro.setVisibility(items.get(position).isPro() ? View.VISIBLE : View.GONE);
        }
    }
}
