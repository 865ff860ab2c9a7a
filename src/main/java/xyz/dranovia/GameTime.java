package xyz.dranovia;

/**
 * The game clock: seconds of game time, advanced by the game loop.
 */
public class GameTime {

    private static float currentCorrectedTime = 0f;

    public static float getCurrentCorrectedTime() {
        return currentCorrectedTime;
    }

    public static void update(float delta) {
        currentCorrectedTime += delta;
    }
}
