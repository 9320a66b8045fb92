/*
 * Forwards each migration callback to every listener in the list, in list order. Each listener
 * gets the same collections, so a listener that changes them changes what later listeners see.
 */
package net.dalsalix.mc.dao;

import java.util.List;
import java.util.Map;

public class CompositeMigrationListener implements MigrationListener {

    private final List<MigrationListener> listeners;

    public CompositeMigrationListener(List<MigrationListener> listeners) {
        // The list is kept as given, not copied, so later changes to it change which listeners are
        // notified.
        this.listeners = listeners;
    }



    @Override
    public void onVersion5RemovingAuthData(List<String> userJsons, Map<String, String> refreshTokens) {
        for (MigrationListener listener : listeners) {
            listener.onVersion5RemovingAuthData(userJsons, refreshTokens);
        }
    }

    @Override
    public void onVersion5RemovingPreferences(Map<String, String> preferences) {
        for (MigrationListener listener : listeners) {
            listener.onVersion5RemovingPreferences(preferences);
        }
    }

    @Override
    public void onVersion5RemovingUserSettings(Map<String, Map<String, String>> userSettings) {
        for (MigrationListener listener : listeners) {
            listener.onVersion5RemovingUserSettings(userSettings);
        }
    }
}
