/*
 * Builds the editor's option list from a FilterRepository. It adds one FILTER option per photo
 * filter model in repository order, then two PAGE options for the edit and overlay tabs. Every
 * filter except "none" gets the first LUT path whose base name equals its id, or null if none
 * matches. getCategoryResIds derives the distinct non-zero categories from that list.
 */
package com.zendania.android.photoeditor;

import com.zendania.android.R;
import com.zendania.android.photoeditor.process.PhotoFilterModel;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PhotoEditorOptionsDescriptor {

    private List<PhotoEditorOption> options = new ArrayList<>();

    public PhotoEditorOptionsDescriptor(FilterRepository filterRepository) {
        for (PhotoFilterModel photoFilterModel : filterRepository.getPhotoFilters()) {
            String uri = null;
            // The "none" filter gets neither a LUT path nor a title.
            if ("none".equals(photoFilterModel.getId())) {
                PhotoFilterItem item = PhotoFilterItem.from(photoFilterModel, uri);
                options.add(new PhotoEditorOption(
                        R.string.photo_editor_filters,
                        0,
                        null,
                        PhotoEditorOption.Type.FILTER,
                        item));
            } else {
                // The base name lies between the last slash and the last dot. For example,
                // "luts/warm.png" gives "warm" and matches id "warm". A path with no slash or no
                // dot is skipped, so a bare "warm.png" never matches.
                for (String file : filterRepository.getLutFiles()) {
                    int slash = file.lastIndexOf('/');
                    int dot = file.lastIndexOf('.');
                    if (slash == -1 || dot == -1) {
                        continue;
                    }
                    String name = file.substring(slash + 1, dot);
                    if (name.equals(photoFilterModel.getId())) {
                        uri = file;
                        break;
                    }
                }

                PhotoFilterItem item = PhotoFilterItem.from(photoFilterModel, uri);
                options.add(new PhotoEditorOption(
                        R.string.photo_editor_filters,
                        0,
                        photoFilterModel.getName(),
                        PhotoEditorOption.Type.FILTER,
                        item));
            }
        }
        // The page options carry an autoboxed Integer 0 as their payload.
        options.add(new PhotoEditorOption(
                R.string.photo_editor_tab_edit,
                0,
                null,
                PhotoEditorOption.Type.PAGE,
                0));
        options.add(new PhotoEditorOption(
                R.string.photo_editor_tab_overlay,
                0,
                null,
                PhotoEditorOption.Type.PAGE,
                0));
    }

    /**
     * A LinkedHashSet removes duplicates and keeps first-seen order. For example, categories
     * filters, filters, edit, overlay yield filters, edit, overlay. Zero categories are left out.
     */
    public Set<Integer> getCategoryResIds() {
        Set<Integer> categoryResIds = new LinkedHashSet<>();
        for (PhotoEditorOption option : options) {
            if (option.getCategoryResId() != 0) {
                categoryResIds.add(option.getCategoryResId());
            }
        }
        return categoryResIds;
    }

    /**
     * Returns the live list, so changes made by callers change this descriptor.
     */
    public List<PhotoEditorOption> getOptions() {
        return options;
    }
}
