/*
 * Looks up the rows of the information panel in a view tree, stores them in InformationView's
 * fields, and nulls those fields again on unbind. Every lookup here is required. A layout that
 * lacks any of these IDs, or holds something other than a TextView where one is cast, fails during
 * construction with a message naming the field. No listeners are attached, so unbind has nothing
 * to detach.
 */
package com.zendania.android.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zendania.android.R;

import butterknife.internal.Utils;

public class InformationView_ViewBinding implements Unbinder {
    public InformationView target;

    /**
     * source is the tree that is searched; InformationView passes itself as both target and
     * source.
     */
    public InformationView_ViewBinding(InformationView target, View source) {
        this.target = target;

        // Title views are required and type-checked but not kept on the view
        target.informationLayout = Utils.findRequiredView(source, R.id.informationLayout, "field 'informationLayout'");
        Utils.castView(Utils.findRequiredView(source, R.id.informationAgeTitle, "field 'informationAgeTitle'"), R.id.informationAgeTitle, "field 'informationAgeTitle'", TextView.class);
        target.informationAge = Utils.castView(Utils.findRequiredView(source, R.id.informationAge, "field 'informationAge'"), R.id.informationAge, "field 'informationAge'", TextView.class);
        Utils.castView(Utils.findRequiredView(source, R.id.informationReleaseTitle, "field 'informationReleaseTitle'"), R.id.informationReleaseTitle, "field 'informationReleaseTitle'", TextView.class);
        target.informationRelease = Utils.castView(Utils.findRequiredView(source, R.id.informationRelease, "field 'informationRelease'"), R.id.informationRelease, "field 'informationRelease'", TextView.class);
        // The country title is the only title kept, because setCountry and the post overload of
        // setData toggle its visibility.
        target.informationCountryTitle = Utils.castView(Utils.findRequiredView(source, R.id.informationCountryTitle, "field 'informationCountryTitle'"), R.id.informationCountryTitle, "field 'informationCountryTitle'", TextView.class);
        target.informationCountry = Utils.castView(Utils.findRequiredView(source, R.id.informationCountry, "field 'informationCountry'"), R.id.informationCountry, "field 'informationCountry'", TextView.class);
        Utils.castView(Utils.findRequiredView(source, R.id.informationCopyrightTitle, "field 'informationCopyrightTitle'"), R.id.informationCopyrightTitle, "field 'informationCopyrightTitle'", TextView.class);
        target.informationCopyright = Utils.castView(Utils.findRequiredView(source, R.id.informationCopyright, "field 'informationCopyright'"), R.id.informationCopyright, "field 'informationCopyright'", TextView.class);
        Utils.castView(Utils.findRequiredView(source, R.id.informationSpecificationTitle, "field 'informationSpecificationTitle'"), R.id.informationSpecificationTitle, "field 'informationSpecificationTitle'", TextView.class);
        target.informationSpecification = Utils.castView(Utils.findRequiredView(source, R.id.informationSpecification, "field 'informationSpecification'"), R.id.informationSpecification, "field 'informationSpecification'", TextView.class);
        target.bottomSpace = Utils.findRequiredView(source, R.id.bottomSpace, "field 'bottomSpace'");
    }

    @Override
    public final void unbind() {
        InformationView target = this.target;
        // Unbinding twice throws, since the first call already nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.informationLayout = null;
        target.informationAge = null;
        target.informationRelease = null;
        target.informationCountryTitle = null;
        target.informationCountry = null;
        target.informationCopyright = null;
        target.informationSpecification = null;
        target.bottomSpace = null;
    }
}
