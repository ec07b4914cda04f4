/*
 * Placeholder screen that inflates a fixed coming-soon layout and keeps no state.
 */
package com.zendania.android.photoeditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.zendania.android.R;

import org.jetbrains.annotations.NotNull;

public class ComingSoonFragment extends Fragment {
  @Override
  @NotNull
  public CreationExtras getDefaultViewModelCreationExtras() {
    // Empty extras, so view models made by the default factory get nothing from this fragment.
    return CreationExtras.Empty.INSTANCE;
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Passing false for attachToRoot leaves attaching the returned view to the fragment manager.
    return inflater.inflate(R.layout.fragment_editor_option_coming_soon, container, false);
  }
}
