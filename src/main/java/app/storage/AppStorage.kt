package app.storage

import cn.dorrivio.vod.bean.StartBean
import com.alibaba.fastjson.JSON
import com.tencent.mmkv.MMKV

/**
 * Keeps what the app fetched on start for the screens that need it later, as JSON in MMKV.
 */
class AppStorage private constructor() {

    /**
     * defaultMMKV needs MMKV.initialize to have run first, and App.onCreate does that.
     */
    private val kv = MMKV.defaultMMKV()

    fun saveStartBean(key: String, bean: StartBean) {
        kv.encode(startBeanKey + key, JSON.toJSONString(bean))
    }

    fun getStartBean(key: String): StartBean? {
        // Null when nothing was saved under this key.
        val json = kv.decodeString(startBeanKey + key) ?: return null
        return JSON.parseObject(json, StartBean::class.java)
    }

    companion object {
        private const val startBeanKey = "START_BEAN"
        val instance: AppStorage by lazy { AppStorage() }
    }
}
