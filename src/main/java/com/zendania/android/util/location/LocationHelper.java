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
     * Returns "" and a null address when the geocoder finds nothing or throws IOException.
     */
    public static LocationTask.LocationResultModel getSimplifiedAddress(Context mContext, double LATITUDE, double LONGITUDE) {
        Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
        String result = "";
        Address mAddress = null;

        try {
            List<Address> listAddresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);
            if (listAddresses != null && listAddresses.size() > 0) {
                mAddress = listAddresses.get(0);

                // An admin area longer than 10 characters is cut to its first 10 plus "..". For
                // example, 14 characters become 12.
                String _state = mAddress.getAdminArea();

                String _subLocality = mAddress.getSubLocality(); // Sub Locality
                String _sublocality = mAddress.getLocality(); // Locality

                if(_state != null && _state.length() > 10)
                    _state = _state.substring(0, 10) + "..";

                String s_desiredStr;
                // Preference order: sub-locality with locality, then sub-locality with admin area,
                // then locality with admin area.
                if(_sublocality != null && _subLocality != null) {
                    s_desiredStr = _subLocality + "," + _sublocality;
                } else if (_subLocality != null) {
                    s_desiredStr = _subLocality + "," + _state;
                } else if (_sublocality != null) {
                    s_desiredStr = _sublocality + "," + _state;
                } else {
                    s_desiredStr = _state != null ? _state : "";
                }

                result = s_desiredStr;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new LocationTask.LocationResultModel(result, mAddress);
    }

    /**
     * Returns "" and a null address when there is no match or on IOException. The postal code is
     * used only when needZip is true.
     */
    public static LocationTask.LocationResultModel getCompleteAddress(Context context, double LATITUDE, double LONGITUDE, boolean needZip) {
        String result = "";
        Address address = null;

        try {
            List<Address> listAddresses = new Geocoder(context, Locale.getDefault()).getFromLocation(LATITUDE, LONGITUDE, 1);

            if (listAddresses != null && listAddresses.size() > 0) {
                address = listAddresses.get(0);

                String str_countryname = null, str_statename = null, str_locality = null, str_pincode = null, str_sublocality = null, str_streetname = null, str_streetnum = null;

                // A field holding the literal text "null" counts as absent, the same as a Java
                // null.
                if (address.getCountryName() != null && !address.getCountryName().equals("null"))
                    str_countryname = address.getCountryName();

                if (address.getAdminArea() != null && !address.getAdminArea().equals("null"))
                    str_statename = address.getAdminArea();

                if (address.getLocality() != null && !address.getLocality().equals("null"))
                    str_locality = address.getLocality();

                if (needZip && address.getPostalCode() != null && !address.getPostalCode().equals("null"))
                    str_pincode = address.getPostalCode();

                if (address.getSubLocality() != null && !address.getSubLocality().equals("null"))
                    str_sublocality = address.getSubLocality();

                if (address.getThoroughfare() != null && !address.getThoroughfare().equals("null"))
                    str_streetname = address.getThoroughfare();

                if (address.getFeatureName() != null && !address.getFeatureName().equals("null"))
                    str_streetnum = address.getFeatureName();

                // Order is feature name, thoroughfare, sub-locality, locality, postal code,
                // country.
                StringBuilder builder = new StringBuilder();
                if (str_streetnum != null)
                    builder.append(str_streetnum).append(str_streetname != null ? " " : ", ");
                if (str_streetname != null)
                    builder.append(str_streetname).append(", ");
                for (String part : new String[]{str_sublocality, str_locality, str_pincode, str_countryname}) {
                    if (part != null)
                        builder.append(part).append(", ");
                }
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
     * Returns "lat,lng" for the first match, or null on any failure.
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

            // An empty result list makes get(0) throw, and the catch turns that into null.
            Address location = address.get(0);

            return location.getLatitude() + "," + location.getLongitude();

        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Resolves one coordinate on a background thread and hands the result to the listener on the
     * UI thread.
     */
    public static class LocationTask extends AsyncTask<LocationTask.LocationRequestModel, Void, LocationTask.LocationResultModel> {

        public static final int TYPE_SIMPLE_ADDRESS = 1;
        public static final int TYPE_COMPLETE_ADDRESS = 2;

        /**
         * Held weakly so the task does not keep the Context alive. get() returns null once it has
         * been collected.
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
             * Without an explicit type the request asks for a complete address.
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
            // Only the first request is used. With no request the listener receives null.
            if(params != null && params.length >= 1) {
                // Any type other than TYPE_COMPLETE_ADDRESS gets the simplified address.
                if(params[0].type == TYPE_COMPLETE_ADDRESS) {
                    return LocationHelper.getCompleteAddress(context.get(), params[0].lat, params[0].lng, params[0].needZip);
                } else {
                    return LocationHelper.getSimplifiedAddress(context.get(), params[0].lat, params[0].lng);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(LocationTask.LocationResultModel resultModel) {
            super.onPostExecute(resultModel);
            if(locationTaskComplete != null)
                locationTaskComplete.onLocationTaskComplete(resultModel);
        }
    }
}
