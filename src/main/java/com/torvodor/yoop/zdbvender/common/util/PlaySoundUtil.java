package com.torvodor.yoop.zdbvender.common.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.torvodor.yoop.zdbvender.R;

public class PlaySoundUtil {

	private MediaPlayer mp = null;
	private SoundPool pool;
	private Context _context;

	public PlaySoundUtil(Context context) {
		_context = context;
		// One player is built once and reused for every sound. MediaPlayer.create returns null on
		// failure, and the catch below absorbs the resulting error.
		mp = MediaPlayer.create(context, R.raw.message);
	}

	public void playMessageSound() {
		try {
			mp.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
