package com.briterio.edition.model.provider

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.briterio.base.R
import com.briterio.base.model.provider.DataProvider
import com.briterio.edition.model.database.entity.Edition
import org.json.JSONObject
import java.net.URL
import kotlin.concurrent.thread

/**
 * The festival's editions, synced from the backend and kept in preferences, and the one the user chose.
 */
class EditionDataProvider : DataProvider() {

    companion object {
        /** Broadcast (local) on the main thread after every sync, failed or not. */
        const val ACTION = "com.briterio.edition.SYNC_FINISHED"

        private const val KEY_DATA = "editions"
        private const val KEY_SELECTED = "selected_edition"
    }

    @Volatile
    var editions: List<Edition> = emptyList()
        private set

    private lateinit var preferences: SharedPreferences
    private lateinit var editionsUrl: String

    /** The edition that has no parent. */
    val parentEdition: Edition? get() = editions.firstOrNull { it.parent_id == null }

    /** The edition the user chose, while the synced data still holds it. */
    val edition: Edition? get() = preferences.getString(KEY_SELECTED, null)?.let { id -> editions.firstOrNull { it.id == id } }

    override fun onCreate(context: Context) {
        super.onCreate(context)
        preferences = context.getSharedPreferences(javaClass.name, Context.MODE_PRIVATE)
        editionsUrl = context.getString(R.string.backendEditionsUrl)
        preferences.getString(KEY_DATA, null)?.let { editions = parse(it) }
    }

    fun hasSelectedEdition() = edition != null

    fun selectEdition(edition: Edition) {
        preferences.edit().putString(KEY_SELECTED, edition.id).apply()
    }

    /**
     * Fetches the editions off the main thread, then keeps and persists them on the main thread.
     */
    fun sync() {
        thread(name = "EditionSync") {
            val synced = try {
                val connection = URL(editionsUrl).openConnection().apply {
                    connectTimeout = 10_000
                    readTimeout = 10_000
                }
                connection.getInputStream().use { it.reader().readText() }.let { it to parse(it) }
            } catch (e: Exception) {
                Log.w("EditionDataProvider", "Sync of $editionsUrl failed", e)
                null
            }

            Handler(Looper.getMainLooper()).post {
                synced?.let { (data, syncedEditions) ->
                    editions = syncedEditions
                    preferences.edit().putString(KEY_DATA, data).apply()
                }
                LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION))
            }
        }
    }

    private fun parse(data: String): List<Edition> {
        val array = JSONObject(data).getJSONArray("editions")
        return (0 until array.length()).map { Edition.fromJson(array.getJSONObject(it), editionsUrl) }
    }
}
