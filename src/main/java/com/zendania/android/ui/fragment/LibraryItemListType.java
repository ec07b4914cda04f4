/*
 * Gives Gson the full generic type ArrayList<LibraryItemModel> for parsing a JSON array.
 */
package com.zendania.android.ui.fragment;

import com.zendania.android.model.library.LibraryItemModel;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

class LibraryItemListType extends TypeToken<ArrayList<LibraryItemModel>> {
}
