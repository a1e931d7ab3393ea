// Stand-in for Cloud Firestore (firebase-firestore, not served by any registry here). Only the
// members the app calls, over a small local document store in memory: a test or run fills a
// collection with add(), and a read completes with the documents stored at that moment. Nothing is
// sent anywhere. Task is the real play-services-tasks API.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseFirestore private constructor() {
    internal val store = ConcurrentHashMap<String, CopyOnWriteArrayList<QueryDocumentSnapshot>>()

    fun collection(collectionPath: String) = CollectionReference(this, collectionPath)

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance() = instance
    }
}

class CollectionReference internal constructor(private val db: FirebaseFirestore, private val path: String) {
    private val documents get() = db.store.getOrPut(path) { CopyOnWriteArrayList() }

    fun get(): Task<QuerySnapshot> = Tasks.forResult(QuerySnapshot(documents.toList()))

    /** Stores a new document (the SDK answers its reference; no caller reads it here). */
    fun add(data: Map<String, Any>): Task<Void?> {
        documents.add(QueryDocumentSnapshot(data.toMap()))
        return Tasks.forResult(null)
    }
}

class QuerySnapshot internal constructor(private val documents: List<QueryDocumentSnapshot>) :
    Iterable<QueryDocumentSnapshot> {
    override fun iterator() = documents.iterator()
}

class QueryDocumentSnapshot internal constructor(val data: Map<String, Any>)
