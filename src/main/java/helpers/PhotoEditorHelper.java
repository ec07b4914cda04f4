package helpers;

import com.zendania.android.model.PostCategoryModel;

import java.util.ArrayList;
import java.util.List;

/** The post categories known to the activity, looked up by id for the library's post cells. */
public class PhotoEditorHelper {
    public final List<PostCategoryModel> categories = new ArrayList<>();

    /** The category with this id, or null when it isn't known. */
    public final PostCategoryModel getCategory(int id) {
        for (PostCategoryModel category : categories) {
            if (category.getId() == id) {
                return category;
            }
        }
        return null;
    }

    public final void release() {
        categories.clear();
    }
}
