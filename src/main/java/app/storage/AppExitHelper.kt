/*
 * Closes the whole app. With a null reason it finishes and removes each of the app's tasks and
 * returns true; any other reason does nothing and returns false.
 */
package app.storage

import android.app.ActivityManager
import android.content.Context

import cn.dorrivio.vod.App

import kotlin.jvm.JvmStatic

object AppExitHelper {
    @JvmStatic
    fun finishAllTasks(reason: Any?):Boolean {
        if (reason == null) {
            // Throws if the application object is null.
            val application = App.getApplication()!!
            val am: ActivityManager = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val tasks: MutableList<ActivityManager.AppTask> = am.appTasks
            for (task in tasks) {
                task.finishAndRemoveTask()
            }
            return true
        }
        return false
    }
}
