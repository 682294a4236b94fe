/*
 * Scans for iBeacons and configures one beacon over GATT. OKBLEBeaconManager reports beacons into
 * an identifier-keyed cache; scanRunnable, posted after a delay, turns the cache into BeaconInfo
 * lists for whichever of registerCallback, peripheralCallback or beaconCallback the last entry
 * method set, each entry method clearing the other two. searchCharacteristics connects by MAC, and
 * IBeaconGattCallback turns GATT events into numbered messages that gattHandler handles on its
 * looper: discovering services, reporting characteristic UUIDs, caching the SN read and reporting
 * write outcomes. writeMajor, writeMinor, writeSn and readSNValue depend on that connection and
 * discovery having completed first.
 */
package com.selnotro.atwork.modules.ibeacon

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import androidx.collection.ArrayMap
import com.a1anwang.okble.beacon.OKBLEBeaconManager
import com.a1anwang.okble.beacon.OKBLEBeacon
import com.a1anwang.okble.common.OKBLEDataUtils
import com.selnotro.atwork.component.alertdialog.AtworkAlertDialog
import com.selnotro.atwork.infrastructure.base.BasePlugin
import com.selnotro.atwork.infrastructure.model.ibeacon.BeaconInfo
import com.selnotro.atwork.infrastructure.model.ibeacon.Characteristic
import com.selnotro.atwork.infrastructure.model.ibeacon.ReadSnResult
import com.selnotro.atwork.infrastructure.model.ibeacon.RegisterIBeaconResult
import com.selnotro.atwork.infrastructure.model.ibeacon.ScanPeripheralsResult
import com.selnotro.atwork.infrastructure.model.ibeacon.SearchCharacteristicsResult
import com.selnotro.atwork.infrastructure.model.ibeacon.SnValueResult
import com.selnotro.atwork.infrastructure.model.ibeacon.WriteMajorResult
import com.selnotro.atwork.infrastructure.model.ibeacon.WriteMinorResult
import com.selnotro.atwork.infrastructure.model.ibeacon.WriteResult
import com.selnotro.atwork.infrastructure.plugin.WorkplusPlugin
import com.selnotro.atwork.infrastructure.plugin.ibeacon.BeaconResultCallback
import com.selnotro.atwork.infrastructure.plugin.ibeacon.IBeaconCounterPlugin

import java.util.HashMap

class IBeaconPresenter : BasePlugin(), IBeaconCounterPlugin {
    companion object {
        /**
         * The array index is the nibble value, so nibble 10 maps to 'a' and output is always
         * lower-case.
         */
        private val HEX_DIGITS =
            charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

        /**
         * 字节数组转为小写十六进制字符串
         */
        fun toHexString(bytes: ByteArray): String {
            // Two chars per byte: a 3-byte array gives a 6-char string.
            val chars = CharArray(bytes.size * 2)
            var index = 0
            for (i in bytes.indices) {
                var value = bytes[i].toInt()
                // Bytes are signed; adding 256 maps -1 to 255, so it prints as ff instead of
                // giving a negative array index.
                if (value < 0) {
                    value += 256
                }
                // High nibble, then low nibble: 0x3C (60) gives 60/16=3 and 60%16=12, i.e. "3c".
                chars[index++] = HEX_DIGITS[value / 16]
                chars[index++] = HEX_DIGITS[value % 16]
            }
            return String(chars)
        }
    }

    /**
     * Set only by startScan; receives the unfiltered scan result with code 1.
     */
    private var beaconCallback: BeaconResultCallback<List<BeaconInfo>>? = null
    /**
     * Kept for the toasts shown from gattHandler and writeBeaconParameters.
     */
    private var appContext: Context? = null
    /**
     * Lower-case hex of the last non-empty SN read; readSNValue returns it and release() does not
     * clear it.
     */
    private var snValue: String? = null
    /**
     * Recreated by init and searchCharacteristics; every instance forwards to the same
     * gattHandler.
     */
    private var gattCallback: IBeaconGattCallback? = null
    private var beaconManager: OKBLEBeaconManager? = null
    /**
     * Non-null from connectGatt until release(); the write methods take it as the sign that a
     * device is connected.
     */
    private var bluetoothGatt: BluetoothGatt? = null
    /**
     * Left pointing at the last characteristic picked in handleServicesDiscovered, the SN one at
     * position 6.
     */
    private var gattCharacteristic: BluetoothGattCharacteristic? = null
    private var snParams: ReadSnResult? = null
    private var minorParams: WriteMinorResult? = null
    private var majorParams: WriteMajorResult? = null
    private var registerParams: RegisterIBeaconResult? = null
    /**
     * When true, a scanPeripherals or startScan report is followed by release().
     */
    private var releaseAfterScan: Boolean = true
    /**
     * Set by registerIBeacon and cleared after its report, so each registration reports once.
     */
    private var scanActive: Boolean = true
    /**
     * Seconds from the caller; turned into scanDelayMillis capped at 5 seconds.
     */
    private var scanDurationSeconds: Int = 0

