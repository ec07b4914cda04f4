/*
 * Keeps the editor's shared state: the photo address, the 0..100 level of the chosen filter or
 * tool with the level saved before adjusting, the selected option tab, and the event channels the
 * views observe. As a ViewModel it outlives configuration changes, so the fragment and its panels
 * read one copy. Level and tab are LiveData written with setValue, so their setters run on the
 * main thread and each change reaches observers; the photo address, saved level and selected items
 * are plain fields that notify no one.
 */
package com.zendania.android.photoeditor;

import android.app.Application;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import liveevent.SingleEvent;

/**
 * State of the first editor screen (PhotoEditorFragment and its slider panels): the photo, the
 * selected filter or tool with its level (0..100), the level to go back to on reset, the selected
 * option tab, and the one-time events its views send each other.
 */
public class SharedPhotoEditorViewModel extends ViewModel {

    /**
     * Built once in the constructor from the shared FilterRepository, so every panel asks the same
     * descriptor.
     */
    private final PhotoEditorOptionsDescriptor photoEditorOptionsDescriptor;
    /**
     * Starts at 100, the top of the 0..100 range, the same value filterLevelBeforeAdjustment
     * starts with.
     */
    private final MutableLiveData<Integer> filterLevel = new MutableLiveData<>(100);
    private final MutableLiveData<Integer> selectedTabIndex = new MutableLiveData<>(0);
    private final SingleEvent<Void> presentToolOptionsPanelEvent = new SingleEvent<>();
    private Uri photoUri;
    /**
     * Not observable: it is read and written only through its getter and setter.
     */
    private int filterLevelBeforeAdjustment = 100;
    private PhotoFilterItem selectedItem;
    private EditorToolItem selectedToolItem;

    public final SingleEvent<Void> updateImageEvent = new SingleEvent<>();
    public final SingleEvent<Void> presentOptionsPanelEvent = new SingleEvent<>();
    public final SingleEvent<Void> goToTemplatesEvent = new SingleEvent<>();

    public SharedPhotoEditorViewModel(@NonNull Application application) {
        photoEditorOptionsDescriptor = new PhotoEditorOptionsDescriptor(FilterRepository.getInstance(application.getResources()));
    }

    public PhotoEditorOptionsDescriptor getPhotoEditorOptionsDescriptor() {
        return photoEditorOptionsDescriptor;
    }

    public Uri getPhotoUri() {
        return photoUri;
    }

    public void setPhotoUri(Uri photoUri) {
        this.photoUri = photoUri;
    }

    public LiveData<Integer> getFilterLevel() {
        return filterLevel;
    }

    public void setFilterLevel(int level) {
        filterLevel.setValue(level);
    }

    public int getFilterLevelBeforeAdjustment() {
        return filterLevelBeforeAdjustment;
    }

    public void setFilterLevelBeforeAdjustment(int level) {
        filterLevelBeforeAdjustment = level;
    }

    public LiveData<Integer> getSelectedTabIndex() {
        return selectedTabIndex;
    }

    public void setSelectedTabIndex(int index) {
        selectedTabIndex.setValue(index);
    }

    /**
     * Returned under the LiveData type, so callers can observe it but not fire it; the other three
     * events are public fields anyone can use.
     */
    public LiveData<Void> getPresentToolOptionsPanelEvent() {
        return presentToolOptionsPanelEvent;
    }

    public PhotoFilterItem getSelectedItem() {
        return selectedItem;
    }

    public EditorToolItem getSelectedToolItem() {
        return selectedToolItem;
    }
}
