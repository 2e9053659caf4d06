// Stand-in for the Firebase Realtime Database's DatabaseReference: a location in the in-memory
// database of FirebaseDatabase. Values are stored as Gson JSON trees. Only additions are
// reported to listeners: overwriting a child or removing one (setValue(null)) tells nobody.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {

    private static long lastPushId;

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    public DatabaseReference child(String name) {
        if (name == null) {
            throw new NullPointerException("child name is null");
        }
        return new DatabaseReference(FirebaseDatabase.normalize(path + "/" + name));
    }

    /** A child with a new key; later keys sort after earlier ones. */
    public DatabaseReference push() {
        // Keys here are a dash and 19 decimal digits that rise on each call within the process.
        // The SDK's push keys are 20 characters of encoded time and random characters, which also
        // sort by creation time.
        return child(nextPushKey());
    }

    /** The last segment of the path; null for the root. */
    public String getKey() {
        if (path.isEmpty()) {
            return null;
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public Task<Void> setValue(Object value) {
        setValue(value, null);
        // The task is already finished when it is returned. In the SDK it finishes only once the
        // server has committed the write.
        return Tasks.forResult(null);
    }

    /**
     * Stores the value here (null removes it), then tells the parent's listeners if this child
     * is new, then the completion listener; all on the main thread.
     */
    public void setValue(Object value, final CompletionListener listener) {
        final String key = getKey();
        if (key == null) {
            // The SDK can also write at the root. This stub throws there instead.
            throw new UnsupportedOperationException("the stand-in stores values below the root only");
        }
        final String parent = parentPath();
        final JsonElement tree = value == null ? null : FirebaseDatabase.GSON.toJsonTree(value);
        boolean added = false;
        String previous = null;
        synchronized (FirebaseDatabase.LOCK) {
            // A value is kept only under its direct parent's path. So writing "a/b/c" leaves
            // nothing visible at "a", and listeners on "a" hear nothing, unlike the SDK, where "b"
            // would appear as a new child of "a".
            TreeMap<String, JsonElement> children = FirebaseDatabase.CHILDREN.get(parent);
            if (children == null) {
                children = new TreeMap<>();
                FirebaseDatabase.CHILDREN.put(parent, children);
            }
            if (tree == null || tree.isJsonNull()) {
                children.remove(key);
            } else {
                added = !children.containsKey(key);
                children.put(key, tree);
                previous = children.lowerKey(key);
            }
        }
        if (added) {
            final String previousKey = previous;
            for (final ChildEventListener childListener : FirebaseDatabase.listenersOf(parent)) {
                FirebaseDatabase.post(new Runnable() {
                    @Override
                    public void run() {
                        if (FirebaseDatabase.isRegistered(parent, childListener)) {
                            childListener.onChildAdded(new DataSnapshot(key, tree), previousKey);
                        }
                    }
                });
            }
        }
        if (listener != null) {
            FirebaseDatabase.post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(null, DatabaseReference.this);
                }
            });
        }
    }

    /** Registers the listener and tells it of every existing child, in key order. */
    public ChildEventListener addChildEventListener(final ChildEventListener listener) {
        final List<Map.Entry<String, JsonElement>> existing = new ArrayList<>();
        synchronized (FirebaseDatabase.LOCK) {
            List<ChildEventListener> listeners = FirebaseDatabase.LISTENERS.get(path);
            if (listeners == null) {
                listeners = new ArrayList<>();
                FirebaseDatabase.LISTENERS.put(path, listeners);
            }
            listeners.add(listener);
            TreeMap<String, JsonElement> children = FirebaseDatabase.CHILDREN.get(path);
            if (children != null) {
                existing.addAll(new TreeMap<>(children).entrySet());
            }
        }
        FirebaseDatabase.post(new Runnable() {
            @Override
            public void run() {
                String previousKey = null;
                for (Map.Entry<String, JsonElement> child : existing) {
                    if (!FirebaseDatabase.isRegistered(path, listener)) {
                        return;
                    }
                    listener.onChildAdded(new DataSnapshot(child.getKey(), child.getValue()), previousKey);
                    previousKey = child.getKey();
                }
            }
        });
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        synchronized (FirebaseDatabase.LOCK) {
            List<ChildEventListener> listeners = FirebaseDatabase.LISTENERS.get(path);
            if (listeners != null) {
                listeners.removeAll(Collections.singleton(listener));
            }
        }
    }

    private String parentPath() {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? "" : path.substring(0, slash);
    }

    private static synchronized String nextPushKey() {
        lastPushId = Math.max(lastPushId + 1, System.currentTimeMillis() * 1000L);
        return String.format(Locale.ROOT, "-%019d", lastPushId);
    }
}
