// Stand-in for com.google.firebase.database.DatabaseError (Firebase Realtime Database, not served).
// The in-memory database never fails, so none is made; the type is what listeners are declared with.
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The real one returns a DatabaseException.
     */
    public RuntimeException toException() {
        return new RuntimeException(message);
    }
}
