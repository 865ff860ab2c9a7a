/*
 * Supplies the path to the barking sound file for SoundPlayer's playback.
 */
package xyz.dranovia.sound;

public class DogSound extends SoundPlayer{

	@Override
	public String soundFile() {
		return "sounds/two-barks.mp3";
	}
}
