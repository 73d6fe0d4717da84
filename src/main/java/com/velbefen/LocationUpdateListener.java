/*
 * Stores each location fix in MainActivity's static longitude and latitude fields. Enabling or
 * disabling a provider does nothing, and status changes are only logged.
 */
package com.velbefen;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;

final class LocationUpdateListener implements LocationListener {
    final MainActivity activity;

    LocationUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLocationChanged(Location location) {
        // A null fix keeps the last stored coordinates.
        if (location != null){
            MainActivity.longitude = location.getLongitude();
            MainActivity.latitude = location.getLatitude();
        }

    }

    @Override
    public final void onProviderDisabled(String provider) {

    }

    @Override
    public final void onProviderEnabled(String provider) {

    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {

        Log.e("status", provider + " " + status + extras);

    }
}
