/*
 * Shows the templates panel, and its go button asks the inherited editorFragment to generate the
 * editor result. observeResultUriOnce(true) is called before generateResult(true), so the result
 * observation is requested before generation is started.
 */
package com.zendania.android.photoeditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zendania.android.R;

import org.jetbrains.annotations.NotNull;
import androidx.lifecycle.viewmodel.CreationExtras;

public class TemplateOptionsFragment extends BaseEditorChildFragment {

    private void
    onGoClick(View view) {
        editorFragment.observeResultUriOnce(true);
        editorFragment.generateResult(true);
    }

    @NotNull
    @Override
    public CreationExtras
    getDefaultViewModelCreationExtras() {
        // Returning the empty extras means view-model factories get no application, saved-state or
        // argument entries from this fragment.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public View
    onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_editor_templates, container, false);
    }

    @Override
    public void
    onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener passes the tapped view through to onGoClick.
        view.findViewById(R.id.buttonGo).setOnClickListener(v -> onGoClick(v));
    }

    // Entry points used by the listener classes

    static void handleGoClick(TemplateOptionsFragment fragment, View view) {
        // Forwards to the private onGoClick, so code in this package can trigger the go action for
        // a given fragment.
        fragment.onGoClick(view);
    }
}
