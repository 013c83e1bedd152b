/*
 * Runs the whole game in an LWJGL3 window and checks it from inside the render loop. An anonymous
 * GameEntryPoint counts frames and, after each render, hands the number to step, which reads
 * private GameScreen state by reflection, counts the back buffer's colours and moves the puck body
 * directly to force two goals and a strike. The Lwjgl3Application constructor does not return
 * until step calls Gdx.app.exit, so the final assertion runs after the window has closed.
 */
package com.pelmevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.pelmevex.desktop.DesktopLauncher;
import com.zalsatra.game.GameEntryPoint;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/**
 * The game as a launcher starts it, in a real window (under Xvfb on a machine with no display):
 * each step below runs on the render thread after the frame with its number.
 */
public class GameTest {
    /**
     * Colours as 0xRRGGBB, the form in which colours() keys its counts.
     */
    private static final int TABLE = 0x16404a;
    private static final int WALL = 0xc8c8c8;
    private static final int MALLET = 0x66aaff;
    private static final int YELLOW_PUCK = 0xf0d000;

    /**
     * Looks the field up on GameScreen rather than on the owner's class, so owner must be a
     * GameScreen; a renamed field fails with NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = GameScreen.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static Map<Integer, Integer> colours() {
        Pixmap frame = Pixmap.createFromFrameBuffer(0, 0, Gdx.graphics.getBackBufferWidth(), Gdx.graphics.getBackBufferHeight());
        Map<Integer, Integer> counts = new HashMap<>();
        for (int y = 0; y < frame.getHeight(); y++) {
            for (int x = 0; x < frame.getWidth(); x++) {
                // getPixel gives RGBA8888, and the unsigned shift drops the alpha byte without
                // sign extension: 0xf0d000ff >>> 8 is 0xf0d000, while >> would give a negative key
                // for any red above 0x7f.
                counts.merge(frame.getPixel(x, y) >>> 8, 1, Integer::sum);
            }
        }
        // A Pixmap holds native memory that the garbage collector does not free.
        frame.dispose();
        return counts;
    }

    @Test
    public void oneManGameDrawsTheTableMovesThePuckCountsGoalsAndStrikes() {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(480, 800);
        // An array and a final Vector2 let the anonymous class below change state that the test
        // still reads after the loop ends.
        final int[] frames = {0};
        final Vector2 start = new Vector2();
        // One player, the yellow puck, hard, sound on.
        new Lwjgl3Application(new GameEntryPoint(new DesktopLauncher(new String[] {"0", "1", "3", "1"})) {
            @Override
            public void render() {
                // Drawing runs first, so step sees this frame's back buffer before the backend
                // swaps it.
                super.render();
                try {
                    step(++frames[0]);
                } catch (Exception e) {
                    // A failure thrown here, or an assertion error passing straight through,
                    // leaves the application loop and comes out of the Lwjgl3Application
                    // constructor, which fails the test.
                    throw new RuntimeException(e);
                }
            }

            private void step(int frame) throws Exception {
                GameScreen screen = (GameScreen) getScreen();
                Body puck = (Body) field(screen, "bodyBall");
                // The thresholds are pixel counts out of 480 x 800 = 384000, so the table alone
                // must cover over a quarter of the window; start keeps the puck's position for the
                // frame 20 check.
                if (frame == 2) {
                    start.set(puck.getPosition());
                    Map<Integer, Integer> colours = colours();
                    assertTrue(colours.getOrDefault(TABLE, 0) > 100000);
                    assertTrue(colours.getOrDefault(WALL, 0) > 10000);
                    assertTrue(colours.getOrDefault(MALLET, 0) > 35000);
                    assertTrue(colours.getOrDefault(YELLOW_PUCK, 0) > 5000);
                    // The score's white glyphs are smoothed at their edges.
                    assertTrue(colours.keySet().stream().filter(c -> (c >> 16) > 0xe0 && (c & 0xff) > 0xe0)
                            .mapToInt(colours::get).sum() > 10);
                } else if (frame == 20) {
                    assertNotEquals(start, puck.getPosition());
                    // Just past the top border, which the next frame's assertion counts as the
                    // player's goal.
                    puck.setTransform(0f, Constants.BORDER_TOP_Y + 0.5f, 0f);
                } else if (frame == 21) {
                    // The boxed int that field returns equals the Integer 1 through
                    // assertEquals(Object, Object).
                    assertEquals(1, field(screen, "scorePlayer"));
                    // Back at the centre, and one step on.
                    assertTrue(puck.getPosition().len() < 0.1f);
                    // Just past the bottom border, which the next frame's assertion counts as the
                    // opponent's goal.
                    puck.setTransform(0f, Constants.BORDER_BOTTOM_Y - 0.5f, 0f);
                } else if (frame == 22) {
                    assertEquals(1, field(screen, "scoreOpponent"));
                    // The puck drifts down onto the player's mallet, which strikes it back up far
                    // faster than it came: a bounce alone would send it back at about 2.
                    puck.setTransform(0f, -5.5f, 0f);
                    puck.setLinearVelocity(0f, -2f);
                } else if (frame == 60) {
                    // Thirty-eight frames after the set-up at frame 22, the puck must be climbing
                    // at over 15 units a second.
                    assertTrue(puck.getLinearVelocity().y > 15f);
                    // Stops the loop once this frame ends, so the Lwjgl3Application constructor
                    // returns.
                    Gdx.app.exit();
                }
            }
        }, config);
        // Exactly 60 shows that the exit came from the last step and that no frame ran after it.
        assertEquals(60, frames[0]);
    }
}
