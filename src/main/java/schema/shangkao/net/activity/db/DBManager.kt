/*
 * Keeps one process-wide manager that opens a separate Room database per user and hands out its
 * answer-record DAO. openDb must run before answerRecordDao, which returns null until then;
 * switching to another user closes the previous database first.
 */
package schema.shangkao.net.activity.db

import android.content.Context
import android.util.Log
import androidx.room.Room
import schema.shangkao.lib_base.utils.MD5
import schema.shangkao.net.activity.db.dao.AnswerRecordDao

/**
 * 数据库操作
 */
class DBManager private constructor(context: Context) {
    private val DB_NAME_FORMAT = "user_%s"
    private var database: SKDataBase? = null
    /**
     *获取上下文
     */
    private val context: Context
    private var currentUserId: String? = null


    fun closeDb() {
        if (database != null) {
            database!!.close()
        }
        // Empty rather than null means the next openDb with a different id goes through closeDb
        // again before building the new database.
        currentUserId = ""
    }

    /**
     * 获取数据库单例
     */
    companion object {
        @Volatile
        private var instance: DBManager? = null
        fun getInstance(context: Context): DBManager? {
            if (instance == null) {
                synchronized(DBManager::class.java) {
                    if (null == instance) {
                        instance = DBManager(context)
                    }
                }
            }
            return instance
        }
    }

    init {
        // Only the application context is kept, so the singleton does not hold an Activity.
        this.context = context.applicationContext
    }

    /**
     * 获取用户相关表的操作
     */
    val answerRecordDao: AnswerRecordDao?
        get() {
            return if (database == null) {
                Log.e("DBValite", "Get Dao need openDb first.")
                null
            } else database!!.answerRecordDao
        }


    /**
     * 打开数据库
     */
    fun openDb(userId: String) {
        // Null only before the first open; the same id keeps the already open database.
        if (currentUserId != null) {
            if (currentUserId == userId) {
                return
            } else {
                closeDb()
            }
        }
        currentUserId = userId
        val newUserId: String = MD5.encrypt(userId)
        // The file name is user_ followed by the MD5.encrypt result of the id, giving each user a
        // distinct file.
        val currentOpenDbName: String = String.format(DB_NAME_FORMAT, newUserId)
        // A schema version change drops and recreates the tables instead of failing, so stored
        // answer records are lost.
        database = Room.databaseBuilder(context, SKDataBase::class.java,
                currentOpenDbName)
                .fallbackToDestructiveMigration()
                .build()
    }

}
