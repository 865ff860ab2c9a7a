/*
 * Points SoundPlayer at the hurt sound clip under the sounds folder.
 */
package xyz.dranovia.sound;

public class HurtSound extends SoundPlayer {

	@Override
	public String soundFile() {
		return "sounds/hurt.wav";
	}

}
