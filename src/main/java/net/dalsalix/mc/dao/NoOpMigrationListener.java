/*
 * Implements every migration callback as an empty method, so the legacy data handed over during
 * the version 5 migration is dropped without being used.
 */
package net.dalsalix.mc.dao;

import java.util.List;
import java.util.Map;

public class NoOpMigrationListener implements MigrationListener {

    @Override
    public void onVersion5RemovingAuthData(List<String> userJsons, Map<String, String> refreshTokens) {

    }

    @Override
    public void onVersion5RemovingPreferences(Map<String, String> preferences) {

    }

    @Override
    public void onVersion5RemovingUserSettings(Map<String, Map<String, String>> userSettings) {

    }
}
