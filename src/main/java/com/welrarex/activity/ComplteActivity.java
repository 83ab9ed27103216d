/*
 * Plays the video named by the "uri" intent extra full screen in a custom video view, attaching
 * the media controller and starting playback only once the player reports it is prepared.
 */
package com.welrarex.activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.example.asdasdasd.MediaController;
import com.example.asdasdasd.MyVideoView;
import com.pgyersdk.crash.PgyCrashManager;
import com.welrarex.database.R;

public class ComplteActivity extends Activity {

	private MyVideoView videoView;
	private MediaController mediaController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.compty_activity);
		PgyCrashManager.register(this);
		// Full-screen flag hides the status bar while the video plays.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		videoView = (MyVideoView) findViewById(R.id.com_video);
		// Resource id 0 removes any background drawable from the video view.
		videoView.setBackgroundResource(0);
		mediaController = new MediaController(this);

		videoView.setVideoPath(getIntent().getStringExtra("uri"));
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				videoView.setMediaController(mediaController);
				// 把VideoView和mediaController绑定
				mediaController.setMediaPlayer(videoView);
				// 开始播放
				videoView.start();
			}
		});
	}
}
