// Stand-in for Firebase Remote Config (its server can't be reached): the values are the ones a caller
// set with setDefaultsAsync; fetchAndActivate activates what was set since the last activation and
// reports through its Task (true when something changed). An unset key reads "".
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> pending = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** There is no server to fetch from, so the fetch interval changes nothing. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.call(TaskExecutors.MAIN_THREAD, () -> null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        return Tasks.call(TaskExecutors.MAIN_THREAD, () -> {
            for (Map.Entry<String, Object> entry : defaults.entrySet()) {
                // Unlike Remote Config, where defaults read at once, these show only after
                // fetchAndActivate.
                pending.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
            return null;
        });
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(TaskExecutors.MAIN_THREAD, () -> {
            boolean changed = !active.entrySet().containsAll(pending.entrySet());
            active.putAll(pending);
            pending.clear();
            return changed;
        });
    }

    public String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }
}
