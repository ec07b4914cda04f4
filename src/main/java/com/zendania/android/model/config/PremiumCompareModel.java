/*
 * One row of a plan comparison: a text and whether it applies to the free, premium and
 * premium-plus tiers. There are no setters, so the constructor fixes all values; the no-argument
 * form leaves the text null and all three flags false.
 */
package com.zendania.android.model.config;

public class PremiumCompareModel {

    private String text;
    private boolean forFree;
    private boolean forPremium;
    private boolean forPremiumPlus;

    public PremiumCompareModel() {
    }

    public PremiumCompareModel(String text,
                               boolean forFree,
                               boolean forPremium,
                               boolean forPremiumPlus) {
        this.text = text;
        this.forFree = forFree;
        this.forPremium = forPremium;
        this.forPremiumPlus = forPremiumPlus;
    }

    public String getText() {
        return text;
    }

    public boolean isForFree() {
        return forFree;
    }

    public boolean isForPremium() {
        return forPremium;
    }

    public boolean isForPremiumPlus() {
        return forPremiumPlus;
    }
}
