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
		// A player is built when a sound is played and released once it completes. MediaPlayer.create
		// returns null on failure, and the catch below absorbs the resulting error.
	}

	public void playMessageSound() {
		try {
			if (mp == null) {
				mp = MediaPlayer.create(_context, R.raw.message);
				mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer player) {
						player.release();
						if (mp == player) {
							mp = null;
						}
					}
				});
			}
			mp.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
