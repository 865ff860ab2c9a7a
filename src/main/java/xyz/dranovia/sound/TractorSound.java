/*
 * Supplies the lawn tractor loop file, which SoundPlayer can repeat with loop.
 */
package xyz.dranovia.sound;

public class TractorSound extends SoundPlayer {

	@Override
	public String soundFile() {
		return "sounds/lawn-tractor-loop.mp3";
	}

}
