/*
 * Wraps one cloud speech synthesizer that reads text aloud in a fixed voice and tells an optional
 * listener when playback is over. The singleton configures the synthesizer once, and startSpeaking
 * retries that setup if it failed before. Each startSpeaking call stops any utterance in progress
 * before speaking the new text. The listener's onCompleted is called when speaking ends, when it
 * ends with an error, when it fails to start, and when no synthesizer exists. A caller waiting on
 * it is therefore released on each of these paths.
 */
package com.evnenor.travel.external.iflytek;

import android.os.Bundle;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.evnenor.travel.Application;
import com.evnenor.travel.R;

import java.io.File;

import unnamed.Logger;
import unnamed.StorageFileUtils;
import unnamed.ToastUtils;

public class SpeechManager {
    static final String TAG = SpeechManager.class.getSimpleName();

    private static SpeechManager sInstance;

    /**
     * Null until setup succeeds and reset to null when setup throws, so the next startSpeaking
     * retries creation.
     */
    private SpeechSynthesizer mSpeechSynthesizer;

    /**
     * Voice name passed to the cloud engine as VOICE_NAME for every utterance.
     */
    private static final String VOICER = "xiaoyan";

    private SpeechManager() {
        initializeSpeech();
    }

    public static SpeechManager get() {
        if (sInstance == null) {
            sInstance = new SpeechManager();
        }
        return sInstance;
    }

    /**
     * Shows a toast with the SDK's init code when initialization does not succeed; this path does
     * not reach a speaking caller's listener.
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
     * Skipped once a synthesizer exists. PARAMS is cleared first so only the settings below apply,
     * and speed, pitch and volume are each passed as "50".
     */
    private void initializeSpeech() {
        if (mSpeechSynthesizer == null) {
            try {
                mSpeechSynthesizer = SpeechSynthesizer.createSynthesizer(Application.getInstance(), mTtsInitListener);

                String engineType = SpeechConstant.TYPE_CLOUD;

                // 清空参数
                mSpeechSynthesizer.setParameter(SpeechConstant.PARAMS, null);

                mSpeechSynthesizer.setParameter(SpeechConstant.ENGINE_TYPE, engineType);
                // 设置在线合成发音人
                mSpeechSynthesizer.setParameter(SpeechConstant.VOICE_NAME, VOICER);
                //设置合成语速
                mSpeechSynthesizer.setParameter(SpeechConstant.SPEED, "50");
                //设置合成音调
                mSpeechSynthesizer.setParameter(SpeechConstant.PITCH, "50");
                //设置合成音量
                mSpeechSynthesizer.setParameter(SpeechConstant.VOLUME, "50");
                //设置播放器音频流类型
                mSpeechSynthesizer.setParameter(SpeechConstant.STREAM_TYPE, "3");
                // 设置播放合成音频打断音乐播放
                mSpeechSynthesizer.setParameter(SpeechConstant.KEY_REQUEST_FOCUS, "true");

                // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
                mSpeechSynthesizer.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
                mSpeechSynthesizer.setParameter(SpeechConstant.TTS_AUDIO_PATH,
                        StorageFileUtils.getCachePath() + File.separator + "audio" + File.separator + "iflytek.wav");
            } catch (Exception e) {
                // An exception during creation or setup leaves no synthesizer, which startSpeaking
                // treats as unavailable after retrying.
                mSpeechSynthesizer = null;
                Logger.e(TAG, e);
            }
        }
    }

    public synchronized boolean isSpeaking() {
        return mSpeechSynthesizer != null && mSpeechSynthesizer.isSpeaking();
    }

    /**
     * Resolves a string resource and speaks it without a listener.
     */
    public synchronized void startSpeaking(int stringId) {
        startSpeaking(Application.getInstance().getString(stringId));
    }

    public synchronized void startSpeaking(String message) {
        startSpeaking(message, null);
    }

    /**
     * Speaks message and interrupts any utterance in progress; listener may be null.
     */
    public synchronized void startSpeaking(String message, final ISpeechListener listener) {
        initializeSpeech();
        if (mSpeechSynthesizer == null) {
            // Notifies the listener and returns when no synthesizer is available.
            ToastUtils.showToastMessage(Application.getInstance().getString(R.string.iflytek_init_error, "0"));
            if (listener != null) {
                listener.onCompleted();
            }
            return;
        }
        if (mSpeechSynthesizer.isSpeaking()) {
            mSpeechSynthesizer.stopSpeaking();
        }

        int ret = mSpeechSynthesizer.startSpeaking(message, new SynthesizerListener() {
            @Override
            public void onSpeakBegin() {

            }

            @Override
            public void onBufferProgress(int i, int i1, int i2, String s) {

            }

            @Override
            public void onSpeakPaused() {

            }

            @Override
            public void onSpeakResumed() {

            }

            @Override
            public void onSpeakProgress(int i, int i1, int i2) {

            }

            @Override
            public void onCompleted(SpeechError speechError) {
                // Called by the SDK when the utterance ends. A non-null error is shown as a toast
                // and logged, and the listener is notified either way.
                if (speechError != null) {
                    ToastUtils.showToastMessage(R.string.iflytek_speech_error);
                    Logger.e(TAG, speechError.getPlainDescription(true));
                }
                if (listener != null) {
                    listener.onCompleted();
                }
            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {

            }
        });

        // A return code other than success means speaking never began, so the listener is released
        // here after the error toast.
        if (ret != ErrorCode.SUCCESS) {
            ToastUtils.showToastMessage(Application.getInstance().getString(R.string.iflytek_init_error, ret));
            if (listener != null) {
                listener.onCompleted();
            }
        }
    }

    /**
     * Stops only while speaking; a call made while idle does nothing.
     */
    public synchronized void stopSpeaking() {
        if (mSpeechSynthesizer != null && mSpeechSynthesizer.isSpeaking()) {
            mSpeechSynthesizer.stopSpeaking();
        }
    }

    /**
     * Single completion signal with no result or error details; errors show up only as toasts and
     * logs.
     */
    public interface ISpeechListener {
        void onCompleted();
    }
}
