/*
 * Wraps one cloud speech recognizer for Mandarin dictation and reports the growing transcript to a
 * listener the caller supplies. The singleton builds and configures the recognizer once, and
 * startListening tries that setup again if an earlier attempt failed. Each session empties a map
 * of partial results. Every result callback parses the result JSON, stores its text under its
 * sentence number, and passes the listener all stored pieces joined together with the last-result
 * flag. The public methods share the recognizer and the map under the instance lock.
 */
package com.evnenor.travel.external.iflytek;

import android.os.Bundle;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.evnenor.travel.Application;
import com.evnenor.travel.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;

import unnamed.Logger;
import unnamed.StorageFileUtils;
import unnamed.ToastUtils;

public class RecognizeManager {
    static final String TAG = RecognizeManager.class.getSimpleName();

    /**
     * Created by get() on first use; every caller shares this one instance.
     */
    private static RecognizeManager sInstance;

    /**
     * Null until setup succeeds and set back to null when setup throws, so a later startListening
     * can retry creation.
     */
    private SpeechRecognizer mSpeechRecognizer;

    /**
     * Partial transcript pieces keyed by the sn field of each result JSON. It is created as a
     * LinkedHashMap so iteration follows arrival order, and it is cleared at each new session and
     * on cancel.
     */
    HashMap<String, String> mResultHashMap;

    /**
     * Private, so instances come only from get(); the recognizer is built right away.
     */
    private RecognizeManager() {
        initializeSpeech();
    }

    /**
     * Creates the instance on the first call, which also runs recognizer setup.
     */
    public static RecognizeManager get() {
        if (sInstance == null) {
            sInstance = new RecognizeManager();
        }
        return sInstance;
    }

    /**
     * Receives the SDK's initialization code and shows a toast with that code when it is not
     * ErrorCode.SUCCESS.
     */
    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
           Logger.d(TAG, "InitListener init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                ToastUtils.showToastMessage(Application.getInstance().getString(R.string.iflytek_init_error, code));
            }
        }
    };

    /**
     * Does nothing once a recognizer exists. PARAMS is cleared first so no earlier setting carries
     * over; the timeouts that follow are 5000 ms of leading silence and 1800 ms of trailing
     * silence.
     */
    private void initializeSpeech() {
        if (mSpeechRecognizer == null) {
            try {
                mSpeechRecognizer = SpeechRecognizer.createRecognizer(Application.getInstance(), mTtsInitListener);

                String engineType;
                engineType = SpeechConstant.TYPE_CLOUD;

                // 清空参数
                mSpeechRecognizer.setParameter(SpeechConstant.PARAMS, null);

                // 设置听写引擎
                mSpeechRecognizer.setParameter(SpeechConstant.ENGINE_TYPE, engineType);

                // 设置返回结果格式
                mSpeechRecognizer.setParameter(SpeechConstant.RESULT_TYPE, "json");

                mSpeechRecognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
                mSpeechRecognizer.setParameter(SpeechConstant.ACCENT, "mandarin");

                // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
                mSpeechRecognizer.setParameter(SpeechConstant.VAD_BOS, "5000");

                // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
                mSpeechRecognizer.setParameter(SpeechConstant.VAD_EOS, "1800");

                // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
                mSpeechRecognizer.setParameter(SpeechConstant.ASR_PTT, "1");

                // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
                mSpeechRecognizer.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
                mSpeechRecognizer.setParameter(SpeechConstant.ASR_AUDIO_PATH,
                        StorageFileUtils.getCachePath() + File.separator + "audio" + File.separator
                                + "iflytek_recognizer.wav");
            } catch (Exception e) {
                // An exception during creation or configuration discards the partly built
                // recognizer, leaving the null state that startListening checks and retries from.
                mSpeechRecognizer = null;
                Logger.e(TAG, e);
            }
        }
    }

    /**
     * Cancels an active session and empties the stored pieces, so no earlier text carries into the
     * next transcript.
     */
    public synchronized void cancelListening() {
        if (mSpeechRecognizer != null && mSpeechRecognizer.isListening()) {
            mSpeechRecognizer.cancel();
        }
        if (mResultHashMap != null) {
            mResultHashMap.clear();
        }
    }

    public synchronized boolean isListening() {
        return mSpeechRecognizer != null && mSpeechRecognizer.isListening();
    }

    /**
     * Starts a new session for the given listener, which may be null. A session that is already
     * listening is stopped first, and the map is then created or emptied so the transcript holds
     * only this session's text.
     */
    public synchronized void startListening(final ISpeechListener listener) {
        initializeSpeech();
        if (mSpeechRecognizer == null) {
            // When setup still fails, this shows a toast with the code text "0" and returns
            // without calling the listener.
            ToastUtils.showToastMessage(Application.getInstance().getString(R.string.iflytek_init_error, "0"));
            return;
        }
        if (mSpeechRecognizer.isListening()) {
            mSpeechRecognizer.stopListening();
        }
        if (mResultHashMap == null) {
            mResultHashMap = new LinkedHashMap<>();
        }
        mResultHashMap.clear();

        int ret = mSpeechRecognizer.startListening(new RecognizerListener() {
            @Override
            public void onVolumeChanged(int i, byte[] bytes) {
            }

            @Override
            public void onBeginOfSpeech() {
            }

            @Override
            public void onEndOfSpeech() {
            }

            // Called for each partial result and for the final one, which isLast marks.
            @Override
            public void onResult(RecognizerResult recognizerResult, boolean isLast) {
                Logger.i(TAG, recognizerResult.getResultString());

                String text = null;
                try {
                    // Extracts the plain text, then reads the sentence number. A result that
                    // repeats an sn replaces that entry's text and keeps its original position.
                    text = JsonParser.parseIatResult(recognizerResult.getResultString());

                    // partial results are keyed by sentence number and joined in insertion order
                    JSONObject jsonObj = new JSONObject(recognizerResult.getResultString());
                    String sn = jsonObj.optString("sn");
                    mResultHashMap.put(sn, text);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Rebuilds the whole transcript each time: with "Hello" under sn 1 and " world"
                // under sn 2, the listener receives "Hello world". A result whose JSON fails to
                // parse adds nothing, and the listener still receives the earlier pieces.
                StringBuffer resultBuffer = new StringBuffer();
                for (String key : mResultHashMap.keySet()){
                    resultBuffer.append(mResultHashMap.get(key));
                }
                if (listener != null) {
                    listener.onCompleted(isLast, resultBuffer.toString());
                }
            }

            @Override
            public void onError(SpeechError speechError) {
                // Forwards the SDK error code and its plain description to the listener.
                if (listener != null) {
                    listener.onError(speechError.getErrorCode(), speechError.getPlainDescription(true));
                }
            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {
            }
        });
        // A return code other than success means no session started, so the listener is told
        // through onError with that code and a formatted message.
        if (ret != ErrorCode.SUCCESS && listener != null) {
            listener.onError(ret, Application.getInstance().getString(R.string.iflytek_init_error, ret));
        }
    }

    /**
     * Acts only while a session is active and leaves the stored pieces in place, unlike
     * cancelListening.
     */
    public synchronized void stopListening() {
        if (mSpeechRecognizer != null && mSpeechRecognizer.isListening()) {
            mSpeechRecognizer.stopListening();
        }
    }

    /**
     * Callback contract for startListening: onCompleted may fire several times per session with
     * the growing transcript, and isLast is true on the final call.
     */
    public interface ISpeechListener {
        void onError(int errorCode, String errorMessage);
        void onCompleted(boolean isLast, String result);
    }
}
