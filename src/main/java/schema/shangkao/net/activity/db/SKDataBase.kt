/*
 * Declares the Room database, holding only the answer-record table at version 1; Room generates
 * the implementation supplying the DAO.
 */
package schema.shangkao.net.activity.db

import androidx.room.Database
import androidx.room.RoomDatabase
import schema.shangkao.net.activity.db.dao.AnswerRecordDao
import schema.shangkao.net.activity.db.data.AnswerRecordEntity

@Database(entities = [AnswerRecordEntity::class], version = 1, exportSchema = false)
abstract class SKDataBase : RoomDatabase() {
    abstract val answerRecordDao: AnswerRecordDao
}
