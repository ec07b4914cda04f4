package com.zendania.android.photoeditor;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zendania.android.photoeditor.process.PhotoFilterModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;

/**
 * The preset filters of the editor: the list under assets PhotoEditor/filters.json, the LUT images
 * under PhotoEditor/LUTs (a filter's LUT is the file named by its id), and the GPUImage filter
 * that applies one. There is one shared instance for the whole process.
 */
public class FilterRepository {

    private static final String FILTERS_FILE = "PhotoEditor/filters.json";
    private static final String SHADERS_DIR = "PhotoEditor/Shaders/";

    private static FilterRepository singleInstance;

    private final AssetManager assetManager;
    private final LutRepository lutRepository;
    private List<PhotoFilterModel> photoFilters;
    private final Map<String, Bitmap> lutBitmaps = new HashMap<>();

    private FilterRepository(Resources resources) {
        assetManager = resources.getAssets();
        lutRepository = LutRepository.create(assetManager);
    }

    /**
     * Resources passed after the first call are ignored.
     */
    public static synchronized FilterRepository getInstance(Resources resources) {
        if (singleInstance == null) {
            singleInstance = new FilterRepository(resources);
        }
        return singleInstance;
    }

    public static FilterRepository getInstance(Context context) {
        return getInstance(context.getResources());
    }

    /**
     * Clears the pro flag of a model, so its filter is offered for free.
     */
    public static void makeAllFree(PhotoFilterModel model) {
        model.setPro(false);
    }

    /**
     * Read once from the filters file; an unreadable file gives an empty list.
     */
    public synchronized List<PhotoFilterModel> getPhotoFilters() {
        if (photoFilters == null) {
            try (Reader reader = new InputStreamReader(assetManager.open(FILTERS_FILE), StandardCharsets.UTF_8)) {
                photoFilters = new Gson().fromJson(reader, new TypeToken<List<PhotoFilterModel>>() {
                }.getType());
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (photoFilters == null) {
                photoFilters = new ArrayList<>();
            }
        }
        return photoFilters;
    }

    /**
     * Asset paths of every LUT file; empty when the folder cannot be listed.
     */
    public List<String> getLutFiles() {
        List<String> files = lutRepository.getLutFiles();
        return files != null ? files : Collections.emptyList();
    }

    /**
     * A lookup filter with the item's LUT at the given intensity (0..1), or a pass-through filter for
     * "none" and for an item without a readable LUT.
     */
    public GPUImageFilter resolveFilter(PhotoFilterItem item, Bitmap bitmap, float intensity) {
        Bitmap lut = item != null && !"none".equals(item.getId()) ? getLutBitmap(item.getLutFilePath()) : null;
        if (lut == null) {
            return new GPUImageFilter();
        }
        GPUImageLookupFilter lookupFilter = new GPUImageLookupFilter(intensity);
        lookupFilter.setBitmap(lut);
        return lookupFilter;
    }

    private synchronized Bitmap getLutBitmap(String path) {
        if (path == null) {
            return null;
        }
        Bitmap lut = lutBitmaps.get(path);
        if (lut == null) {
            try (InputStream in = assetManager.open(path)) {
                lut = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (lut != null) {
                lutBitmaps.put(path, lut);
            }
        }
        return lut;
    }

    /**
     * The text of a shader under PhotoEditor/Shaders, or null when it cannot be read.
     */
    public String readShaderAsset(String name) {
        try (InputStream in = assetManager.open(SHADERS_DIR + name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
