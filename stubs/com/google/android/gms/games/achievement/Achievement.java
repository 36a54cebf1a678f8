// Stand-in for Google Play Games' Achievement: an id and its state.
package com.google.android.gms.games.achievement;

public class Achievement {
    public static final int STATE_UNLOCKED = 0;
    public static final int STATE_REVEALED = 1;

    private final String id;
    private final int state;

    public Achievement(String id, int state) {
        this.id = id;
        this.state = state;
    }

    public String getAchievementId() {
        return id;
    }

    public int getState() {
        return state;
    }
}
