// Stand-in for the Firebase Realtime Database's FirebaseDatabase: no server here; an in-memory
// database for the life of the process. Each location's children are kept by the location's
// path as JSON trees, in key order, and listeners are called back on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

    static final Gson GSON = new Gson();
    /** Guards CHILDREN and LISTENERS. */
    static final Object LOCK = new Object();
    /** Path of a location to its children: key to value. */
    static final Map<String, TreeMap<String, JsonElement>> CHILDREN = new HashMap<>();
    /** Path of a location to the listeners told of its children. */
    static final Map<String, List<ChildEventListener>> LISTENERS = new HashMap<>();

    private static FirebaseDatabase instance;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(normalize(path));
    }

    /** Joins the non-empty segments of a path with single slashes; the root is "". */
    static String normalize(String path) {
        StringBuilder joined = new StringBuilder();
        for (String segment : path.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            if (joined.length() > 0) {
                joined.append('/');
            }
            joined.append(segment);
        }
        return joined.toString();
    }

    static boolean isRegistered(String path, ChildEventListener listener) {
        synchronized (LOCK) {
            List<ChildEventListener> listeners = LISTENERS.get(path);
            return listeners != null && listeners.contains(listener);
        }
    }

    static List<ChildEventListener> listenersOf(String path) {
        synchronized (LOCK) {
            List<ChildEventListener> listeners = LISTENERS.get(path);
            return listeners == null ? new ArrayList<ChildEventListener>() : new ArrayList<>(listeners);
        }
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