    /**
     * 0 or below means no limit; otherwise the unfiltered scan list stops growing at this size.
     */
    private var maxResults: Int = 0
    /**
     * Wait between starting a scan and running scanRunnable, i.e. the time beacons have to collect
     * in the cache.
     */
    private var scanDelayMillis: Long = 0
    /**
     * Set only by scanPeripherals; this mode also honours maxResults.
     */
    private var peripheralCallback: BeaconResultCallback<List<BeaconInfo>>? = null
    /**
     * Set by searchCharacteristics and not cleared here; while set, release() leaves beacon
     * scanning running.
     */
    private var searchCallback: BeaconResultCallback<Characteristic>? = null
    /**
     * Set only by registerIBeacon; receives the UUID-filtered beacons with code -1.
     */
    private var registerCallback: BeaconResultCallback<List<BeaconInfo>>? = null

    /**
     * The three write callbacks share the results of messages 2, 3 and 5: each one set so far is
     * notified.
     */
    private var writeSnCallback: BeaconResultCallback<WriteResult>? = null
    private var writeMajorCallback: BeaconResultCallback<WriteResult>? = null
    private var writeMinorCallback: BeaconResultCallback<WriteResult>? = null

    /**
     * Handler() binds to the looper of the thread that builds the presenter, so the posted
     * runnables run there.
     */
    private val scanHandler = Handler()
    private val timeoutHandler = Handler()
    /**
     * 15 s period of timeoutRunnable, which empties the beacon cache each time it runs.
     */
    private var timeoutMillis = 1000L * 15

    /**
     * Empty, "writeMajor", "writeMinor" or "writeSn"; picks the branch in writeBeaconParameters
     * and is reset when a write result arrives.
     */
    private var pendingOperation: String = ""
    /**
     * Reused output list: cleared and refilled at each scanRunnable run and passed as is to the
     * callbacks.
     */
    val scannedDevices = arrayListOf<BeaconInfo>()

    /**
     * A service counts as the beacon configuration service only with exactly this many
     * characteristics; positions 2, 3 and 6 are then taken as major, minor and SN.
     */
    private var characteristicCount = 9

    /**
     * Keyed by beacon identifier, so repeated sightings overwrite and each beacon appears once
     * with its latest reading.
     */
    private var currentBeacons = ArrayMap<String, OKBLEBeacon>()
    private var nextBeacons = ArrayMap<String, OKBLEBeacon>()

    /**
     * Stores each sighting in both maps; after switchScanBuffer has run they are one map object.
     */
    private val beaconScanCallback = object : OKBLEBeaconManager.OKBLEBeaconScanCallback {
        override fun onScanBeacon(beacon: OKBLEBeacon) {
            // 放入另一个缓存beacons
            nextBeacons.put(beacon.identifier, beacon)
            currentBeacons.put(beacon.identifier, beacon)
        }
    }

    /**
     * Registers this instance as the IBeaconCounterPlugin implementation.
     */
    override fun getPluginMap(): Map<Class<out WorkplusPlugin>, WorkplusPlugin> {
        val map = HashMap<Class<out WorkplusPlugin>, WorkplusPlugin>()
        map[IBeaconCounterPlugin::class.java] = this
        return map
    }

