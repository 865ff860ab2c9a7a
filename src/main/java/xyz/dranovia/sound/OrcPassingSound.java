/*
 * Gives SoundPlayer the evil laugh clip for passing orcs.
 */
package xyz.dranovia.sound;

public class OrcPassingSound extends SoundPlayer {

	@Override
	public String soundFile() {
		return "sounds/evil-laugh.wav";
	}

}
