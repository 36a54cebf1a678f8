// Stand-in for Google Play services' ConnectionResult.
package com.google.android.gms.common;

import android.app.Activity;

public class ConnectionResult {
    public boolean hasResolution() {
        // Always false here, so no resolution is ever started.
        return false;
    }

    public void startResolutionForResult(Activity activity, int requestCode) {
    }
}
