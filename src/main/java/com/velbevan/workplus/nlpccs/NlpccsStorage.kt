/*
 * Keeps the CTID plug-in's values as strings in one private SharedPreferences file, each under its
 * own key, with the register status stored as an int. Every getter and saver looks the file up
 * again through the context it is given, so any context of the app reaches the same values.
 */
package com.velbevan.workplus.nlpccs

import android.content.Context

/** What the CTID plug-in keeps on the device: cert, bid, ctid, name, ID number, register status. */
object NlpccsStorage {
    private const val FILE = "nlpccs"

    private fun prefs(context: Context) = context.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    /**
     * Returns null when the key was never saved.
     */
    private fun get(context: Context, key: String): String? = prefs(context).getString(key, null)

    /**
     * apply updates memory at once and writes to disk in the background, so a get right after a
     * save already sees the new value.
     */
    private fun put(context: Context, key: String, value: String?) = prefs(context).edit().putString(key, value).apply()

    fun getCert(context: Context) = get(context, "cert")
    fun saveCert(context: Context, cert: String) = put(context, "cert", cert)
    fun getBid(context: Context) = get(context, "bid")
    fun saveBid(context: Context, bid: String) = put(context, "bid", bid)
    fun getCtid(context: Context) = get(context, "ctid")
    fun getName(context: Context) = get(context, "name")
    fun saveName(context: Context, name: String) = put(context, "name", name)
    fun getIdNumber(context: Context) = get(context, "id_number")
    fun saveIdNumber(context: Context, idNumber: String) = put(context, "id_number", idNumber)

    /** -1 until the service has reported a register status. */
    fun getAuthStatus(context: Context) = prefs(context).getInt("auth_status", -1)
    /**
     * Saving -1 makes the status read as unreported again.
     */
    fun saveAuthStatus(context: Context, status: Int) = prefs(context).edit().putInt("auth_status", status).apply()
}
