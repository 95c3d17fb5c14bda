/*
 * Holds one process-wide text-to-speech engine that speaks Chinese. getInstance creates the
 * singleton on its first call and keeps only the application context, so no Activity is held by
 * the static field. startSpeaking must run before any speech: it creates the engine, and the
 * engine later calls onInit on its own, which selects Chinese once the engine has started.
 */
package com.norlevik.platform.activity;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * 语音播报，整个程序只用一个
 */
public class TTSController implements TextToSpeech.OnInitListener {
	private static TTSController ttsManager;
	private Context mContext;
	private TextToSpeech mTts;

	private TTSController(Context context) {
		mContext = context.getApplicationContext();
	}

	public static TTSController getInstance(Context context) {
		if (ttsManager == null) {
			ttsManager = new TTSController(context);
		}
		return ttsManager;
	}

	/**
	 * 启动语音引擎
	 */
	public void startSpeaking() {
		mTts = new TextToSpeech(mContext, this);
	}

	/**
	 * 引擎就绪后设置为中文
	 */
	@Override
	public void onInit(int status) {
		// On a failed start the language is left at the engine default, and mTts still refers to
		// the engine.
		if (status == TextToSpeech.SUCCESS) {
			mTts.setLanguage(Locale.CHINESE);
		}
	}
}
