// Stand-in for the Firebase Realtime Database's DataSnapshot: the key and the stored value of
// one location, held as a JSON tree and turned back into objects with Gson.
package com.google.firebase.database;

import com.google.gson.JsonElement;

public class DataSnapshot {

    private final String key;
    private final JsonElement value;

    DataSnapshot(String key, JsonElement value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public <T> T getValue(Class<T> type) {
        if (!exists()) {
            return null;
        }
        return FirebaseDatabase.GSON.fromJson(value, type);
    }

    public boolean exists() {
        return value != null && !value.isJsonNull();
    }
}
