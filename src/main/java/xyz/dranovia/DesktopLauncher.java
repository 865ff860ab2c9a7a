package xyz.dranovia;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Starts the game in an 800x600 window.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Tower defence");
        config.setWindowedMode(800, 600);
        config.setResizable(false);
        // The player, the enemies and the shots move a fixed distance each frame.
        config.setForegroundFPS(60);
        new Lwjgl3Application(new TowerDefenceGame(), config);
    }
}
