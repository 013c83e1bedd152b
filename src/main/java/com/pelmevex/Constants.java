/*
 * Holds the tuning values shared across the game: camera scale, table borders, body sizes,
 * opponent speeds and the physics step. The screen-based values read Gdx.graphics when the class
 * loads, so the class must not be touched before the application's graphics exist.
 */
package com.pelmevex;

import com.badlogic.gdx.Gdx;

public class Constants {

    /**
     * Integer division: a 1080x1920 screen gives 67 and 73, so the camera in GameScreen spans
     * about 16.1 by 26.3 world units.
     */
    public static final float CAMERA_RATIO_X = Gdx.graphics.getWidth()/16;
    public static final float CAMERA_RATIO_Y = Gdx.graphics.getHeight()/26;
    protected static final int GAME_WORLD_WIDTH = Gdx.graphics.getWidth();
    protected static final int GAME_WORLD_HEIGHT = Gdx.graphics.getHeight();

    public static final float RECTANGLE_WIDTH = 2.5f;
    public static final float RECTANGLE_HEIGHT = 2.5f;
    /**
     * Half-width 7.5 and half-height 13.5, so the playing area is 15 by 27 units centered on the
     * origin.
     */
    public static final float BORDER_RIGHT_X = RECTANGLE_WIDTH * 3;
    public static final float BORDER_LEFT_X = -RECTANGLE_WIDTH * 3;
    public static final float BORDER_TOP_Y = RECTANGLE_HEIGHT * 5.4f;
    public static final float BORDER_BOTTOM_Y = -RECTANGLE_HEIGHT * 5.4f;
    public static final float WALL_FRICTION = 0f;

    public static final float BALL_DISTANCE_Y_FROM_CENTER = 8.5f;
    public static final float BALL_RADIUS = 1.1f;
    /**
     * Screen height in whole multiples of 480: 1920 gives a scale of 4, and anything under 480
     * gives 0.
     */
    protected static final int FONT_SIZE = Gdx.graphics.getHeight()/480;

    public static final float HANDLE_ELEVATION_Y = 1.5f;
    public static final float HANDLE_RETURN_DELTA = 0.01f;
    public static final float HANDLE_RADIUS = 1.6f;

    public static final float OPPONENT_HANDLE_SPEED_1 = 200f;
    public static final float OPPONENT_HANDLE_SPEED_2 = 700f;
    public static final float OPPONENT_HANDLE_SPEED_3 = 1000f;

    public static final float BALL_RADIAL_VELOCITY = 0.8f;
    public static final float COLLISION_STRIKE_BALL_SPEED = 500f;

    public static final float TIMESTAP = 1/60f;
    public static final int VELOCITYITERATIONS = 8;
    public static final int POSITIONITERATIONS = 3;
}
