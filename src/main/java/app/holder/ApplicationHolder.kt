/*
 * Looks up the process's Application by reflection on android.app.ActivityThread. getApplication
 * builds a throwaway holder whose init calls currentActivityThread, then getApplication on that
 * object, and stores the result in the companion's static field.
 */
package app.holder

import android.app.Application

class ApplicationHolder {

    var activityThread: Any? = null

    companion object {
        private var application: Application? = null
        fun getApplication(): Application {
            if (application == null) {
                // Double-checked lock, so concurrent first callers run the reflection once; the
                // constructor is called only for its init side effect.
                synchronized(ApplicationHolder::class.java) {
                    if (application == null) {
                        ApplicationHolder()
                    }
                }
            }
            // If the reflection failed, application is still null and this throws
            // NullPointerException.
            return application!!
        }
    }

    init {
        try {
            val activityThreadClass = Class.forName("android.app.ActivityThread")
            val currentThread = activityThreadClass.getMethod("currentActivityThread").also {
                it.isAccessible = true
            }.invoke(null).also {
                activityThread = it
            }
            if (activityThread != null) {
                // currentThread is the same object as activityThread, so its runtime class supplies
                // getApplication.
                val getApplication = currentThread!!::class.java.getMethod("getApplication")
                application = getApplication.invoke(activityThread) as Application
            }
        } catch (throwable: Throwable) {
            // Reflection failures are printed and swallowed, leaving application null.
            throwable.printStackTrace()
        }
    }

}
