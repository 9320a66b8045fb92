/*
 * Callbacks that are handed the legacy data which the version 5 storage migration removes.
 */
package net.dalsalix.mc.dao;

import java.util.List;
import java.util.Map;

public interface MigrationListener {

    void onVersion5RemovingAuthData(List<String> legacyUserJsons, Map<String, String> refreshTokens);
    void onVersion5RemovingPreferences(Map<String,String> preferences);
    void onVersion5RemovingUserSettings(Map<String, Map<String, String>> userSettings);
}
