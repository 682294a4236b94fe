/*
 * Decides whether the current process is the app's main process. isMainProcess looks up the
 * declared process name through PackageManager and matches it against the ActivityManager entry
 * for this pid. isMainProcessSafe falls back to reading /proc/<pid>/cmdline and comparing it with
 * the package name when that lookup throws NameNotFoundException.
 */
@file:JvmName("ProcessUtil")

package com.selnotro.atwork.infrastructure.utils

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import android.text.TextUtils

import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

@Throws(PackageManager.NameNotFoundException::class)
fun getProcessName(context: Context): String {
    return context.packageManager.getApplicationInfo(context.packageName, 0).processName
}

private fun readProcessName(pid: Int): String? {
    var br: BufferedReader? = null
    try {
        // cmdline ends the name with NUL bytes and has no newline, so readLine returns them too.
        br = BufferedReader(FileReader("/proc/$pid/cmdline"))
        var processName = br.readLine()
        if (!TextUtils.isEmpty(processName)) {
            // Strips the trailing NULs and whitespace, since every char up to ' ' counts as
            // trimmable.
            processName = processName.trim { it <= ' ' }
        }
        return processName
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
    } finally {
        try {
            br?.close()
        } catch (exception: IOException) {
            exception.printStackTrace()
        }

    }
    // Any read failure ends here, and null never equals the package name.
    return null
}

@Throws(PackageManager.NameNotFoundException::class)
fun isMainProcess(context: Context): Boolean {
    return isProcessRunning(context, Process.myPid(), getProcessName(context))
}


fun isMainProcessFallback(context: Context): Boolean {
    // Only matches when the main process runs under the default name, which is the package name.
    return context.packageName == readProcessName(Process.myPid())
}

fun isMainProcessSafe(context: Context): Boolean {
    try {
        return isMainProcess(context)
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }
    return isMainProcessFallback(context)
}

fun isProcessRunning(context: Context, pid: Int, processName: String?): Boolean {
    // A null name, or a pid missing from runningAppProcesses, gives false.
    processName ?: return false
    var isRunning = false
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val procList = activityManager.runningAppProcesses
    for (process in procList) {
        if (process.pid == pid) {
            LogUtil.log("pid ${pid} process.processName ${process.processName}")
            isRunning = process.processName == processName
            break
        }
    }
    return isRunning
}
