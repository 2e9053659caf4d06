// Stand-in for Cloud Firestore's CollectionReference: one collection of the offers store file
// (see FirebaseFirestore). get() reads the file anew each time.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class CollectionReference {

    private final String name;

    CollectionReference(String name) {
        this.name = name;
    }

    /** The collection's documents; fails when the file is not set, not readable or not valid. */
    public Task<QuerySnapshot> get() {
        // The file is read on the calling thread, and an already finished task is returned. The
        // SDK's get() answers asynchronously.
        String file = System.getProperty(FirebaseFirestore.FILE_PROPERTY);
        if (file == null || file.isEmpty()) {
            return Tasks.forException(new FirebaseFirestoreException(
                    "No offers store: system property " + FirebaseFirestore.FILE_PROPERTY + " is not set", null));
        }
        try {
            return Tasks.forResult(read(file));
        } catch (IOException | RuntimeException e) {
            return Tasks.forException(new FirebaseFirestoreException(
                    "Cannot read collection " + name + " from " + file + ": " + e, e));
        }
    }

    private QuerySnapshot read(String file) throws IOException {
        JsonElement root;
        try (Reader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(reader);
        }
        if (!root.isJsonObject()) {
            throw new IOException("the file does not hold a JSON object");
        }
        List<QueryDocumentSnapshot> documents = new ArrayList<>();
        JsonElement collection = root.getAsJsonObject().get(name);
        if (collection == null || collection.isJsonNull()) {
            return new QuerySnapshot(documents);
        }
        if (!collection.isJsonArray()) {
            throw new IOException("collection " + name + " is not a JSON array");
        }
        JsonArray array = collection.getAsJsonArray();
        // Documents keep the array's order, whereas the SDK orders a collection's results by
        // document id. The "id" field also stays in the data that toObject reads.
        for (int index = 0; index < array.size(); index++) {
            JsonElement element = array.get(index);
            if (!element.isJsonObject()) {
                throw new IOException("document " + index + " of " + name + " is not a JSON object");
            }
            JsonObject data = element.getAsJsonObject();
            JsonElement id = data.get("id");
            String documentId = id != null && id.isJsonPrimitive() ? id.getAsString() : String.valueOf(index);
            documents.add(new QueryDocumentSnapshot(documentId, data));
        }
        return new QuerySnapshot(documents);
    }
}
