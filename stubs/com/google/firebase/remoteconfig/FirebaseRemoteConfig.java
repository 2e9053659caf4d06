// Stand-in for Firebase Remote Config's FirebaseRemoteConfig: no server here; fetchAndActivate
// reads the values from a JSON file whose path is the Java system property
// "remoteconfig.file", one JSON object of keys to string values, e.g. {"currentVersion":"5.0.0"}.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static final String FILE_PROPERTY = "remoteconfig.file";

    private static FirebaseRemoteConfig instance;

    private Map<String, String> active = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Reads the file and makes its values the active ones; on failure they stay as they were. */
    public Task<Boolean> fetchAndActivate() {
        String file = System.getProperty(FILE_PROPERTY);
        if (file == null || file.isEmpty()) {
            return Tasks.forException(new IOException("system property " + FILE_PROPERTY + " is not set"));
        }
        Map<String, String> fetched;
        try {
            fetched = read(file);
        } catch (IOException | RuntimeException e) {
            return Tasks.forException(new IOException("cannot read remote config from " + file + ": " + e, e));
        }
        synchronized (this) {
            active = fetched;
        }
        return Tasks.forResult(true);
    }

    /** The active value of the key, or "" when it has none. */
    public synchronized String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }

    private static Map<String, String> read(String file) throws IOException {
        JsonElement root;
        try (Reader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(reader);
        }
        if (!root.isJsonObject()) {
            throw new IOException("the file does not hold a JSON object");
        }
        Map<String, String> values = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject().entrySet()) {
            JsonElement value = entry.getValue();
            if (value.isJsonNull()) {
                continue;
            }
            values.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return values;
    }
}
