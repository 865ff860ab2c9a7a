/*
 * Supplies SoundPlayer with the main sound track file, which it can loop.
 */
package xyz.dranovia.sound;

public class MainSound extends SoundPlayer{

	@Override
	public String soundFile() {
		return "sounds/mainSound.mp3";
	}

}
