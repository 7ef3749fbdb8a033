// Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database, not served):
// one in-memory tree of paths shared by the whole process, with value listeners called on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

    /**
     * One tree held only in memory for the process; unlike Firebase, nothing is saved to disk or
     * synced with a server, so data lasts only until reset or the process ends.
     */
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private final Object lock = new Object();
    /** Every node is a Map of child name to node, or a leaf (String, Boolean, Long, Double); no empty maps. */
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    private static class Registration {
        final List<String> path;
        final ValueEventListener listener;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    /** For tests: forgets all data and all listeners (the process keeps one database across tests). */
    public static void reset() {
        synchronized (INSTANCE.lock) {
            INSTANCE.root = null;
            INSTANCE.registrations.clear();
        }
    }

    /**
     * This splits on '/' and drops empty segments without checking characters, while Firebase
     * rejects keys holding '.', '#', '$', '[' or ']'.
     */
    static List<String> split(String path) {
        List<String> parts = new ArrayList<>();
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        return parts;
    }

    /** Replaces the node at path (null removes it) and tells the listeners whose value changed. */
    void write(List<String> path, Object value, Runnable afterWrite) {
        // Gson maps a model object by its fields, private ones included; Firebase maps through
        // public getters and fields with its own mapper, so the two can differ for such classes.
        Object node = toNode(new Gson().toJsonTree(value));
        synchronized (lock) {
            List<Object> before = new ArrayList<>();
            for (Registration r : registrations) {
                before.add(read(r.path));
            }
            root = put(root, path, 0, node);
            for (int i = 0; i < registrations.size(); i++) {
                Registration r = registrations.get(i);
                Object now = read(r.path);
                if (!equal(before.get(i), now)) {
                    deliver(r, new DataSnapshot(key(r.path), now));
                }
            }
            // The completion listener is posted as soon as the in-memory write is done; Firebase
            // calls it only after the server has committed the write.
            if (afterWrite != null) {
                post(afterWrite);
            }
        }
    }

    void addListener(List<String> path, ValueEventListener listener) {
        synchronized (lock) {
            Registration r = new Registration(path, listener);
            registrations.add(r);
            deliver(r, new DataSnapshot(key(path), read(path)));
        }
    }

    void readOnce(List<String> path, final ValueEventListener listener) {
        synchronized (lock) {
            final DataSnapshot snapshot = new DataSnapshot(key(path), read(path));
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onDataChange(snapshot);
                }
            });
        }
    }

    void removeListener(List<String> path, ValueEventListener listener) {
        synchronized (lock) {
            for (int i = registrations.size() - 1; i >= 0; i--) {
                Registration r = registrations.get(i);
                if (r.listener == listener && r.path.equals(path)) {
                    registrations.remove(i);
                }
            }
        }
    }

    private void deliver(final Registration r, final DataSnapshot snapshot) {
        post(new Runnable() {
            @Override
            public void run() {
                boolean registered;
                synchronized (lock) {
                    registered = registrations.contains(r);
                }
                if (registered) {
                    r.listener.onDataChange(snapshot);
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static String key(List<String> path) {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    private Object read(List<String> path) {
        Object node = root;
        for (String part : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(part);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) {
            return value;
        }
        Map<String, Object> children = new TreeMap<>();
        if (node instanceof Map) {
            children.putAll((Map<String, Object>) node);
        }
        Object child = put(children.get(path.get(depth)), path, depth + 1, value);
        if (child == null) {
            children.remove(path.get(depth));
        } else {
            children.put(path.get(depth), child);
        }
        return children.isEmpty() ? null : children;
    }

    /** JSON to a node: objects and arrays become maps (array items keyed "0", "1", ...), numbers Long or Double. */
    private static Object toNode(JsonElement json) {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        if (json.isJsonPrimitive()) {
            JsonPrimitive p = json.getAsJsonPrimitive();
            if (p.isBoolean()) {
                return p.getAsBoolean();
            }
            if (p.isString()) {
                return p.getAsString();
            }
            Number n = p.getAsNumber();
            if (n instanceof Long || n instanceof Integer || n instanceof Short || n instanceof Byte) {
                return n.longValue();
            }
            double d = n.doubleValue();
            return d == Math.rint(d) && Math.abs(d) < 9.0e15 ? (Object) (long) d : (Object) d;
        }
        Map<String, Object> children = new TreeMap<>();
        if (json.isJsonArray()) {
            for (int i = 0; i < json.getAsJsonArray().size(); i++) {
                putChild(children, String.valueOf(i), json.getAsJsonArray().get(i));
            }
        } else {
            for (Map.Entry<String, JsonElement> e : ((JsonObject) json).entrySet()) {
                putChild(children, e.getKey(), e.getValue());
            }
        }
        return children.isEmpty() ? null : children;
    }

    private static void putChild(Map<String, Object> children, String key, JsonElement json) {
        Object child = toNode(json);
        if (child != null) {
            children.put(key, child);
        }
    }

    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
