/*
 * Checks the Games services flow on Solitaire. Connection is reported to Lua callback 7, and
 * achievements unlock only while locked and only once. Scores are submitted only after connecting,
 * and the achievements and leaderboards screens open for result. Fakes of Achievements,
 * Leaderboards and the Lua bridge record what reaches them.
 */
package com.lorrivel.solitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {
    @Test
    public void connectsLoadsUnlocksOnceSubmitsAndOpensScreens() {
        Solitaire activity = Robolectric.buildActivity(Solitaire.class).setup().get();
        // Resets Solitaire's achievement state and the recording fakes, so earlier runs leave
        // nothing behind.
        Solitaire.setAchievements(null);
        Cocos2dxLuaJavaBridge.calls.clear();
        Achievements.unlocked.clear();
        Achievements.list.clear();
        // locked is revealed but not yet unlocked; done is already unlocked, so unlocking it sends
        // nothing.
        Achievements.list.add(new Achievement("locked", Achievement.STATE_REVEALED));
        Achievements.list.add(new Achievement("done", Achievement.STATE_UNLOCKED));
        // The Lua function id that receives the connection message.
        Solitaire.setNativeCall(7);

        // Not connected yet: nothing is unlocked or submitted.
        Solitaire.unlockAchievement("locked");
        Solitaire.submitScore(5, "early");
        Solitaire.checkAchievement();
        Solitaire.unlockAchievement("locked");
        // A repeated unlock of locked is sent only once, as the unlocked list below shows.
        Solitaire.unlockAchievement("locked");
        Solitaire.unlockAchievement("done");
        Solitaire.submitScore(120, "board");
        Solitaire.openAchievement();
        Solitaire.openRankBoard("");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(Cocos2dxLuaJavaBridge.calls.contains("7: {\"main\":\"googleApiClientOnConnected\"}"));
        assertEquals(Arrays.asList("locked"), Achievements.unlocked);
        // The score given before connecting is never recorded; the later score is stored as a
        // long, 120.
        assertNull(Leaderboards.scores.get("early"));
        assertEquals(Long.valueOf(120), Leaderboards.scores.get("board"));
        // Unlocked before the list has loaded: the unlock is still sent.
        Solitaire.setAchievements(null);
        Solitaire.unlockAchievement("first");
        assertEquals(Arrays.asList("locked", "first"), Achievements.unlocked);
        // Robolectric hands back the latest started screen first.
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult boards = shadow.getNextStartedActivityForResult();
        assertEquals(9527, boards.requestCode);
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", boards.intent.getAction());
        ShadowActivity.IntentForResult achievements = shadow.getNextStartedActivityForResult();
        assertEquals(1001, achievements.requestCode);
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", achievements.intent.getAction());
    }
}
