/*
 * Creates an iFlytek recognizer, sets cloud recognition with endpoint timeouts, and starts
 * listening with the caller's listener. Results go to that listener. The returned start code and
 * recognizer let the caller check the start and later cancel through cancelRecognition.
 */
package app.speech

import android.content.Context
import com.selnotro.atwork.infrastructure.utils.language.EnvironmentUtil
import com.iflytek.cloud.InitListener
import com.iflytek.cloud.RecognizerListener
import com.iflytek.cloud.SpeechRecognizer

/**
 * Init results from every recognizer made here reach only this logging listener.
 */
private val initListener: InitListener = SpeechInitListener

/**
 * 开始文本识别实例
 */
fun startRecognition(context: Context, recognizerListener: RecognizerListener): RecognizerResult{
    val speechRecognizer = SpeechRecognizer.createRecognizer(context, initListener)
    return startRecognizer(context, speechRecognizer, recognizerListener)
}

fun startRecognizer(context: Context, speechRecognizer: SpeechRecognizer, recognizerListener: RecognizerListener): RecognizerResult {
    //2.设置文本识别引擎,此处为云端;
    speechRecognizer.setParameter("engine_type", "cloud");
    //3.设置前后端点超时(毫秒)、不加标点及识别语言
    speechRecognizer.setParameter("vad_eos", "10000");
    speechRecognizer.setParameter("vad_bos", "10000");
    speechRecognizer.setParameter("asr_ptt", "0");
    // Any locale that is not Chinese falls back to US English.
    val lang = if(EnvironmentUtil.isChinese(context)) "zh_cn" else "en_us"
    speechRecognizer.setParameter("language", lang);

    //4.开始识别
    val ret = speechRecognizer.startListening(recognizerListener)
    return RecognizerResult(ret, speechRecognizer)
}





// 取消识别
fun cancelRecognition(speechRecognizer: SpeechRecognizer) {
    speechRecognizer.cancel()
}
