/*
 * Room DAO with one insert; a row whose primary key already exists is replaced instead of failing.
 */
package schema.shangkao.net.activity.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import schema.shangkao.net.activity.db.data.AnswerRecordEntity

@Dao
interface AnswerRecordDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUser(person: AnswerRecordEntity?) //插入操作

}
