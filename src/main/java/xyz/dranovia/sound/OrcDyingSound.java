/*
 * Names the orc death sound file for SoundPlayer's throttled play method.
 */
package xyz.dranovia.sound;

public class OrcDyingSound extends SoundPlayer {

	@Override
	public String soundFile() {
		return "sounds/orc-die.wav";
	}

}
