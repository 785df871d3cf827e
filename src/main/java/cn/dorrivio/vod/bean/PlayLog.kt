package cn.dorrivio.vod.bean

/**
 * One entry of the play history, stored as JSON by PlayLogStore.
 */
class PlayLog {
    var id: Long? = null
    var typeId: Int = 0
    var vodId: Int = 0
    var vodName: String = ""
    var vodPic: String = ""
    var nid: String = ""
    var source: String = ""
    var percent: Float = 0f
    var urlIndex: Int = 0
    var curProgress: Long = 0
    var playSourceIndex: Int = 0
}
