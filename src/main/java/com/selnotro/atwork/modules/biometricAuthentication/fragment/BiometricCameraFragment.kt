/*
 * Shows a live camera preview, captures one face photo and returns its file path to the hosting
 * activity as an activity result. In auto mode (mode at or below zero), a background thread counts
 * down two seconds. It posts each tick to a handler that takes the picture at zero, and the saved
 * path is returned at once. Otherwise the user presses the shutter, the photo goes to a
 * confirmation activity, and that activity's OK result is forwarded unchanged. Each exit runs
 * through finishWithResult, which destroys the camera before setting the result.
 */
package com.selnotro.atwork.modules.biometricAuthentication.fragment

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.velbevan.newland.workplus.R
import com.selnotro.atwork.infrastructure.permissions.PermissionManager
import com.selnotro.atwork.infrastructure.utils.AppPathConfig
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.modules.biometricAuthentication.activity.BiometricCheckPhotoActivity
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.KeyboardUtil
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import java.io.FileOutputStream

class BiometricCameraFragment : BackHandledFragment() {
    lateinit var cameraView: CameraView
    lateinit var statusBar: View
    lateinit var closeButton: ImageView
    lateinit var takePhotoButton: ImageView
    lateinit var timeTv: TextView
    private var countdownThread: Thread? = null
    /**
     * Starts as RESULT_CANCELED so that closing without a photo reports cancellation; 281 marks a
     * refused camera permission.
     */
    private var resultCode = Activity.RESULT_CANCELED
    private var permissionHandled = false
    private var countdown = 2
    /**
     * Keeps 1 only when the fragment has no arguments; with arguments present, a missing "mode"
     * key reads as 0 and selects auto mode.
     */
    var mode = 1 // <= 0：倒计时后自动拍照并直接返回；否则手动拍照后进入确认页面
        private set
    /**
     * Built with the no-argument Handler constructor, so ticks sent from the worker thread run on
     * the looper of the thread that constructs the fragment, where timeTv may be touched.
     */
    private val handler = CountdownHandler()

    /**
     * Nullable because onActivityResult replaces it with the returned data, which can be null.
     */
    private var resultIntent: Intent? = Intent()

    override fun initViews(view: View) {
        cameraView = view.findViewById(R.id.bio_camera_view)
        statusBar = view.findViewById(R.id.v_fake_statusbar)
        closeButton = view.findViewById(R.id.back_btn)
        takePhotoButton = view.findViewById(R.id.iv_take_photo)
        timeTv = view.findViewById(R.id.time_tv)
    }

