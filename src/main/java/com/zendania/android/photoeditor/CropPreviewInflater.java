/*
 * Bundles three unrelated callbacks in one class: a list lookup delegated to ListLookups.findAll,
 * a binding factory that inflates the crop preview layout into a CropBinding, and an error
 * consumer that logs failed impressions store reads. apply inflates without attaching, optionally
 * attaches, then locates the required UCropView.
 */
package com.zendania.android.photoeditor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.view.DisplayHelper;
import bindings.CropBinding;
import callbacks.ValueConsumer;
import com.zendania.android.R;
import com.yalantis.ucrop.view.UCropView;
import lookup.ListLookup;
import lookup.ListLookups;

import java.util.List;

public final class CropPreviewInflater implements TriFunction, ValueConsumer, ListLookup {
    @Override
    public final List find(String str, boolean z10, boolean z11) {
        return ListLookups.findAll(str, z10, z11);
    }

    @Override
    public final Object apply(Object obj, Object obj2, Object obj3) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        int i10 = R.layout.fragment_crop_preview;
        // Inflating with attachToRoot false and then adding the view by hand lets the Boolean
        // argument alone decide attachment.
        View inflate = layoutInflater.inflate(i10, viewGroup, false);
        if (booleanValue) {
            viewGroup.addView(inflate);
        }
        int i11 = R.id.uCropView;
        UCropView uCropView = (UCropView) DisplayHelper.findViewRecursively(inflate, i11);
        if (uCropView != null) {
            return new CropBinding((ConstraintLayout) inflate, uCropView);
        }
        // A missing uCropView ends binding with a NullPointerException that names the resource.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i11)));
    }

    @Override
    public final void accept(Object obj) {
        Throwable th2 = (Throwable) obj;
        // If the Throwable has no message, StringBuilder.append writes the text null.
        StringBuilder b10 = android.support.v4.media.a_2.b("Impressions store read fail: ");
        b10.append(th2.getMessage());
        androidx.appcompat.widget.m_2.c(b10.toString());
    }
}
