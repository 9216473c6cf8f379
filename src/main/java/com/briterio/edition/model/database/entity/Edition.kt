package com.briterio.edition.model.database.entity

import android.content.Context
import com.briterio.base.model.provider.DataProviders
import com.briterio.edition.model.provider.EditionDataProvider
import org.json.JSONObject
import java.net.URL

/**
 * An edition of the festival, as the backend's editions data gives it. Children name their parent.
 */
class Edition(
        val id: String,
        val parent_id: String?,
        val active: Boolean,
        val edition_alias: String?,
        val route_identifier: String?,
        val is_default_child: Boolean?,
        val app_icon: ImageSet?
) {

    companion object {
        /** Reads one edition; image URLs are taken relative to [baseUrl]. */
        @JvmStatic
        fun fromJson(json: JSONObject, baseUrl: String) = Edition(
                id = json.getString("id"),
                parent_id = json.optString("parent_id").takeIf { it.isNotEmpty() },
                active = json.optBoolean("active"),
                edition_alias = json.optString("edition_alias").takeIf { it.isNotEmpty() },
                route_identifier = json.optString("route_identifier").takeIf { it.isNotEmpty() },
                is_default_child = json.optBoolean("is_default_child"),
                app_icon = json.optJSONArray("app_icon")?.let { images ->
                    ImageSet((0 until images.length()).map { images.getJSONObject(it) }.associate {
                        it.getInt("width") to URL(URL(baseUrl), it.getString("url")).toString()
                    })
                }
        )
    }

    /** The synced editions whose parent is this one and that are active. */
    fun getActiveChildren(context: Context): List<Edition> =
            DataProviders.from(context).get(EditionDataProvider::class.java).editions
                    .filter { it.parent_id == id && it.active }

    /**
     * One image in several widths.
     */
    class ImageSet(private val urlsByWidth: Map<Int, String>) {

        /** The smallest image at least [px] wide, else the largest. */
        fun getUrl(px: Int): String? {
            val widths = urlsByWidth.keys.sorted()
            return (widths.firstOrNull { it >= px } ?: widths.lastOrNull())?.let { urlsByWidth[it] }
        }
    }
}
