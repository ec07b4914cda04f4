/*
 * Fragment whose whole view is a single overline-styled text view showing the text passed to
 * createWithText.
 */
package com.zendania.android.photoeditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zendania.android.R;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.appcompat.widget.AppCompatTextView;

import org.jetbrains.annotations.NotNull;

public class LabelFragment
        extends Fragment
{
    private static final String ARG_TEXT = "text";

    public static LabelFragment createWithText(CharSequence text)
    {
        Bundle args = new Bundle();
        // Keeping the text in the arguments bundle lets it come back when the system recreates the
        // fragment.
        args.putCharSequence(ARG_TEXT, text);
        LabelFragment frag = new LabelFragment();
        frag.setArguments(args);
        return frag;
    }

    public TextView createTextView()
    {
        // requireContext throws if the fragment is not attached; missing arguments leave the text
        // null.
        TextView view = new AppCompatTextView(requireContext(), null);
        view.setText(getArguments() != null ? getArguments().getCharSequence(ARG_TEXT) : null);
        view.setTextAppearance(R.style.TextAppearance_MaterialComponents_Overline);
        return view;
    }

    @NotNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras()
    {
        // Empty CreationExtras gives view model factories no default extras from this fragment.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState)
    {
        // The view is built in code, so inflater and container go unused.
        return createTextView();
    }
}
