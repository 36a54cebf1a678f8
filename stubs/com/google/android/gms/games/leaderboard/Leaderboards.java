// Stand-in for Google Play Games' Leaderboards: submitted scores are kept in memory.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public class Leaderboards {
    public static final Map<String, Long> scores = new HashMap<>();

    public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
    }

    public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
        System.out.println("score " + score + " submitted to " + leaderboardId);
        // The last score replaces the kept one, even if lower; Play Games keeps the best.
        scores.put(leaderboardId, score);
    }
}
