/*
 * Each run flips the activity's shared alpha between 0.004 and 0 and applies the new value to the
 * blink view, so repeated runs make the view blink.
 */
package com.lorrivel.solitaire;

public class BlinkStep implements Runnable {
    public final BlinkTask blinkTask;

    public BlinkStep(BlinkTask blinkTask) {
        this.blinkTask = blinkTask;
    }

    public void run() {
        Solitaire solitaire = blinkTask.solitaire;
        float alpha = Solitaire.getAlpha(solitaire);
        Solitaire.setAlpha(solitaire, alpha == 0.004f ? 0 : 0.004f);
        blinkTask.blinkView.setAlpha(Solitaire.getAlpha(solitaire));
    }
}
