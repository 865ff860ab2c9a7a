/*
 * Plays waves, tower shots, the wizard and the end of the game with the shared frame helpers,
 * checking the model and the stage actors such as labels, health bars and the wizard's renderer.
 * Several tests lean on the level's layout: the first wave's trigger at 2 s, the tower positions
 * and the path's end at (100, -100). count and shows find labels by their exact text anywhere on
 * the stage.
 */
package xyz.dranovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.common.eventbus.EventBus;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import xyz.dranovia.domain.impl.Action;
import xyz.dranovia.domain.impl.PathFollow;
import xyz.dranovia.domain.impl.Projectile;
import xyz.dranovia.domain.impl.ResourceType;
import xyz.dranovia.domain.impl.Tower;
import xyz.dranovia.domain.impl.Wave;
import xyz.dranovia.rendering.RenderableManager;
import xyz.dranovia.rendering.impl.HealthBarRenderer;
import xyz.dranovia.rendering.impl.WizardAnimationRenderer;

/**
 * Waves, tower shots, the wizard and the end of the game, run frame by frame as the start does.
 */
public class WavesAndEndTest extends GameTest {

    @Test
    public void aWaveIsReleasedAtItsTimeAndWalksThePath() {
        List<PathFollow> firstWave = game.positionableManager.getEnemyWaves().get(0).getEnemies();
        // At 1.9 s the first trigger is not reached; the next 0.1 s frame reaches 2 s, and
        // releaseWave adds the whole wave to the enemies list in its order.
        frame(1.9f);
        assertTrue(game.positionableManager.getEnemies().isEmpty());

        frame(0.1f);
        assertEquals(firstWave, game.positionableManager.getEnemies());
        // The first enemy leaves at once, one pixel a frame, the second one a second later.
        frames(30);
        assertEquals(-30 + 30, firstWave.get(0).getX(), 0.001);
        assertEquals(Action.WALKRIGHT, firstWave.get(0).getAction());
        assertEquals(-30, firstWave.get(1).getX(), 0.001);
    }

    @Test
    public void aTowerShotDamagesAndASecondOneKills() {
        // The mock is installed after create(), so the check at the end counts only the sounds
        // loaded after it; one load of arrow.wav over two shots means the arrow sound is loaded
        // once and then reused.
        Audio audio = mock(Audio.class);
        when(audio.newSound(any())).thenReturn(mock(Sound.class));
        Gdx.audio = audio;
        PathFollow enemy = game.positionableManager.getEnemyWaves().get(0).getEnemies().get(0);
        frame(2);
        // At 3 s the tower at (100, 470) shoots the first enemy in its range.
        framesUntil(() -> !game.positionableManager.getProjectiles().isEmpty(), 70);
        assertSame(enemy, game.positionableManager.getProjectiles().get(0).getTarget());
        // The arrow flies 6 pixels a frame and is dropped once it reaches the enemy; one hit of 5
        // leaves the enemy at 5 life and still on the list.
        framesUntil(() -> game.positionableManager.getProjectiles().isEmpty(), 60);
        assertEquals(5, enemy.getLife());
        assertTrue(game.positionableManager.getEnemies().contains(enemy));

        // The hit shows the enemy's health bar and flashes its sprite; both end with stage time.
        HealthBarRenderer bar = null;
        // Keeps the last visible bar; only the enemy that was hit should show one.
        for (HealthBarRenderer shown : actors(HealthBarRenderer.class)) {
            bar = shown.isVisible() ? shown : bar;
        }
        Group unit = bar.getParent();
        game.stage.act(0.2f);
        assertEquals(1, unit.getChildren().get(1).getColor().a, 0.001);
        game.stage.act(2);
        assertFalse(bar.isVisible());

        // Up to four seconds for the tower's next shot, which takes the enemy from 5 to 0;
        // moveProjectiles then removes it and adds 1 to the ENEMY count.
        framesUntil(() -> !game.positionableManager.getEnemies().contains(enemy), 4 * 60);
        assertEquals(0, enemy.getLife());
        assertFalse(game.positionableManager.getEnemies().contains(enemy));
        assertEquals(1, game.gameController.getResourceAmount(ResourceType.ENEMY));
        // The dead enemy fades and then leaves the stage.
        game.stage.act(1);
        assertNull(unit.getStage());
        // Both shots played the one arrow sound.
        verify(audio, times(1)).newSound(argThat(file -> file.name().equals("arrow.wav")));
    }