    override fun getFakeStatusBar(): View? = statusBar

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 matches the confirmation launch in onPictureTaken; a cancelled
        // confirmation (retake) leaves this screen open for another shot.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            this.resultIntent = data
            this.resultCode = Activity.RESULT_OK
            finishWithResult()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_bio_camera, container, false)

    override fun onDestroy() {
        // Dropping queued ticks here keeps a pending zero tick from calling takePicture after the
        // fragment is destroyed.
        handler.removeCallbacksAndMessages(null)
        cameraView.handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        LogUtil.log("{bio camera} fragment requestCode -> $requestCode permissions -> $permissions   grantResults -> $grantResults")
        // Only the first permission callback is acted on, so a repeated result cannot stack a
        // second dialog.
        if (permissionHandled) return
        permissionHandled = true

        val camera = permissions.indexOf(android.Manifest.permission.CAMERA)
        if (camera >= 0 && grantResults[camera] == PackageManager.PERMISSION_DENIED) {
            // The dialog appears one second later through the camera view's handler; both its
            // negative button and the back key end the screen with code 281.
            cameraView.handler.postDelayed({
                KeyboardUtil.showPermissionDialog(activity, android.Manifest.permission.CAMERA).run {
                    setOnNegativeButtonClickListener {
                        LogUtil.log("{bio camera} Manifest.permission.CAMERA PERMISSION_DENIED")
                        // 相机权限被拒绝时的结果码
                        resultCode = 281
                        finishWithResult()
                    }

                    this.setOnKeyListener { di, keyCode, event ->
                        if (KeyEvent.KEYCODE_BACK == keyCode) {
                            LogUtil.log("{bio camera} Manifest.permission.CAMERA PERMISSION_DENIED")
                            resultCode = 281
                            finishWithResult()
                        }
                        // Returning false lets the dialog still apply its own handling of the key.
                        return@setOnKeyListener false
                    }
                }
            }, 1000)
        }
    }

    override fun onResume() {
        super.onResume()
        val timeStr = timeTv.text.toString()
        // Resets the label on every resume, because a countdown interrupted in onStop may have
        // left it at 1 or 0.
        if (timeStr.trim() != 2.toString()) {
            timeTv.text = "2"
        }
        arguments?.also {
            this.mode = it.getInt("mode")
        }

        // Checked on every resume, so coming back from the background restarts the two-second
        // countdown in auto mode.
        if (mode <= 0) {
            takePhotoButton.visibility = View.GONE
            startCountdown()
        } else {
            timeTv.visibility = View.GONE
            takePhotoButton.visibility = View.VISIBLE
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        // Interrupting makes Thread.sleep throw, which ends CountdownRunnable early; onResume
        // later starts a fresh thread.
        countdownThread?.run {
            if (!isInterrupted) {
                interrupt()
            }
        }
        countdownThread = null
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerListener()
    }

    override fun finishWithResult(): Boolean {
        cameraView.destroy()
        activity?.apply {
            setResult(resultCode, resultIntent)
        }
        finish()
        return true
    }

    private fun capturePhoto() {
        cameraView.takePicture()
    }

    private inner class CountdownHandler : Handler() {
        override fun handleMessage(msg: Message) {
            timeTv.text = countdown.toString()
            // Ticks arrive as 1 and then 0; only the 0 tick takes the picture, and countdown goes
            // back to 2 for a later run.
            if (countdown == 0) {
                // 恢复原状
                countdown = 2
                // 拍照
                capturePhoto()
            }
        }
    }

    private inner class CountdownRunnable : Runnable {
        override fun run() {
            try {
                countdown = 2
                // Two one-second sleeps take countdown from 2 to 1 to 0, and each new value is
                // followed by one message to handler.
                for (i in 0 until 2) {
                    Thread.sleep(1000)
                    countdown--
                    handler.sendMessage(Message())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun startCountdown() {
        // Without camera permission nothing starts, and the countdown begins on a later resume
        // once the permission is held.
        if (PermissionManager.getInstance().hasPermissions(activity, arrayOf(android.Manifest.permission.CAMERA))) {
            timeTv.visibility = View.VISIBLE
            countdownThread = Thread(CountdownRunnable())
                    .apply {
                        start()
                    }
        }
    }

    private fun registerListener() {
        closeButton.setOnClickListener { finishWithResult() }
        takePhotoButton.setOnClickListener { capturePhoto() }
        with(cameraView) {
            // Binding the camera to the fragment's lifecycle lets the library open and close it as
            // the fragment resumes and pauses.
            setLifecycleOwner(this@BiometricCameraFragment)
            addCameraListener(object : CameraListener() {
                override fun onPictureTaken(result: PictureResult) {
                    super.onPictureTaken(result)
                    val dirPath = AppPathConfig.getInstance().getPhotoDirPath(this@BiometricCameraFragment.context)
                    // The millisecond timestamp is appended directly to dirPath, so any path
                    // separator must already end dirPath.
                    val filePath = dirPath + System.currentTimeMillis()

                    try {
                        FileOutputStream(filePath).run {
                            write(result.data)
                            close()
                        }
                        // Auto mode returns the path straight away; manual mode opens the
                        // confirmation page with request code 1, which onActivityResult answers.
                        if (mode <= 0) {
                            resultCode = Activity.RESULT_OK
                            resultIntent?.putExtra("BIO_FACE_PHOTO_PATH", filePath)
                            finishWithResult()
                        } else {
                            BiometricCheckPhotoActivity.launch(this@BiometricCameraFragment, filePath, 1)
                        }
                    } catch (e: Exception) {
                        // A failed write is only printed, leaving the screen open with no result
                        // set.
                        e.printStackTrace()
                    }
                }
            })
        }
    }
}
