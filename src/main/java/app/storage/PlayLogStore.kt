/*
 * Keeps the viewing history as one JSON array in the default MMKV store under playLogsKey, with
 * every read-modify-write under a shared lock. addPlayLog appends a new entry after dropping any
 * stored entry for the same video and trimming old ones. getPlayLogs returns entries newest first,
 * and findByVodId and removePlayLog search by video and by entry id. Parse and storage errors are
 * swallowed, leaving the stored value unchanged.
 */
package app.storage

import cn.dorrivio.vod.bean.PlayLog

import com.alibaba.fastjson.JSON
import com.tencent.mmkv.MMKV

object PlayLogStore {

    private val lock = Any()

    var playLogsKey = "PlayLogs"

    private var kv = MMKV.defaultMMKV()


    /**
     * Takes the first match in the newest-first list, so it returns the latest entry for that
     * video.
     */
    fun findByVodId(vodId: Int): PlayLog? {
        val playLogs = getPlayLogs()
        val findLogs = ArrayList<PlayLog>()
        for (playLog in playLogs) {
            if (playLog.vodId == vodId) {
                findLogs.add(playLog)
            }
        }
        return if (findLogs.isNotEmpty()) {
            findLogs[0]
        } else {
            null
        }
    }

    /**
     * Reverses the stored order, which is oldest first because addPlayLog appends, so the result
     * is newest first; a missing key or bad JSON yields an empty list.
     */
    fun getPlayLogs(): List<PlayLog> {
        val result = ArrayList<PlayLog>()
        synchronized(lock) {
            try {
                val jsonString = kv.decodeString(playLogsKey)
                val logs = jsonString?.run {
                    JSON.parseArray(this, PlayLog::class.java)
                } ?: let {
                    ArrayList<PlayLog>()
                }
                if (logs.size > 0) {
                    for (i in logs.size - 1 downTo 0) {
                        result.add(logs[i])
                    }
                }
            } catch (e: Exception) {
                return ArrayList()
            }
        }
        return result
    }

    fun addPlayLog(
        typeId: Int,
        vodId: Int,
        vodName: String,
        vodPic: String,
        nid: String,
        source: String,
        percent: Float,
        urlIndex: Int,
        curProgress: Long,
        playSourceIndex: Int
    ) {
        val playLog = PlayLog()
        playLog.typeId = typeId
        playLog.vodId = vodId
        playLog.vodName = vodName
        playLog.vodPic = vodPic
        playLog.nid = nid
        playLog.source = source
        playLog.percent = percent
        playLog.urlIndex = urlIndex
        playLog.curProgress = curProgress
        playLog.playSourceIndex = playSourceIndex

        // 保存历史播放记录
        synchronized(lock) {
            try {
                // 原历史记录
                val localRecords = ArrayList<PlayLog>()
                // 获取历史记录列表
                kv.decodeString(playLogsKey)?.let {
                    val logs = JSON.parseArray(it, PlayLog::class.java)
                    // 保留最近30个记录
                    for (index in (if (logs.size > 29) logs.size - 29 else 0) until logs.size) {
                        if (logs[index].vodId != vodId) {
                            localRecords.add(logs[index])
                        }
                    }
                }
                // 计算ID
                var maxId = 0L
                for (item in localRecords) {
                    if (item.id != null && item.id!! > maxId) {
                        maxId = item.id!!
                    }
                }
                playLog.id = maxId + 1
                localRecords.add(playLog)
                kv.encode(playLogsKey, JSON.toJSONString(localRecords))
            } catch (e: Exception) {
            }
        }
    }

    fun removePlayLog(id: Long) {
        synchronized(lock) {
            try {
                val localList = kv.decodeString(playLogsKey)?.run {
                    JSON.parseArray(this, PlayLog::class.java)
                } ?: let {
                    ArrayList()
                }

                // Removes only the first entry with that id and writes back only when one was
                // found.
                var targetBean: PlayLog? = null
                for (item in localList) {
                    if (item.id == id) {
                        targetBean = item
                        break
                    }
                }
                if (targetBean != null) {
                    localList.remove(targetBean)
                    kv.encode(playLogsKey, JSON.toJSONString(localList))
                }
            } catch (e: Exception) {
            }
        }
    }
}
