package app.speech

import com.selnotro.atwork.infrastructure.utils.LogUtil2
import com.iflytek.cloud.InitListener

/**
 * A shared singleton; the init code is only logged.
 */
internal object SpeechInitListener : InitListener {
    override fun onInit(code: Int) {
        LogUtil2.d("XF_TalkingRecognizerHelper", "SpeechRecognizer init() code = $code")
    }
}
