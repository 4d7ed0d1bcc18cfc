package com.oplus.games.db

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * Room database of the review drafts and published reviews (version 2). The getter names are
 * crossed: getPublishDao serves DraftEntity and getDraftDao serves PublishEntity.
 */
@Database(entities = [PublishEntity::class, DraftEntity::class], version = 2)
abstract class ExploreDataBase : RoomDatabase() {

    abstract fun getPublishDao(): DraftDao

    abstract fun getDraftDao(): DraftDao2
}
