// Stand-in for Google Play Games' Achievements: those that exist are put in the list by a run's own call; unlocks are kept.
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import java.util.ArrayList;
import java.util.List;

public class Achievements {
    public static final List<Achievement> list = new ArrayList<>();
    public static final List<String> unlocked = new ArrayList<>();

    public PendingResult<LoadAchievementsResult> load(GoogleApiClient client, boolean forceReload) {
        // Ignores the client and forceReload; the result holds whatever a test put in the static
        // list.
        return new PendingResult<>(new LoadAchievementsResult());
    }

    public void unlock(GoogleApiClient client, String id) {
        System.out.println("achievement unlocked: " + id);
        unlocked.add(id);
    }

    public Intent getAchievementsIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
    }

    public static class LoadAchievementsResult {
        public List<Achievement> getAchievements() {
            return list;
        }
    }
}
