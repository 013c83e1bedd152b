/*
 * Checks Ball, Handle and SoundManager without a window. Each test builds bodies in a zero-gravity
 * Box2D world, or a SoundManager, and drives them by direct calls, while touch and fake replace
 * Gdx.graphics, Gdx.input and Gdx.audio with dynamic proxies that answer only what the code under
 * test asks for. Touch pixels are converted to world points by hand through the camera's scale.
 */
package com.pelmevex;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Files;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.pelmevex.desktop.DesktopLauncher;
import com.zalsatra.sound.SoundManager;

import org.junit.BeforeClass;
import org.junit.Test;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 * The rules that the game plays by, on a 480 x 800 screen whose touches the test gives.
 */
public class RulesTest {
    private final World world = new World(new Vector2(0, 0), true);
    /**
     * A view of 16 x 800/30 world units over 480 x 800 pixels gives 30 pixels per unit on both
     * axes, centred on the origin: pixel (240, 600) unprojects to (0, -200/30).
     */
    private final OrthographicCamera camera = new OrthographicCamera(16f, 800f / 30f);

    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type, InvocationHandler answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, answer);
    }

    /** A 480 x 800 screen touched at the given pixels, one pointer each. */
    private static void touch(final int[]... pointers) {
        // getHeight, like every Graphics method other than getWidth, answers 800.
        Gdx.graphics = fake(Graphics.class, (proxy, method, args) ->
                method.getName().equals("getWidth") ? 480 : 800);
        Gdx.input = fake(Input.class, (proxy, method, args) -> {
            // Calls with no arguments, such as isTouched() or getX(), mean pointer 0.
            int pointer = args == null ? 0 : (Integer) args[0];
            switch (method.getName()) {
                case "isTouched": return pointer < pointers.length;
                case "getX": return pointers[pointer][0];
                // Every other Input method answers the pointer's y, so getY works; asking getX or
                // getY of a pointer that was not given throws ArrayIndexOutOfBoundsException.
                default: return pointers[pointer][1];
            }
        });
    }

    @BeforeClass
    public static void loadNatives() {
        // Both sets of natives must be loaded before any World exists, and @BeforeClass runs
        // before JUnit builds the instance whose field creates one.
        GdxNativesLoader.load();
        Box2D.init();
    }

    @Test
    public void opponentChasesThePuckInItsHalfWithTheForceOfItsLevel() {
        // Force multipliers by level; levels 0 and 1 both use 200.
        float[] speeds = {200f, 200f, 700f, 1000f};
        for (int level = 0; level < speeds.length; level++) {
            // Fresh bodies for each level start at rest, so the single step below measures only
            // this level's force; they are destroyed afterwards so the next level's bodies meet
            // nothing.
            Ball ball = new Ball(world);
            ball.body.setTransform(0f, 3f, 0f);
            ball.body.setLinearVelocity(2f, 0f);
            Handle opponent = new Handle(world, 8.5f);
            opponent.moveOpponentHandle(ball.body, level);
            // From rest, one step gives v = F·dt/m, which perForce scales. At level 2 the force
            // across is 2 × 700 = 1400, and the force down is -5.5 × 700 = -3850, since the puck
            // sits 3 - 8.5 = -5.5 below the mallet.
            world.step(Constants.TIMESTAP, 1, 1);
            // Across with the puck's own speed, down with its distance.
            float perForce = Constants.TIMESTAP / opponent.body.getMass();
            assertEquals(2f * speeds[level] * perForce, opponent.body.getLinearVelocity().x, 1e-3f);
            assertEquals(-5.5f * speeds[level] * perForce, opponent.body.getLinearVelocity().y, 1e-3f);
            world.destroyBody(ball.body);
            world.destroyBody(opponent.body);
        }
    }

    @Test
    public void opponentStaysInItsHalfAndDriftsHomeWhileThePuckIsAway() {
        Ball ball = new Ball(world);
        // With the puck in the opponent's half at y 3, the opponent is held no lower than y 1.6.
        Handle opponent = new Handle(world, 0.5f);
        ball.body.setTransform(0f, 3f, 0f);
        opponent.moveOpponentHandle(ball.body, 2);
        assertEquals(1.6f, opponent.body.getPosition().y, 1e-5f);

        ball.body.setTransform(0f, -3f, 0f);
        opponent.body.setTransform(3f, 5f, 0f);
        opponent.body.setLinearVelocity(4f, 4f);
        // With the puck in the other half, one call stops the mallet and shifts it by a fixed step
        // instead of a force: at (3, 5) and moving at (4, 4), it ends up still at (2.99, 5.11).
        opponent.moveOpponentHandle(ball.body, 2);
        assertEquals(Vector2.Zero, opponent.body.getLinearVelocity());
        assertEquals(2.99f, opponent.body.getPosition().x, 1e-5f);
        assertEquals(5.11f, opponent.body.getPosition().y, 1e-5f);

        // A puck exactly on the centre line, at y 0, moves the mallet neither way.
        ball.body.setTransform(0f, 0f, 0f);
        opponent.moveOpponentHandle(ball.body, 2);
        assertEquals(new Vector2(2.99f, 5.11f), opponent.body.getPosition());
    }

    @Test
    public void playersMalletFollowsTheTouchWithinItsHalfAndTheSides() {
        Handle player = new Handle(world, -8.5f);
        // Pixel (240, 600) is world (0, -6.67); the single player's mallet lands 1.5 above the
        // touch, placed at once with no world step.
        touch(new int[] {240, 600});
        player.movePlayerHandle(camera);
        assertEquals(new Vector2(0f, -200f / 30f + 1.5f), player.body.getPosition());

        // Pixel (0, 100) is world (-8, 10), held to x -5.9 at the side and to y -1.6 at the top of
        // the player's half.
        touch(new int[] {0, 100});
        player.movePlayerHandle(camera);
        assertEquals(new Vector2(-5.9f, -1.6f), player.body.getPosition());

        // With no pointer, the mallet stays where it was.
        touch();
        player.movePlayerHandle(camera);
        assertEquals(new Vector2(-5.9f, -1.6f), player.body.getPosition());
    }

    @Test
    public void twoPlayersEachMoveTheMalletOfTheHalfTheyTouch() {
        Handle top = new Handle(world, 8.5f);
        Handle bottom = new Handle(world, -8.5f);
        // Pointer 0 at (360, 700) is world (4, -10), and pointer 1 at (120, 160) is (-4, 8); in
        // this mode each mallet takes its touch as it is, with no 1.5 lift.
        touch(new int[] {360, 700}, new int[] {120, 160});
        bottom.moveMultiPlayersToTouch(camera, top, bottom);
        assertEquals(new Vector2(4f, -10f), bottom.body.getPosition());
        assertEquals(new Vector2(-4f, 8f), top.body.getPosition());

        // (479, 399) is world (7.97, 0.03), which the bottom mallet takes, held at (5.9, -1.6);
        // (0, 0) is (-8, 13.33), held for the top mallet at (-5.9, 11.9).
        touch(new int[] {479, 399}, new int[] {0, 0});
        bottom.moveMultiPlayersToTouch(camera, top, bottom);
        assertEquals(new Vector2(5.9f, -1.6f), bottom.body.getPosition());
        assertEquals(new Vector2(-5.9f, 11.9f), top.body.getPosition());

        // Run on the top mallet, a touch in the bottom half leaves that mallet in its own half.
        touch(new int[] {240, 600});
        // The call moves both mallets, whichever Handle receives it: the bottom one goes to the
        // touch and the top one stays.
        top.moveMultiPlayersToTouch(camera, top, bottom);
        assertEquals(new Vector2(-5.9f, 11.9f), top.body.getPosition());
        assertEquals(new Vector2(0f, -200f / 30f), bottom.body.getPosition());
    }

    @Test
    public void hitAndGoalSoundOnlyWhenSoundIsOn() {
        final int[] played = {0};
        Music music = fake(Music.class, (proxy, method, args) -> {
            if (method.getName().equals("play")) {
                played[0]++;
            }
            // Boolean methods must answer false, as a null could not unbox into their primitive
            // return type.
            return method.getReturnType() == boolean.class ? false : null;
        });
        // Every Audio call returns the same Music, so the hit and the goal both count in played.
        Gdx.audio = fake(Audio.class, (proxy, method, args) -> music);
        // SoundManager's file lookups need a Gdx.files, and Lwjgl3Files resolves internal paths
        // without a running application.
        Gdx.files = new Lwjgl3Files();
        String[] states = {"1", "0", "2"};
        // Sound state 1 plays both sounds, while states 0 and 2 play neither.
        int[] expected = {2, 0, 0};
        for (int i = 0; i < states.length; i++) {
            played[0] = 0;
            SoundManager sounds = new SoundManager(new DesktopLauncher(new String[] {"0", "0", "2", states[i]}));
            sounds.setHit("hit_0.mp3");
            sounds.setGoal("goal_0.mp3");
            sounds.hit.play();
            sounds.goal.play();
            assertEquals(expected[i], played[0]);
        }
    }
}
