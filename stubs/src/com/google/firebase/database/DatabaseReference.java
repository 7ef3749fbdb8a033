// Stand-in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database, not served):
// a path into the in-memory tree of FirebaseDatabase.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {

    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /** pathString may hold several segments ("a/b"). */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(FirebaseDatabase.split(pathString));
        return new DatabaseReference(database, childPath);
    }

    /** Stores value (a map, list, string, number, boolean or model object; null removes) at this path. */
    public void setValue(Object value) {
        database.write(path, value, null);
    }

    /** As setValue(value); the priority is not kept, as nothing here reads or orders by it. The listener runs on the main thread once written. */
    public void setValue(Object value, Object priority, final CompletionListener listener) {
        database.write(path, value, listener == null ? null : new Runnable() {
            @Override
            public void run() {
                listener.onComplete(null, DatabaseReference.this);
            }
        });
    }

    public void removeValue() {
        database.write(path, null, null);
    }

    /** Calls the listener with the current value, then on each change of the value at this path. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(path, listener);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.readOnce(path, listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(path, listener);
    }
}
