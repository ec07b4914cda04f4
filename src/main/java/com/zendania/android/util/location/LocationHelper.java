/*
 * Turns coordinates into display text for an address, and address text into a "lat,lng" string,
 * using Android's Geocoder with only its first match. getSimplifiedAddress builds a short area
 * label, and getCompleteAddress builds a comma-separated line running from street to country. Both
 * return a LocationResultModel holding the text plus the matched Address. They fall back to empty
 * text and a null Address when nothing matches or the lookup throws IOException. LocationTask runs
 * one of those two lookups in the background, chosen by the request's type, and hands the result
 * to an OnLocationTaskListener on the main thread.
 */
package com.zendania.android.util.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

public class LocationHelper {

    /**
     * Performs a blocking Geocoder lookup; LocationTask calls it from doInBackground.
     */
    public static LocationTask.LocationResultModel getSimplifiedAddress(Context context, double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        String result = "";
        Address address = null;

        try {
            List<Address> listAddresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (listAddresses != null && listAddresses.size() > 0) {
                address = listAddresses.get(0);

                String adminArea = address.getAdminArea();

                String subLocality = address.getSubLocality();
                String locality = address.getLocality();

                // Long admin areas are cut to 10 characters plus "..", so "Northumberland" (14
                // characters) becomes "Northumber..".
                if(adminArea != null && adminArea.length() > 10)
                    adminArea = adminArea.substring(0, 10) + "..";

                String display;
                // Prefers sub-locality with locality, joined by a comma with no space. If only one
                // of them is present, it is paired with the shortened admin area. With neither,
                // the admin area alone or empty text is used.
                if(locality != null && subLocality != null) {
                    display = subLocality + "," + locality;
                } else if (subLocality != null) {
                    display = subLocality + "," + adminArea;
                } else if (locality != null) {
                    display = locality + "," + adminArea;
                } else {
                    display = adminArea != null ? adminArea : "";
                }

                result = display;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new LocationTask.LocationResultModel(result, address);
    }

    /**
     * needZip controls only whether the postal code is included; every other field is always
     * considered.
     */
    public static LocationTask.LocationResultModel getCompleteAddress(Context context, double latitude, double longitude, boolean needZip) {
        String result = "";
        Address address = null;

        try {
            List<Address> listAddresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);

            if (listAddresses != null && listAddresses.size() > 0) {
                address = listAddresses.get(0);

                String countryName = null, stateName = null, locality = null, postalCode = null, subLocality = null, streetName = null, streetNumber = null;

                // Each field is kept only when it is non-null and not the literal text "null", so
                // such values are skipped rather than printed.
                if (address.getCountryName() != null && !address.getCountryName().equals("null"))
                    countryName = address.getCountryName();

                if (address.getAdminArea() != null && !address.getAdminArea().equals("null"))
                    stateName = address.getAdminArea();

                if (address.getLocality() != null && !address.getLocality().equals("null"))
                    locality = address.getLocality();

                if (needZip && address.getPostalCode() != null && !address.getPostalCode().equals("null"))
                    postalCode = address.getPostalCode();

                if (address.getSubLocality() != null && !address.getSubLocality().equals("null"))
                    subLocality = address.getSubLocality();

                if (address.getThoroughfare() != null && !address.getThoroughfare().equals("null"))
                    streetName = address.getThoroughfare();

                if (address.getFeatureName() != null && !address.getFeatureName().equals("null"))
                    streetNumber = address.getFeatureName();

                StringBuilder builder = new StringBuilder();
                // The feature name is joined to the street name by a space when both exist, e.g.
                // "12" and "Main St" give "12 Main St, ". Without a street name, it is followed by
                // ", " like the other parts.
                if (streetNumber != null)
                    builder.append(streetNumber).append(streetName != null ? " " : ", ");
                if (streetName != null)
                    builder.append(streetName).append(", ");
                // Remaining parts go from smallest to largest area, each followed by ", ", and
                // absent ones are skipped.
                for (String part : new String[]{subLocality, locality, postalCode, countryName}) {
                    if (part != null)
                        builder.append(part).append(", ");
                }
                // Every appended part ends with ", ", so the trailing separator is cut off next,
                // e.g. "12 Main St, Springfield, " becomes "12 Main St, Springfield".
                result = builder.toString();

                // Drop the last two characters
                if (!result.isEmpty())
                    result = result.substring(0, result.length() - 2);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new LocationTask.LocationResultModel(result, address);
    }

    /**
     * Returns "latitude,longitude" of the first match for the address text. It returns null when
     * the lookup returns null or anything throws. An empty result list also gives null, because
     * get(0) throws and the generic catch handles it.
     */
    public static String getLocationFromAddress(Context context, String strAddress) {

        Geocoder coder = new Geocoder(context);
        List<Address> address;

        try {
            // May throw an IOException
            address = coder.getFromLocationName(strAddress, 1);
            if (address == null) {
                return null;
            }

            Address location = address.get(0);

            return location.getLatitude() + "," + location.getLongitude();

        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Takes LocationRequestModel as input, reports no progress and yields a LocationResultModel;
     * only the first request passed to execute is processed.
     */
    public static class LocationTask extends AsyncTask<LocationTask.LocationRequestModel, Void, LocationTask.LocationResultModel> {

        public static final int TYPE_SIMPLE_ADDRESS = 1;
        public static final int TYPE_COMPLETE_ADDRESS = 2;

        /**
         * Holds the context weakly so a pending task does not keep it alive; doInBackground passes
         * context.get() straight through, which is null once the context has been collected.
         */
        private WeakReference<Context> context;
        private OnLocationTaskListener locationTaskComplete;

        public LocationTask(Context context, OnLocationTaskListener locationTaskComplete) {
            this.context = new WeakReference<>(context);
            this.locationTaskComplete = locationTaskComplete;
        }

        public interface OnLocationTaskListener {
            void onLocationTaskComplete(LocationTask.LocationResultModel value);    // this value is provided to above caller
        }

        public static class LocationRequestModel {
            public double lat;
            public double lng;
            public boolean needZip;
            public int type;

            /**
             * Defaults to a complete-address lookup.
             */
            public LocationRequestModel(double lat, double lng, boolean needZip) {
                this.lat = lat;
                this.lng = lng;
                this.needZip = needZip;
                this.type = TYPE_COMPLETE_ADDRESS;
            }

            public LocationRequestModel(double lat, double lng, boolean needZip, int type) {
                this.lat = lat;
                this.lng = lng;
                this.needZip = needZip;
                this.type = type;
            }
        }

        public static class LocationResultModel {
            public Address address;
            public String display;

            public LocationResultModel(String display, Address address) {
                this.address = address;
                this.display = display;
            }
        }

        @Override
        protected LocationTask.LocationResultModel doInBackground(LocationTask.LocationRequestModel... params) {
            if(params != null && params.length >= 1) {
                // Any type other than TYPE_COMPLETE_ADDRESS, not only TYPE_SIMPLE_ADDRESS, falls
                // through to the simplified lookup.
                if(params[0].type == TYPE_COMPLETE_ADDRESS) {
                    return LocationHelper.getCompleteAddress(context.get(), params[0].lat, params[0].lng, params[0].needZip);
                } else {
                    return LocationHelper.getSimplifiedAddress(context.get(), params[0].lat, params[0].lng);
                }
            }
            // Null reaches the listener when execute is called with no requests.
            return null;
        }

        @Override
        protected void onPostExecute(LocationTask.LocationResultModel resultModel) {
            super.onPostExecute(resultModel);
            // Runs on the main thread after doInBackground; with no listener set, the result is
            // dropped.
            if(locationTaskComplete != null)
                locationTaskComplete.onLocationTaskComplete(resultModel);
        }
    }
}
