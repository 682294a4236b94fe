/*
 * Shared init callback for iFlytek recognizers. It only logs the init code the engine reports.
 */
package app.speech

import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.iflytek.cloud.InitListener

internal object SpeechInitListener : InitListener {
    override fun onInit(code: Int) {
        LogUtil.d("XF_TalkingRecognizerHelper", "SpeechRecognizer init() code = $code")
    }
}
