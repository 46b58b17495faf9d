// Stand-in for Firebase Remote Config: fetch copies the "server" values (see publish) into the
// fetched set, activate makes them active, getAll returns the active ones.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    /** Test hook: when true, fetch fails. */
    public static boolean offline;

    private static final Map<String, String> SERVER = new HashMap<>();
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> fetched = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Test hook: the server publishes a value. */
    public static void publish(String key, String value) {
        SERVER.put(key, value);
    }

    /** Test hook: forgets all values and goes back online. */
    public static void reset() {
        SERVER.clear();
        INSTANCE.fetched.clear();
        INSTANCE.active.clear();
        offline = false;
    }

    public Task<Void> fetch() {
        if (offline) {
            return new Task<>(new IOException("The device is offline"));
        }
        fetched.clear();
        fetched.putAll(SERVER);
        return new Task<>(null);
    }

    public Task<Boolean> activate() {
        active.clear();
        active.putAll(fetched);
        return new Task<>(null);
    }

    public Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        for (Map.Entry<String, String> entry : active.entrySet()) {
            all.put(entry.getKey(), new FirebaseRemoteConfigValue(entry.getValue()));
        }
        return all;
    }
}
