/*
 * Downloads an APK from the URL in the start intent, saves it as sk.apk in the install directory
 * and hands it to the installer. onStartCommand checks the two extras and calls startDownload,
 * which launches a coroutine on the main dispatcher. The network and file work runs in an IO
 * context, switching back to Main for each progress notification and for the install step. Every
 * path, success or failure, ends in stopSelf, and onDestroy then cancels the job if it is still
 * active and clears the companion flag.
 */
package schema.shangkao.net.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import schema.shangkao.lib_base.app.BaseApplication
import schema.shangkao.lib_base.utils.UpdateNotificationManager
import schema.shangkao.net.utils.getIntallPath
import schema.shangkao.net.utils.installApk
import java.io.File
import java.io.FileOutputStream
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLHandshakeException

/**
 * 更新服务
 */
class UpdateService : Service() {
    companion object {
        /**
         * Process-wide flag, set true when a download starts and reset only in onDestroy, so other
         * code can tell whether an update is running.
         */
        var isDownloading = false
    }

    /**
     * Holds the launched coroutine so onDestroy can cancel it; each new start command replaces it.
     */
    private var downloadJob: Job? = null
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
    }

    /**
     * Nothing starts unless both extras are non-empty; START_NOT_STICKY keeps the system from
     * restarting the service after it is killed, so an interrupted download is not resumed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val fileUrl = intent?.getStringExtra("fileUrl")
        val saveFilePath = intent?.getStringExtra("saveFilePath")
        if (!fileUrl.isNullOrEmpty() && !saveFilePath.isNullOrEmpty()) {
            startDownload(fileUrl, saveFilePath)
        }
        return START_NOT_STICKY
    }

    private fun startDownload(
        fileUrl: String,
        saveFilePath: String
    ) {
        isDownloading = true
        downloadJob = CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                // Picks the notification text by comparing exact class names, so a subclass of
                // either exception gets the generic message.
                fun handlerException(e: Exception) {
                    // stopSelf() after a finished download cancels this job: that is no failure
                    if (e is CancellationException) return
                    e.printStackTrace()
                    when (e.javaClass.name) {
                        SSLHandshakeException::class.java.name -> {
                            UpdateNotificationManager.showUpdateNotification(
                                0,
                                "无法连接代理服务器，请切换网络"
                            )
                        }

                        UnknownHostException::class.java.name -> {
                            UpdateNotificationManager.showUpdateNotification(
                                0,
                                "下载失败，无网络连接"
                            )
                        }
                        else -> {
                            UpdateNotificationManager.showUpdateNotification(0, "下载失败，请检查网络")
                        }
                    }
                    // Stopping here leads to onDestroy, which resets isDownloading.
                    stopSelf()
                }

                try {
                    val okHttpClient = OkHttpClient()
                    // Derives a client with 30-second connect and read timeouts from a fresh
                    // default client.
                    val build1 = okHttpClient.newBuilder()
                        .connectTimeout(30000, TimeUnit.MILLISECONDS)
                        .readTimeout(30000, TimeUnit.MILLISECONDS)
                        .retryOnConnectionFailure(true)
                        .build()
                    val request = Request.Builder().url(fileUrl).build()
                    // execute blocks until the headers arrive, which is why this runs in the IO
                    // context.
                    val response = build1.newCall(request).execute()
                    val responseBody = response.body
                    val dir = File(getIntallPath())
                    if (!dir.exists()) {
                        dir.mkdirs()
                    }
                    // The file name is fixed, so each download overwrites the previous APK.
                    val file = File(dir, "sk.apk")
                    // Covers a non-2xx status or a missing body; no file is written in this case.
                    if (!response.isSuccessful || responseBody == null) {
                        UpdateNotificationManager.showUpdateNotification(
                            0,
                            "下载地址有误，请前往应用商店更新"
                        )
                        stopSelf()
                    } else {
                        try {
                            val inputStream = responseBody.byteStream()
                            FileOutputStream(file).use { outputStream ->
                            val buffer = ByteArray(4096)
                            var bytesRead: Int
                            var totalBytesRead: Long = 0
                            // read returns -1 at end of stream; also stores the count so the loop
                            // body can use it.
                            while (inputStream.read(buffer)
                                    .also { bytesRead = it } != -1
                            ) {
                                outputStream.write(buffer, 0, bytesRead)
                                totalBytesRead += bytesRead.toLong()
                                withContext(Dispatchers.Main){
                                    // With a length of 1,000,000 bytes and 250,000 read, this
                                    // gives 25; an unknown length (-1) reports 0 on every chunk.
                                    val progress =
                                        if (responseBody.contentLength() > 0) (totalBytesRead.toFloat() / responseBody.contentLength() * 100).toInt() else 0
                                    // Maps a computed 99 to the finished notification; for
                                    // example, 995 of 1000 bytes gives 99.5, which truncates to
                                    // 99.
                                    if (progress == 99) {
                                        UpdateNotificationManager.showUpdateNotification(
                                            100,
                                            "下载完成"
                                        )
                                    } else {
                                        UpdateNotificationManager.showUpdateNotification(
                                            progress,
                                            "下载中${progress}%"
                                        )
                                    }
                                }
                            }
                            }
                            // Runs after use has closed the output stream, so the installer
                            // receives a complete file.
                            withContext(Dispatchers.Main) {
                                val saveFileString: String = file.absolutePath
                                installApk(saveFileString, BaseApplication.application)
                                UpdateNotificationManager.cancelUpdateNotification()
                                stopSelf()
                            }
                        } catch (e: Exception) {
                            handlerException(e)
                        }

                    }
                    // Runs after either branch to release the connection; a failure here is
                    // reported like a download error.
                    try {
                        responseBody?.close()
                        response.close()
                    } catch (e: Exception) {
                        handlerException(e)
                    }
                } catch (e: Exception) {
                    handlerException(e)
                }
            }
        }


    }

    /**
     * Cancelling the coroutine raises CancellationException inside it; clearing the flag lets a
     * later start command begin a new download.
     */
    override fun onDestroy() {
        super.onDestroy()
        downloadJob?.apply {
            if (!isCancelled) {
                cancel()
            }
        }
        isDownloading = false
    }
}
