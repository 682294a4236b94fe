/*
 * Shows a captured face photo and reports whether the user accepts it to the hosting activity. The
 * path arrives in the "FACE_BIO_PHOTO_PATH" argument and is decoded into the image view after the
 * view is created. The back and retake buttons both finish with RESULT_CANCELED. The use button
 * finishes with RESULT_OK and the same path under the "BIO_FACE_PHOTO_PATH" extra. All three
 * buttons share one click handler that branches on view id.
 */
package com.selnotro.atwork.modules.biometricAuthentication.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.velbevan.newland.workplus.R
import com.selnotro.atwork.support.BackHandledFragment

class CheckPhotoFragment : BackHandledFragment(), View.OnClickListener {

    private lateinit var photoImage: ImageView
    private lateinit var reTakePhoto: TextView
    private lateinit var usePhoto: TextView
    private lateinit var backBtn: ImageView
    private var photoPath: String? = null

    private var resultCode = Activity.RESULT_CANCELED
    /**
     * One intent is reused; the path extra is put on it only when the photo is accepted.
     */
    private val resultIntent = Intent()

    override fun initViews(view: View) {
        usePhoto = view.findViewById(R.id.tv_use_photo)
        reTakePhoto = view.findViewById(R.id.tv_retake_photo)
        photoImage = view.findViewById(R.id.photo_image)
        backBtn = view.findViewById(R.id.back_btn)
    }

    private fun initData() {
        photoPath = arguments?.getString("FACE_BIO_PHOTO_PATH")
        // Decodes the whole file at full resolution on the calling thread; the path is kept so the
        // accept branch can return it.
        photoImage.setImageBitmap(BitmapFactory.decodeFile(photoPath))
    }

    override fun onClick(view: View?) {
        val id = view?.id
        // Back and retake take the same branch, so the caller cannot tell them apart from the
        // result code.
        if ((id != null && id == R.id.back_btn) || (id != null && id == R.id.tv_retake_photo)) {
            resultCode = Activity.RESULT_CANCELED
            finishWithResult()
        } else if (id != null && id == R.id.tv_use_photo) {
            resultCode = Activity.RESULT_OK
            resultIntent.putExtra("BIO_FACE_PHOTO_PATH", photoPath)
            finishWithResult()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_check_photo, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading the photo before the listeners are attached means photoPath is already set when
        // any tap can return it.
        initData()
        registerListener()
    }

    override fun finishWithResult(): Boolean {
        // When the fragment has no activity, no result is recorded before finishing.
        activity?.apply {
            setResult(resultCode, resultIntent)
        }
        finish()
        return true
    }

    private fun registerListener() {
        backBtn.setOnClickListener(this)
        reTakePhoto.setOnClickListener(this)
        usePhoto.setOnClickListener(this)
    }
}
