/*
 * A timer task that posts a BlinkStep to the UI thread on each tick while the activity is not
 * paused. The view's alpha is therefore only changed on the UI thread.
 */
package com.lorrivel.solitaire;

import android.widget.ImageView;

import java.util.TimerTask;

public class BlinkTask extends TimerTask {
    public final Solitaire solitaire;
    public final ImageView blinkView;

    public BlinkTask(Solitaire solitaire, ImageView blinkView) {
        this.solitaire = solitaire;
        this.blinkView = blinkView;
    }

    public void run() {
        if (!Solitaire.isPaused(solitaire)) {
            solitaire.runOnUiThread(new BlinkStep(this));
        }
    }
}