    /**
     * Shared start path for startScan and scanPeripherals; the callback fields and scanDelayMillis
     * must be set before it is called.
     */
    override fun init(context: Context) {
        scannedDevices.clear()
        currentBeacons.clear()
        appContext = context
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

        if (bluetoothAdapter != null) {
            if (bluetoothAdapter.isEnabled) {
                // Scanning starts now, and scanRunnable reads whatever the cache holds once
                // scanDelayMillis has passed.
                beaconManager = OKBLEBeaconManager(context)
                beaconManager!!.setBeaconScanCallback(beaconScanCallback)
                beaconManager!!.startScanBeacon()
                gattCallback = IBeaconGattCallback(gattHandler)


                // Only the startScan and scanPeripherals modes schedule a report; with neither
                // callback set the scan just runs.
                if (beaconCallback != null) {
                    scanHandler.postDelayed(scanRunnable, scanDelayMillis)
                }
                else if(peripheralCallback != null){
                    scanHandler.postDelayed(scanRunnable, scanDelayMillis)
                }

            } else {
                // The dialog only offers to enable Bluetooth; callers get code 0 at once and must
                // call again once it is on.
                val dialog = AtworkAlertDialog(context, AtworkAlertDialog.Type.CLASSIC)
                dialog.setTitle("提示")
                dialog.setContent("蓝牙未打开，是否需要打开蓝牙？")
                dialog.setOnPositiveButtonClickListener(
                    BluetoothEnableClickListener(
                        bluetoothAdapter
                    )
                )
                dialog.show()
                beaconCallback?.notifyResult(0, "请打开蓝牙权限", null)
                peripheralCallback?.notifyResult(0,"请打开蓝牙权限", null )
            }

        } else {
            // No adapter at all: code 0 to any scan callback that is set, plus a toast.
            beaconCallback?.notifyResult(0, "请打开蓝牙权限", null)
            peripheralCallback?.notifyResult(0,"请打开蓝牙权限", null )
            Toast.makeText(context, "没有找到蓝牙硬件或驱动", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Runs once per post and never re-posts itself, so each scan request yields one report.
     */
    private val scanRunnable: Runnable = object : Runnable {
        override fun run() {
            // Register mode wins when registerCallback is set and has not reported yet.
            if (registerCallback != null && scanActive) {
                scannedDevices.clear()

                for (i in 0 until currentBeacons.size) {
                    for (j in registerParams!!.uuids!!.indices) {
                        // UUIDs are compared as lower-cased strings, and each beacon is checked
                        // against every requested UUID.
                        if (currentBeacons.valueAt(i)!!.uuid.toString().lowercase() == registerParams!!.uuids!![j].lowercase()) {
                            val beaconInfo = BeaconInfo()
                            beaconInfo.address = currentBeacons.valueAt(i)!!.bluetoothDevice.address
                            beaconInfo.name = currentBeacons.valueAt(i)!!.bluetoothDevice.name
                            // rssi is stored as its absolute value: -67 becomes "67".
                            beaconInfo.rssi = java.lang.Math.abs(currentBeacons.valueAt(i)!!.rssi).toString()
                            beaconInfo.platform = "android"
                            beaconInfo.uuid = currentBeacons.valueAt(i)!!.uuid
                            beaconInfo.major = currentBeacons.valueAt(i)!!.major
                            beaconInfo.minor = currentBeacons.valueAt(i)!!.minor
                            // A beacon is kept unless both major and minor are "0"; major "0" with
                            // minor "5" is kept.
                            if (beaconInfo.major != "0" || beaconInfo.minor != "0") {
                                scannedDevices.add(beaconInfo)
                            }

                        }
                    }
                }
                if (registerCallback != null) {

                    val writeResult = WriteResult()
                    writeResult.status = 1
                    writeResult.message = "注册成功"
                    // Register results use code -1, unlike the 1 of the other scan modes.
                    registerCallback!!.notifyResult(-1, "", scannedDevices)
                    // Blocks a second register report until registerIBeacon runs again.
                    scanActive = false
                }
            } else if (peripheralCallback != null || beaconCallback != null) {

                // Unfiltered mode for scanPeripherals and startScan: every cached beacon is a
                // candidate.
                scannedDevices.clear()
                for (i in 0 until currentBeacons.size) {

                    val beaconInfo = BeaconInfo()
                    beaconInfo.address = currentBeacons.valueAt(i)!!.bluetoothDevice.address
                    beaconInfo.name = currentBeacons.valueAt(i)!!.bluetoothDevice.name
                    beaconInfo.rssi = java.lang.Math.abs(currentBeacons.valueAt(i)!!.rssi).toString()
                    beaconInfo.platform = "android"
                    beaconInfo.uuid = currentBeacons.valueAt(i)!!.uuid
                    beaconInfo.major = currentBeacons.valueAt(i)!!.major
                    beaconInfo.minor = currentBeacons.valueAt(i)!!.minor
                    if (beaconInfo.major != "0" || beaconInfo.minor != "0") {
                        scannedDevices.add(beaconInfo)
                    }

                    // Example: maxResults 3 stops the loop right after the third kept beacon;
                    // maxResults 0 keeps all.
                    if(1 <=maxResults && scannedDevices.size>=maxResults){
                        break
                    }
                }
                if (peripheralCallback != null) {
                    peripheralCallback!!.notifyResult(1, "", scannedDevices)
                    // Returning here skips the beaconCallback branch, which scanPeripherals has
                    // already set to null.
                    if(releaseAfterScan) {
                        release()
                        return
                    }
                }
                if (beaconCallback != null) {
                    beaconCallback!!.notifyResult(1, "", scannedDevices)
                    if(releaseAfterScan) {
                        // Stops the scanner and clears the cache; with releaseAfterScan false
                        // scanning keeps running, but no further report is scheduled.
                        release()
                    }
                }
            }
        }
    }

    /**
     * Checks Bluetooth and, if asked, starts a scan with the periodic cache flush; returns true
     * only when the adapter exists and is enabled, whether or not a scan was started.
     */
    private fun startBeaconScan(
        context: Context,
        promptIfDisabled: Boolean,
        scanWhenEnabled: Boolean
    ): Boolean {
        appContext = context
        val adapter = BluetoothAdapter.getDefaultAdapter()
        if (adapter == null) {
            // promptIfDisabled controls only the toast and the dialog; the return value is the
            // same either way.
            if (promptIfDisabled) {
                Toast.makeText(context, "没有找到蓝牙硬件或驱动", Toast.LENGTH_SHORT).show()
            }
            return false
        }
        if (!adapter.isEnabled) {
            if (promptIfDisabled) {
                val dialog = AtworkAlertDialog(context, AtworkAlertDialog.Type.CLASSIC).apply {
                    setTitle("提示")
                    setContent("蓝牙未打开，是否需要打开蓝牙？")
                    setOnPositiveButtonClickListener(BluetoothEnableDialogListener(adapter))
                }
                dialog.show()
            }
            return false
        }
        if (scanWhenEnabled) {
            beaconManager = OKBLEBeaconManager(context).apply {
                setBeaconScanCallback(beaconScanCallback)
                startScanBeacon()
            }
            // Starts the switchScanBuffer cycle, which re-posts timeoutRunnable every
            // timeoutMillis.
            timeoutHandler.postDelayed(timeoutRunnable, timeoutMillis)
        }
        return true
    }

    private val timeoutRunnable = object : Runnable {
        override fun run() {
            // Flushes the cache so it holds only beacons seen during the last period.
            switchScanBuffer()
        }
    }

    /**
     * Runs on a thread of the Bluetooth stack and only forwards events as Message.what codes 1 to
     * 6 to the handler, where all state changes happen.
     */
    class IBeaconGattCallback(private val handler: Handler) :
        BluetoothGattCallback() {
        /**
         * 读取蓝牙数据回调
         * @param gatt
         * @param characteristic
         * @param status
         */
        override fun onCharacteristicRead(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?,
            status: Int
        ) {
            // status is not checked; any non-empty value is forwarded as code 6 carrying the
            // lower-case hex string.
            val value = characteristic!!.value
            Log.e("GATT","uuid=${characteristic.uuid}")
            if (value != null && value.isNotEmpty()) {
                val hexToString = IBeaconPresenter.toHexString(value)
                // The decoded text is used only in the log line.
                val analysisRead = OKBLEDataUtils.hexStringToString(hexToString)
                val message = Message()
                message.what = 6
                message.obj = hexToString
                handler.sendMessage(message)
                Log.e("GATT", "$hexToString【ibeacon读取】$analysisRead")
            }
        }

        override fun onCharacteristicWrite(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?,
            status: Int
        ) {
            // Only GATT_SUCCESS counts; any other status becomes code 3.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.e("GATT", "ibeacon写入成功")
                val message = Message()
                message.what = 2
                handler.sendMessage(message)
            } else {
                val message = Message()
                message.what = 3
                handler.sendMessage(message)
                Log.e("GATT", "ibeacon写入失败")
            }
        }

        /**
         * 断开连接 或者连接回调
         * @param gatt
         * @param status
         * @param newState
         */
        override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
            // Connected sends code 4, which starts service discovery; states other than connected
            // and disconnected are ignored.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                Log.e("GATT", "ibeacon已连接")
                val message = Message()
                message.what = 4
                handler.sendMessage(message)

            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Log.e("GATT", "ibeacon断开连接")
                val message = Message()
                message.what = 5
                handler.sendMessage(message)

            }
        }

        /**
         * 发现服务
         * @param gatt
         * @param status
         */
        override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
            // A failed discovery sends nothing, so searchCallback gets no reply in that case.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                val message = Message()
                message.what = 1
                handler.sendMessage(message)
            }
        }

        /**
         * notify数据过来后的回调
         * @param gatt
         * @param characteristic
         */
        override fun onCharacteristicChanged(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?
        ) {
        }
    }

    /**
     * Empties the cache and reschedules itself, so scanRunnable sees only beacons reported since
     * the last switch; after the first call currentBeacons and nextBeacons are the same object.
     */
    fun switchScanBuffer() {

        currentBeacons.clear()
        currentBeacons = nextBeacons
        currentBeacons.clear()
        // This self-posting keeps the flush repeating every timeoutMillis; release() does not
        // cancel it.
        timeoutHandler.postDelayed(timeoutRunnable, timeoutMillis)
    }


    /**
     * Consumes the IBeaconGattCallback codes on the presenter's thread: 1 services found, 2 write
     * ok, 3 write failed, 4 connected, 5 disconnected, 6 value read.
     */
    private val gattHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // bluetoothGatt can be null here if release() ran between the callback and this
                // message.
                1 -> if (bluetoothGatt != null) {
                    val services = bluetoothGatt!!.services

                    handleServicesDiscovered(services)
                }

                2 -> {
                    // Clears the pending write so the next write call sets it afresh.
                    pendingOperation = ""
                    val result = WriteResult()
                    result.status = 1
                    result.message = "写入成功"
                    // The callback code stays 1 for both outcomes; success or failure is carried
                    // in result.status.
                    writeSnCallback?.notifyResult(1, "", result)
                    writeMajorCallback?.notifyResult(1, "", result)
                    writeMinorCallback?.notifyResult(1, "", result)


                }
                3 -> {
                    pendingOperation = ""

                    val result = WriteResult()
                    result.status = 0
                    result.message = "写入失败"
                    writeSnCallback?.notifyResult(1, "", result)
                    writeMajorCallback?.notifyResult(1, "", result)
                    writeMinorCallback?.notifyResult(1, "", result)


                }
                // Discovery starts only after the connection is up; its outcome comes back as code
                // 1.
                4 -> if (bluetoothGatt != null) {
                    bluetoothGatt!!.discoverServices()
                }
                5 -> {
                    // Closes the GATT and clears the cache before reporting, so later writes get
                    // the not-connected reply.
                    release()
                    if (appContext != null) {
                        Toast.makeText(appContext, "设备连接已断开", Toast.LENGTH_SHORT).show()

                        // Without appContext nothing is reported and pendingOperation stays set.
                        pendingOperation = ""

                        val result = WriteResult()
                        result.status = 0
                        result.message = "请到蓝牙连接设备"
                        writeSnCallback?.notifyResult(1, "", result)
                        writeMajorCallback?.notifyResult(1, "", result)
                        writeMinorCallback?.notifyResult(1, "", result)
                    }

                }

                6 -> {
                    val string = msg.obj as String
                    // An empty read keeps the previous SN.
                    if (!TextUtils.isEmpty(string)) {
                        snValue = string
                    }
                }

            }
        }
    }

    /**
     * The outcome arrives only through gattCallback. Lower-case hex digits are accepted; a
     * malformed address, which searchCharacteristics lets through once it has a colon, gets code 0.
     */
    fun connectToDevice(context: Context, address: String) {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (bluetoothAdapter != null) {
            if (bluetoothAdapter.isEnabled) {
                try {
                    // getRemoteDevice needs upper-case hex, so the address is upper-cased first;
                    // autoConnect false asks for a direct connection.
                    bluetoothGatt = bluetoothAdapter.getRemoteDevice(address.uppercase()).connectGatt(context, false, gattCallback)
                } catch (e: IllegalArgumentException) {
                    searchCallback?.notifyResult(0, "请传入android设备的mac地址", null)
                }
            } else {
                // With Bluetooth off or missing only a toast is shown, and searchCallback gets no
                // reply.
                Toast.makeText(context, "蓝牙未打开", Toast.LENGTH_SHORT).show()
            }

        } else {
            Toast.makeText(context, "没有找到蓝牙硬件或驱动", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Called for code 1 once services are known; replies to searchCallback once for each service
     * with characteristicCount characteristics, and not at all if none matches.
     */
    fun handleServicesDiscovered(gattServices: List<BluetoothGattService>) {
        for (i in gattServices.indices) {
            if (gattServices[i].characteristics.size == characteristicCount) {
                val characteristics = gattServices[i].characteristics
                if (searchCallback != null) {

                    var majorUUID = ""
                    var minorUUID = ""
                    var snUUID = ""
                    for (j in characteristics.indices) {
                        // Fixed positions in the characteristic list stand for major, minor and
                        // SN; other positions are ignored.
                        when (j) {
                            2 -> {
                                gattCharacteristic = characteristics[j]
                                majorUUID = gattCharacteristic!!.uuid.toString()
                            }
                            3 -> {
                                gattCharacteristic = characteristics[j]
                                minorUUID = gattCharacteristic!!.uuid.toString()
                            }
                            6 -> {
                                gattCharacteristic = characteristics[j]
                                snUUID = gattCharacteristic!!.uuid.toString()
                                // The SN read is asynchronous: it reaches snValue later as code 6,
                                // after the callback below has fired.
                                bluetoothGatt!!.readCharacteristic(gattCharacteristic)
                            }
                        }
                    }
                    val characteristic= Characteristic()
                    characteristic.majorUuid = majorUUID
                    characteristic.minorUuid = minorUUID
                    characteristic.snUuid = snUUID


                    // A UUID whose position is missing stays an empty string.
                    searchCallback!!.notifyResult(1, "", characteristic)
                }
            }
        }

    }

    /**
     * Writes the value named by pendingOperation into the same fixed characteristic positions used
     * by handleServicesDiscovered; the result arrives later as code 2 or 3.
     */
    fun writeBeaconParameters(gattServices: List<BluetoothGattService>) {
        for (i in gattServices.indices) {
            // If discovery has not run yet, the service list is empty and nothing is written or
            // reported.
            if (gattServices[i].characteristics.size == characteristicCount) {
                val characteristics = gattServices[i].characteristics
                when (pendingOperation) {
                    "writeMajor" -> if (this.majorParams != null) {
                        val majorCharacteristic = characteristics[2]
                        // Notifications are enabled before writing; onCharacteristicChanged
                        // ignores them.
                        bluetoothGatt!!.setCharacteristicNotification(majorCharacteristic!!, true)
                        if (majorParams!!.major != null) {
                            // The parameter is a hex string converted to bytes before the write.
                            majorCharacteristic.value = OKBLEDataUtils.hexStringToBytes(majorParams!!.major)
                            bluetoothGatt!!.writeCharacteristic(majorCharacteristic)
                        }
                        else {
                            // A null value shows a toast but does not call writeMajorCallback.
                            Toast.makeText(appContext, "major为空", Toast.LENGTH_SHORT).show()
                        }
                    }
                    "writeMinor" -> if (this.minorParams != null) {
                        val minorCharacteristic = characteristics[3]
                        bluetoothGatt!!.setCharacteristicNotification(minorCharacteristic!!, true)
                        if (minorParams!!.minor != null) {
                            minorCharacteristic.value = OKBLEDataUtils.hexStringToBytes(minorParams!!.minor)
                            bluetoothGatt!!.writeCharacteristic(minorCharacteristic)
                        } else {
                            Toast.makeText(appContext, "minor为空", Toast.LENGTH_SHORT).show()

                        }
                    }
                    "writeSn" -> if (this.snParams != null) {
                        val snCharacteristic = characteristics[6]
                        bluetoothGatt!!.setCharacteristicNotification(snCharacteristic!!, true)
                        if (snParams!!.sn != null) {
                            snCharacteristic.value = OKBLEDataUtils.hexStringToBytes(snParams!!.sn)
                            bluetoothGatt!!.writeCharacteristic(snCharacteristic)
                        } else {
                            Toast.makeText(appContext, "sn为空", Toast.LENGTH_SHORT).show()

                        }
                    }
                }
            }
        }
    }


    /**
     * Answers from the cache only and issues no read, so it succeeds only after a
     * searchCharacteristics run has read the SN.
     */
    override fun readSNValue(
        context: Context,
        readSnResult: ReadSnResult,
        callbacks: BeaconResultCallback<SnValueResult>
    ) {
        if (!TextUtils.isEmpty(snValue)) {
            val snValueResult = SnValueResult()
            snValueResult.sn = snValue!!

            callbacks.notifyResult(1, "", snValueResult)
        } else {
            callbacks.notifyResult(0, "未获取到ibeacon设备特征", null)
        }
    }

    /**
     * Null fields in the request keep the values from the previous call; scanDelayMillis is
     * recomputed only when maxCount is given.
     */
    override fun scanPeripherals(
        context: Context,
        scanPeripheralsResult: ScanPeripheralsResult,
        callbacks: BeaconResultCallback<List<BeaconInfo>>
    ){
        registerCallback = null
        beaconCallback = null
        peripheralCallback = callbacks
        if(scanPeripheralsResult.stopAfterScan!=null){
            releaseAfterScan = scanPeripheralsResult.stopAfterScan!!
        }
        if(scanPeripheralsResult.duration!=null){
            scanDurationSeconds = scanPeripheralsResult.duration!!
        }
        if(scanPeripheralsResult.maxCount!=null) {
            maxResults = scanPeripheralsResult.maxCount!!

            // The delay is the duration capped at 5 s: duration 3 gives 3000 ms, duration 12 gives
            // 5000 ms.
            scanDelayMillis = if(scanDurationSeconds>5) 5 * 1000L
            else (scanDurationSeconds * 1000).toLong()
        }

        init(context)

    }

    /**
     * Fixed 5 s collection time; releaseAfterScan keeps whatever value an earlier scanPeripherals
     * set.
     */
    override fun startScan(
        context: Context, callbacks: BeaconResultCallback<List<BeaconInfo>>
    ) {
        beaconCallback = callbacks
        registerCallback = null
        peripheralCallback = null
        scanDelayMillis = 1000L * 5

        init(context)


    }

    override fun stopScan() {

        // Same as release(), so it also drops any GATT connection.
        release()
    }

    /**
     * beaconManager.stopScan() is called only while no characteristic search has been started.
     */
    override fun release() {
        // Pending posts of scanRunnable and timeoutRunnable stay queued, and no callback field is
        // cleared.
        currentBeacons.clear()
        if (bluetoothGatt != null) {
            // Disconnects before closing; once closed and set to null, the write methods answer
            // with the not-connected reply.
            bluetoothGatt!!.disconnect()
            bluetoothGatt!!.close()
            bluetoothGatt = null
        }
        if(searchCallback == null) {
            beaconManager?.stopScan()
        }
    }

    override fun searchCharacteristics(
        context: Context,
        searchCharacteristicsResult: SearchCharacteristicsResult,
        callbacks: BeaconResultCallback<Characteristic>
    ) {
        // An empty mac returns without any callback; a mac without a colon gets code 0 at once.
        if (!TextUtils.isEmpty(searchCharacteristicsResult.mac)) {
            searchCallback = callbacks
            if (searchCharacteristicsResult.mac!!.contains(":")) {

                // A new callback instance, still bound to gattHandler, so the message flow is the
                // same.
                gattCallback = IBeaconGattCallback(gattHandler)
                connectToDevice(context, searchCharacteristicsResult.mac!!)
            } else {
                searchCallback!!.notifyResult(0, "请传入android设备的mac地址", null)
            }

        }
    }

    override fun writeMajor(
        context: Context,
        writeMajorResult: WriteMajorResult,
        callbacks: BeaconResultCallback<WriteResult>
    ) {
        // Needs a live bluetoothGatt from searchCharacteristics; the reply comes later through
        // gattHandler, not from this call.
        writeMajorCallback = callbacks
        majorParams = writeMajorResult
        if (bluetoothGatt != null) {
            pendingOperation = "writeMajor"
            val gattServices = bluetoothGatt!!.services
            writeBeaconParameters(gattServices)
        } else {
            callbacks.notifyResult(0, "未获取到ibeacon设备特征", null)
        }
    }

    override fun writeMinor(
        context: Context,
        writeMinorResult: WriteMinorResult,
        callbacks: BeaconResultCallback<WriteResult>
    ) {
        // Same flow as writeMajor, on characteristic position 3.
        writeMinorCallback = callbacks
        minorParams = writeMinorResult
        if (bluetoothGatt != null) {
            pendingOperation = "writeMinor"
            val gattServices = bluetoothGatt!!.services
            writeBeaconParameters(gattServices)
        } else {
            callbacks.notifyResult(0, "未获取到ibeacon设备特征", null)
        }
    }

    override fun writeSn(
        context: Context,
        readSnResult: ReadSnResult,
        callbacks: BeaconResultCallback<WriteResult>
    ) {
        // Same flow as writeMajor, on position 6; the ReadSnResult carries the SN to write.
        writeSnCallback = callbacks
        snParams = readSnResult
        if (bluetoothGatt != null) {
            pendingOperation = "writeSn"
            val gattServices = bluetoothGatt!!.services
            writeBeaconParameters(gattServices)
        } else {
            callbacks.notifyResult(0, "未获取到ibeacon设备特征", null)
        }
    }

    override fun registerIBeacon(
        context: Activity,
        result: Int,
        registerIbeaconResult: RegisterIBeaconResult,
        callbacks: BeaconResultCallback<List<BeaconInfo>>
    ) {
        // Reports beacons whose UUID is in uuids; result is the code used only for the empty-uuids
        // reply.
        registerParams = registerIbeaconResult
        peripheralCallback = null
        beaconCallback = null
        registerCallback = callbacks
        // Re-arms the one-shot register report.
        scanActive = true
        if (registerIbeaconResult.uuids == null || registerIbeaconResult.uuids!!.isEmpty()) {
            registerCallback!!.notifyResult(result, "请传入ibeacon uuid值", null)
        } else {

            if(registerIbeaconResult.duration!=null){
                scanDurationSeconds = registerIbeaconResult.duration!!

                // Same cap as in scanPeripherals: duration 3 gives 3000 ms, above 5 gives 5000 ms.
                scanDelayMillis = if(scanDurationSeconds>5) 5 * 1000L
                else (scanDurationSeconds * 1000).toLong()
            }
            // Only checks Bluetooth, showing the dialog if it is off; no scan is started by this
            // call.
            val registerCanScan= startBeaconScan(context, true, false)
            // Beacons already cached by registerScanIBeacon are reported after 1 s instead of a
            // full new scan; scanDelayMillis stays 1000 for later calls that give no duration.
            if(registerCanScan && currentBeacons.size>0 && registerCallback != null){
                scanDelayMillis = 1000L
                scanHandler.postDelayed(scanRunnable, scanDelayMillis)
                return
            }

            else{
                // Otherwise state is reset, and a fresh scan gets scanDelayMillis to fill the
                // cache before the report.
                release()
                beaconManager = OKBLEBeaconManager(context)
                beaconManager!!.setBeaconScanCallback(beaconScanCallback)
                beaconManager!!.startScanBeacon()
                scanHandler.postDelayed(scanRunnable, scanDelayMillis)
            }
        }
    }

    /**
     * Prepares the cache for registerIBeacon: drops any connection and starts scanning with the 15
     * s flush, without prompts or callbacks.
     */
    override fun registerScanIBeacon(context: Activity) {
        BluetoothAdapter.getDefaultAdapter()
        release()
        startBeaconScan(context, false, true)
    }
}
