/*
 * Watches the device tilt and calls its OrientationCallback only when the reading changes between
 * landscape and portrait. The starting state comes from the current configuration.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.OrientationEventListener;

public class OrientationListener extends OrientationEventListener {
    public final OrientationCallback callback;
    public boolean landscape;

    public OrientationListener(Context context, OrientationCallback callback) {
        super(context);
        this.callback = callback;
        landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void onOrientationChanged(int degrees) {
        // Readings taken while the device lies flat are ignored.
        if (degrees == ORIENTATION_UNKNOWN) return;
        // Landscape is strictly between 45 and 135 degrees or between 225 and 315 degrees: 90
        // counts, while 45 and 135 do not.
        boolean nowLandscape = (degrees > 45 && degrees < 135) || (degrees > 225 && degrees < 315);
        if (nowLandscape != landscape) {
            landscape = nowLandscape;
            callback.onOrientationChanged();
        }
    }
}
