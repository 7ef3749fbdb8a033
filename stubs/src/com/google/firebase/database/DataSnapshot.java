// Stand-in for com.google.firebase.database.DataSnapshot (Firebase Realtime Database, not served):
// the value at a path of the in-memory tree at one moment.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final Object node;

    DataSnapshot(String key, Object node) {
        this.key = key;
        this.node = node;
    }

    /** The value as an object of the class, its fields named as the keys (Gson); null when there is no value. */
    public <T> T getValue(Class<T> valueType) {
        return node == null ? null : new Gson().fromJson(toJson(node), valueType);
    }

    /** Maps whose keys are 0..n-1 were written as lists and read back as lists. */
    private static JsonElement toJson(Object node) {
        if (node instanceof Map) {
            Map<?, ?> children = (Map<?, ?>) node;
            boolean list = true;
            for (int i = 0; i < children.size() && list; i++) {
                list = children.containsKey(String.valueOf(i));
            }
            if (list) {
                JsonArray array = new JsonArray();
                for (int i = 0; i < children.size(); i++) {
                    array.add(toJson(children.get(String.valueOf(i))));
                }
                return array;
            }
            JsonObject object = new JsonObject();
            for (Map.Entry<?, ?> e : children.entrySet()) {
                object.add((String) e.getKey(), toJson(e.getValue()));
            }
            return object;
        }
        if (node instanceof Boolean) {
            return new JsonPrimitive((Boolean) node);
        }
        if (node instanceof Number) {
            return new JsonPrimitive((Number) node);
        }
        return new JsonPrimitive((String) node);
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + (node == null ? null : toJson(node)) + " }";
    }
}
