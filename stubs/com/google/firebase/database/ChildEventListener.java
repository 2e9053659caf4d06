// Stand-in for the Firebase Realtime Database's ChildEventListener: told of each child of a
// location, the existing ones first and then each one added later. The stand-in reports
// additions only, so that is all it declares.
package com.google.firebase.database;

public interface ChildEventListener {
    void onChildAdded(DataSnapshot snapshot, String previousChildName);
}
