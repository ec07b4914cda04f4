package filters;

import com.zendania.android.model.PhotoModel;

import java.util.List;
import java.util.function.Predicate;

/**
 * Keeps the photos of one model: those whose model ids hold it.
 */
public final class PhotoModelFilter implements Predicate<PhotoModel> {
    public final int modelId;

    public PhotoModelFilter(int modelId) {
        this.modelId = modelId;
    }

    @Override
    public boolean test(PhotoModel photo) {
        List<Integer> modelIds = photo.getModelIds();
        return modelIds != null && modelIds.contains(modelId);
    }
}
