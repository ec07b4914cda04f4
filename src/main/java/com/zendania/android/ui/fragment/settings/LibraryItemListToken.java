/*
 * Captures the generic type ArrayList<LibraryItemModel> so Gson can deserialize a JSON array into
 * that list type.
 */
package com.zendania.android.ui.fragment.settings;

import com.google.gson.reflect.TypeToken;
import com.zendania.android.model.library.LibraryItemModel;

import java.util.ArrayList;

class LibraryItemListToken extends TypeToken<ArrayList<LibraryItemModel>> {
}
