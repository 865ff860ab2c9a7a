package xyz.dranovia.sound;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

import xyz.dranovia.GameTime;

public abstract class SoundPlayer {
	
	private Sound sound;
	private float time = 0.0f;
	private SoundPlayer soundPlayer;
	
	public abstract String soundFile();
	
	public void play() {
		// Plays on the first call or after more than 0.3 s; quicker calls are dropped.
		if (GameTime.getCurrentCorrectedTime() - time > 0.3f || time == 0.0f ) {
			if (sound == null) {
				sound = Gdx.audio.newSound(Gdx.files.internal(soundFile()));
			}
			sound.play(0.3f);
			time = GameTime.getCurrentCorrectedTime();
		}
	}
	
	public void loop() {
		if (sound == null) {
			sound = Gdx.audio.newSound(Gdx.files.internal(soundFile()));
		}
		// Loops at volume 0.02; the sound is made once, so stop ends every loop it plays.
		sound.loop(0.02f);
	}
	
	public void stop() {
		sound.stop();
	}

}