    @Test
    public void removedShotsEnemiesAndWoodLeaveTheEventBus() {
        // A second manager on a spied bus of its own, so the game's own renderers are not counted;
        // its first update sees one enemy, one shot and the level's wood, and its second finds all
        // three gone.
        EventBus eventBus = spy(new EventBus());
        RenderableManager manager = new RenderableManager(game.positionableManager, eventBus);
        game.positionableManager.getEnemies().add(game.positionableManager.getEnemyWaves().get(0).getEnemies().get(0));
        // No frame runs on this manager, so the shot never flies; the player is just some entity
        // to give it as a target.
        game.positionableManager.getProjectiles().add(new Projectile(0, 0, game.positionableManager.getPlayer(), 5));
        manager.update();

        game.positionableManager.getEnemies().clear();
        game.positionableManager.getProjectiles().clear();
        game.positionableManager.getResources().clear();
        manager.update();
        // Three listeners of the enemy, two of the shot and two of the wood.
        verify(eventBus, times(3 + 2 + 2)).unregister(any());
    }

    @Test
    public void aDeadTowerDoesNotShoot() {
        // Only the first tower is killed, so this relies on no other tower having an enemy in
        // range in the three seconds after the release.
        game.positionableManager.getTowers().get(0).setLife(0);
        frame(2);
        frames(3 * 60);
        assertTrue(game.positionableManager.getProjectiles().isEmpty());
    }

    @Test
    public void theWizardAppearsAtTheSecondWaveAndDamagesTowers() {
        // The release at 2 s has releasedWaves 0, so the wizard does nothing; the 58 s jump
        // reaches the second wave's trigger in one frame.
        frame(2);
        assertTrue(damagingTowers().isEmpty());
        frame(58);

        WizardAnimationRenderer wizard = actors(WizardAnimationRenderer.class).get(0);
        assertTrue(wizard.isVisible());
        // The level's one wood plus the 3 pieces the wizard scatters.
        assertEquals(1 + 3, game.positionableManager.getResources().size());
        List<Tower> damaged = damagingTowers();
        assertFalse(damaged.isEmpty());
        // damageTowers runs in the same frame as the release, so each damaged tower has already
        // lost min(2, 50) = 2.
        assertEquals(48, damaged.get(0).getLife());
        // One "-2" at each damaged tower, however many towers there are.
        assertEquals(damaged.size(), count("-2"));
        // The wizard is gone 6 s after appearing.
        game.stage.act(6);
        assertFalse(wizard.isVisible());
        // One more second of game time passes the damaging delay, so another 2 are taken: 48 to
        // 46.
        frame(1);
        assertEquals(46, damaged.get(0).getLife());

        // From 46, taking min(2, life) each second reaches 0 after 23 seconds; the remaining
        // seconds take nothing, and the flag clears once the tower is dead.
        for (int second = 0; second < 25; second++) {
            frame(1);
        }
        assertEquals(0, damaged.get(0).getLife());
        assertFalse(damaged.get(0).isDamaging());
    }

    @Test
    public void anEnemyAtThePathsEndLosesTheGame() {
        // With every tower dead none of them shoots, so the first enemy walks the whole path.
        for (Tower tower : game.positionableManager.getTowers()) {
            tower.setLife(0);
        }
        frame(2);
        framesUntil(() -> game.gameController.isGameLost(), 4000);

        PathFollow first = game.positionableManager.getEnemyWaves().get(0).getEnemies().get(0);
        // moveTowards snaps an enemy onto a point it reaches, so it ends exactly at the path's
        // last point.
        assertEquals(100, first.getX(), 0.001);
        assertEquals(-100, first.getY(), 0.001);
        assertTrue(shows("Defeat!"));

        // The game no longer advances.
        PathFollow second = game.positionableManager.getEnemyWaves().get(0).getEnemies().get(1);
        float x = second.getX();
        float y = second.getY();
        frames(10);
        assertEquals(x, second.getX(), 0.001);
        assertEquals(y, second.getY(), 0.001);
    }

    @Test
    public void clearingTheLastWaveWinsTheGame() {
        List<Wave> waves = game.positionableManager.getEnemyWaves();
        for (Wave wave : waves) {
            // Advances game time exactly to each wave's trigger, so that frame releases the wave;
            // the game is not won while its enemies remain.
            frame(wave.getTriggerTime() - GameTime.getCurrentCorrectedTime());
            assertFalse(game.gameController.isGameWon());
            // Every enemy of the wave is killed.
            game.positionableManager.getEnemies().clear();
            frame(0);
            // With the enemies list empty, a zero-length frame sets won only once releasedWaves
            // equals the number of waves, that is after the last wave.
            assertEquals(wave == waves.get(waves.size() - 1), game.gameController.isGameWon());
        }
        assertTrue(shows("Victory!"));
        // A win requires that the game is not lost, so the two labels never show together.
        assertFalse(shows("Defeat!"));
    }

    private List<Tower> damagingTowers() {
        List<Tower> damaging = new ArrayList<>();
        for (Tower tower : game.positionableManager.getTowers()) {
            if (tower.isDamaging()) {
                damaging.add(tower);
            }
        }
        return damaging;
    }

    private boolean shows(String text) {
        return count(text) > 0;
    }

    private int count(String text) {
        int count = 0;
        for (Label label : actors(Label.class)) {
            if (label.getText().toString().equals(text)) {
                count++;
            }
        }
        return count;
    }
}
