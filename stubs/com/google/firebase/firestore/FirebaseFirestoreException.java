// Stand-in for Cloud Firestore's FirebaseFirestoreException: why the offers store could not be
// read.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {

    public FirebaseFirestoreException(String message, Throwable cause) {
        super(message, cause);
    }
}
