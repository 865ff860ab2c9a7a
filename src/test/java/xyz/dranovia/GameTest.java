package xyz.dranovia;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import org.junit.Before;
import org.junit.BeforeClass;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Builds the game as the desktop start does, on the headless backend with a GL that does nothing
 * but report every shader as compiled and linked.
 */
public abstract class GameTest {

    protected TowerDefenceGame game;

    @BeforeClass
    public static void startHeadless() {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // No render loop: the tests run the frames themselves.
        config.renderInterval = -1;
        new HeadlessApplication(new ApplicationAdapter() {
        }, config);

        GL20 gl = mock(GL20.class, withSettings().stubOnly());
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        doAnswer(invocation -> ((IntBuffer) invocation.getArgument(2)).put(0, 1)).when(gl)
                .glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
        doAnswer(invocation -> ((IntBuffer) invocation.getArgument(2)).put(0, 1)).when(gl)
                .glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        Gdx.gl = gl;
        Gdx.gl20 = gl;
    }

    @Before
    public void createGame() {
        // Every game starts at game time 0.
        GameTime.update(-GameTime.getCurrentCorrectedTime());
        game = new TowerDefenceGame();
        game.create();
    }

    /**
     * Runs the start's frame after advancing game time by the given seconds.
     */
    protected void frame(float seconds) {
        GameTime.update(seconds);
        game.render();
    }

    /**
     * Runs the given number of frames, a sixtieth of a second apart.
     */
    protected void frames(int count) {
        framesUntil(() -> false, count);
    }

    /**
     * Runs frames a sixtieth of a second apart until the condition holds, at most the given number.
     */
    protected void framesUntil(BooleanSupplier condition, int maxFrames) {
        for (int i = 0; i < maxFrames && !condition.getAsBoolean(); i++) {
            frame(1 / 60f);
        }
    }

    /**
     * The actors of the given type anywhere on the stage.
     */
    protected <T> List<T> actors(Class<T> type) {
        List<T> actors = new ArrayList<>();
        collect(game.stage.getRoot(), type, actors);
        return actors;
    }

    private static <T> void collect(Group group, Class<T> type, List<T> actors) {
        for (Actor actor : group.getChildren()) {
            if (type.isInstance(actor)) {
                actors.add(type.cast(actor));
            }
            if (actor instanceof Group) {
                collect((Group) actor, type, actors);
            }
        }
    }
}
