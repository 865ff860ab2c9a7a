/*
 * Names the arrow sound file that SoundPlayer loads, plays and loops.
 */
package xyz.dranovia.sound;

public class ArrowSound extends SoundPlayer {

	@Override
	public String soundFile() {
		return "sounds/arrow.wav";
	}

}
