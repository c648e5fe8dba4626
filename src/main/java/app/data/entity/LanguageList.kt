/*
 * Room entity with one row per language in the languageList table, holding names, resource and
 * flag asset strings, a recent-use time, a selection flag and a type.
 */
package app.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The key is not generated, so each row needs a distinct value.
 */
@Entity(tableName = "languageList")
data class LanguageList (

    @PrimaryKey
    @ColumnInfo(name = "key") var key: String = "",
    @ColumnInfo(name = "name") var name: String = "",
    @ColumnInfo(name = "resource") var resource: String = "",
    @ColumnInfo(name = "recently_time") var recentlyTime: Long = 0L,
    @ColumnInfo(name = "flag_asset") var flag_asset: String = "",
    @ColumnInfo(name = "name_ch") var name_ch: String = "",
    @ColumnInfo(name = "name_en") var name_en: String = "",
    @ColumnInfo(name = "selected") var isSelected: Boolean = false,
    @ColumnInfo(name = "languageType") var languageType: Int = 0
)
