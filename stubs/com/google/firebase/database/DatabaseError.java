// Stand-in for the Firebase Realtime Database's DatabaseError: a failed operation's code and
// message. The in-memory stand-in has no server to refuse a write, so it reports none itself.
package com.google.firebase.database;

public class DatabaseError {

    private static final int USER_CODE_EXCEPTION = -11;

    private final int code;
    private final String message;

    private DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static DatabaseError fromException(Throwable e) {
        return new DatabaseError(USER_CODE_EXCEPTION, "User code called from the Firebase Database runloop threw an exception:\n" + e);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
