/*
 * Gives SoundPlayer the hammer sound file to load and play.
 */
package xyz.dranovia.sound;

public class HammerSound extends SoundPlayer{

	@Override
	public String soundFile() {
		return "sounds/hammer.wav";
	}

}
