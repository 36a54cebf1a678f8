/*
 * Purchase events from BillingManager, which calls onReady, onAchievement, onCancelled and
 * onIdFailed through it.
 */
package unnamed;

import java.util.ArrayList;

public interface AchievementListener {
    void onClosed();

    void onListLoaded(ArrayList list);

    void onCancelled();

    void onAchievement(String achievement);

    void onListUpdated(ArrayList list);

    void onIdSelected(String id);

    void onReady();

    void onIdConsumed(String id);

    void onIdFailed(String id);
}
