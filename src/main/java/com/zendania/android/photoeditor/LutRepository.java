/*
 * Collects the asset paths under PhotoEditor/LUTs/ once, when create builds the repository, and
 * returns that same list from getLutFiles.
 */
package com.zendania.android.photoeditor;

import android.content.res.AssetManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LutRepository
{
    private final List<String> lutFiles;

    private LutRepository(AssetManager assets)
    {
        lutFiles = getAssetsDirectoryList(assets, "PhotoEditor/LUTs/");
    }

    public static LutRepository create(AssetManager assets)
    {
        return new LutRepository(assets);
    }

    // Recursively collects all asset file paths below the given directory
    private List<String> getAssetsDirectoryList(AssetManager assetManager, String path)
    {
        ArrayList<String> all;

        try
        {
            // The path must end with a single separator character, which is cut off before
            // listing.
            String[] list = assetManager.list(path.substring(0, path.length() - 1));
            all = new ArrayList<>();
            for (String item : list)
            {
                List<String> dir = getAssetsDirectoryList(assetManager, path + item + File.separator);
                // An entry that lists as empty, whether a file or an empty folder, is kept as a
                // path, for example "PhotoEditor/LUTs/warm.png".
                if ((dir == null) || dir.isEmpty())
                {
                    all.add(path + item);
                }
                else
                {
                    all.addAll(dir);
                }
            }
        }
        catch (IOException e)
        {
            // A failure yields null; a nested null is treated like a file, and a top-level one
            // leaves lutFiles null.
            return null;
        }

        return all;
    }

    public List<String> getLutFiles()
    {
        return lutFiles;
    }
}
