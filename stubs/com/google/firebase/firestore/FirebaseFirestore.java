// Stand-in for Cloud Firestore's FirebaseFirestore: no server here; the documents are read from
// a JSON file whose path is the Java system property "firestore.file". The file is one JSON
// object mapping each collection name to an array of document objects, e.g.
// {"games": [{"gameName": "...", ...}, ...]}. A document's id is its "id" field when it has
// one, else its index in the array.
package com.google.firebase.firestore;

public class FirebaseFirestore {

    static final String FILE_PROPERTY = "firestore.file";

    private static FirebaseFirestore instance;

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String name) {
        return new CollectionReference(name);
    }
}
