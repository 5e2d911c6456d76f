// Stand-in for com.google.firebase:firebase-database (no registry serves it): a database whose
// references are named paths, kept in memory.
package com.google.firebase.database

class FirebaseDatabase private constructor() {

    private val references = HashMap<String, DatabaseReference>()

    @Synchronized
    fun getReference(path: String): DatabaseReference =
        references.getOrPut(path) { DatabaseReference(path) }

    companion object {
        private val instance = FirebaseDatabase()

        /**
         * Here no FirebaseApp needs to be initialized first, unlike Firebase, where getInstance
         * throws without one.
         */
        @JvmStatic
        fun getInstance(): FirebaseDatabase = instance
    }
}

class DatabaseReference internal constructor(val path: String)
