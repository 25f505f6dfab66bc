// Stand-in for Firebase Realtime Database (not served here): the error type of onCancelled, which this stand-in never reports.
package com.google.firebase.database;

public final class DatabaseError {
}
