/*
 * Runs one match between two handles and a ball on a Box2D world with no gravity. show builds the
 * walls, four corner pieces, the ball and the handles, attaches their pictures and resets
 * positions. Each render frame then moves the handles, checks for goals, draws the background in
 * screen pixels, the bodies through the world camera and the score, and finally steps the world. A
 * contact listener pushes the ball away from the player handle and plays the hit sound on any ball
 * contact; show must run before render.
 */
package com.pelmevex;

import static com.pelmevex.Constants.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.zalsatra.game.BasicScreen;
import com.zalsatra.game.GameEntryPoint;
import com.zalsatra.sound.SoundManager;

public class GameScreen extends BasicScreen {

    private World world;

    private OrthographicCamera camera;
    private Box2DDebugRenderer debugRenderer;
    private SpriteBatch batchGraphic;
    private Ball ball;
    private Handle handle1;
    private Handle handle2;
    private Wall wallLeft;
    private Wall wallRight;
    private Wall wallRectangleTopRight;
    private Wall wallRectangleTopLeft;
    private Wall wallRectangleBottomLeft;
    private Wall wallRectangleBottomRight;
    private Body bodyBall;
    private Body bodyWallLeft;
    private Body bodyWallRight;
    private Body bodyHandle1;
    private Body bodyHandle2;
    private Body bodyRectangleTopRight;
    private Body bodyRectangleTopLeft;
    private Body bodyRectangleBottomLeft;
    private Body bodyRectangleBottomRight;
    private Font font;
    private Sprite gameBackground;


    float ratio;

    /**
     * Goals scored by each side, shown as "player:opponent".
     */
    private int scorePlayer = 0;
    private int scoreOpponent = 0;
    private SpriteBatch batch;
    private float velocityRandomX;
    private float velocityRandomY;
    private boolean singlePlayer;

    /**
     * Replaced in createBall; its name "ball" is what the contact listener matches.
     */
    private UserDataContainer ballUserData = new UserDataContainer();
    private UserDataContainer handle2UserData = new UserDataContainer();
    private Array<Body> tmpBodies = new Array<Body>();

    SoundManager soundManager;

    protected Viewport viewport;







    public GameScreen(GameEntryPoint game) {
        super(game);
    }

    @Override
    public void show() {

        // With a zero gravity vector, bodies move only by velocities, forces and contacts; the
        // second argument lets resting bodies sleep.
        world = new World(new Vector2(0, 0), true);
        debugRenderer = new Box2DDebugRenderer();
        // The camera keeps its default center at the origin, so the table, whose borders are
        // symmetric about zero, is centered on screen; CAMERA_RATIO_X explains the size.
        camera = new OrthographicCamera(Gdx.graphics.getWidth()/CAMERA_RATIO_X, Gdx.graphics.getHeight()/CAMERA_RATIO_Y);
        camera.update();
        batchGraphic = new SpriteBatch();
        soundManager = new SoundManager(game.iNative);
        soundManager.setGoal("goal_"+0+".mp3");
        soundManager.setHit("hit_"+0+".mp3");
        singlePlayer = isSinglePlayer();
        // Pictures attach to bodies that setBodies creates, the listener uses the ball and handle
        // bodies, and restartGame moves them, so all three steps must follow setBodies.
        setBodies();
        setPrint();
        setContactListener();
        setPictureBodies();
        setBackground();

        restartGame();

    }

    private boolean isSinglePlayer() {

        // A player type of 0 means one human, with handle2 moved by moveOpponentHandle in render.
        return game.iNative.playerType() == 0;
    }

    private void setBackground() {

        // Sized to the full screen in pixels, because it is drawn with batch, which keeps
        // SpriteBatch's default screen-pixel projection rather than the camera's.
        gameBackground = new Sprite(new Texture(Gdx.files.internal("table_"+0+".png")));
        gameBackground.setPosition(0f,0f);
        gameBackground.setSize(GAME_WORLD_WIDTH, GAME_WORLD_HEIGHT);

    }

    private void setPictureBodies() {

        // Only the ball's picture index comes from the native side. Ball.setPicture also swaps the
        // user data set in createBall for Ball's own container, again named "ball".
        ball.setPicture("puck",game.iNative.getBallType());
        handle1.setPicture("mallet",0);
        handle2.setPicture("mallet",0);

        wallLeft.setPictureWall("wall_left",0);
        wallRight.setPictureWall("wall_right",0);
        wallRectangleTopRight.setPictureRectangle("rectangle_top_right",0);
        wallRectangleTopLeft.setPictureRectangle("rectangle_top_left",0);
        wallRectangleBottomLeft.setPictureRectangle("rectangle_bottom_left",0);
        wallRectangleBottomRight.setPictureRectangle("rectangle_bottom_right",0);

    }


    @Override
    public void resume() {
        super.resume();

    }


    @Override
    public void render (float delta) {

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        // In single-player mode handle2 gets the ball body and the native difficulty level, and
        // handle1 gets the camera; in multiplayer one call receives both handles.
        if (singlePlayer) {
            handle2.moveOpponentHandle(bodyBall, game.iNative.getDifficultLevel());
            handle1.movePlayerHandle(camera);

        } else {
            handle1.moveMultiPlayersToTouch(camera, handle2,handle1);
        }


            // Goals are checked before drawing, so a frame where the ball crosses a border already
            // shows the reset positions.
            updateScore();
            batch.begin();
            gameBackground.draw(batch);
            batch.end();
            drawGraphic();

        // The score is drawn after the bodies so it sits on top of them.
        batch.begin();
        printScore();
        batch.end();
        // The world advances a fixed 1/60 s per frame whatever delta is. Because this happens
        // after drawing, each frame shows positions from the previous step.
        world.step(TIMESTAP, VELOCITYITERATIONS, POSITIONITERATIONS);

    }


    private void drawGraphic() {

        batchGraphic.setProjectionMatrix(camera.combined);
        batchGraphic.begin();
        world.getBodies(tmpBodies);

        drawBodies();
        batchGraphic.end();
    }

    private void drawBodies() {

        // Later draws cover earlier ones, so walls and corner pieces appear above the ball and the
        // handles.
        ball.draw(batchGraphic);
        handle1.draw(batchGraphic);
        handle2.draw(batchGraphic);
        wallLeft.draw(batchGraphic);
        wallRight.draw(batchGraphic);
        wallRectangleTopRight.drawRectangleTopRight(batchGraphic);
        wallRectangleTopLeft.drawRectangleTopLeft(batchGraphic);
        wallRectangleBottomLeft.drawRectangleBottomLeft(batchGraphic);
        wallRectangleBottomRight.drawRectangleBottomRight(batchGraphic);

    }


    /**
     * Each create method builds one object on the shared world and keeps its body in a field for
     * restartGame, scoring and contacts.
     */
    private void setBodies() {


        createWallLeft();
        createWallRight();
        createRectangleTopRight();
        createRectangleTopLeft();
        createRectangleBottomLeft();
        createRectangleBottomRight();
        createBall();
        createPlayerHandle();
        createOpponentHandle();
    }

    /**
     * Two points 2.5 units apart on each axis form a diagonal across a corner. The signs are
     * mirrored for each of the four corners, and the Wall method decides where the piece sits.
     */
    private void createRectangleBottomRight() {

        wallRectangleBottomRight = new Wall(world);
        wallRectangleBottomRight.
                createRectangleBottomRightWall(
                        new Vector2[]{
                                new Vector2(-RECTANGLE_WIDTH, 0f),
                                new Vector2(0f, RECTANGLE_HEIGHT)
                        });
        bodyRectangleBottomRight = wallRectangleBottomRight.body;

    }

    private void createRectangleBottomLeft() {

        wallRectangleBottomLeft = new Wall(world);
        wallRectangleBottomLeft.
                createRectangleBottomLeftWall(
                        new Vector2[]{
                                new Vector2(RECTANGLE_WIDTH, 0f),
                                new Vector2(0f, RECTANGLE_HEIGHT)
                        });
        bodyRectangleBottomLeft = wallRectangleBottomLeft.body;

    }

    private void createRectangleTopLeft() {

        wallRectangleTopLeft = new Wall(world);
        wallRectangleTopLeft.
                createRectangleTopLeftWall(
                        new Vector2[]{
                                new Vector2(RECTANGLE_WIDTH, 0f),
                                new Vector2(0f, -RECTANGLE_HEIGHT)
                        });
        bodyRectangleTopLeft = wallRectangleTopLeft.body;

    }

    private void createRectangleTopRight() {

        wallRectangleTopRight = new Wall(world);
        wallRectangleTopRight.
                createRectangleTopRightWall(
                        new Vector2[]{
                                new Vector2(-RECTANGLE_WIDTH, 0f),
                                new Vector2(0f, -RECTANGLE_HEIGHT)
                        });
        bodyRectangleTopRight = wallRectangleTopRight.body;

    }

    private void createWallRight() {

        wallRight = new Wall(world);
        // A vertical line from y 13.5 down to y -13.5, the full table height; the Wall method
        // decides its x position.
        wallRight.
                createRightWall(
                        new Vector2[]{
                                new Vector2(0f, BORDER_TOP_Y),
                                new Vector2(0f, BORDER_BOTTOM_Y)
                        });
        bodyWallRight = wallRight.body;

    }

    private void createWallLeft() {

        wallLeft = new Wall(world);
        wallLeft.
                createLeftWall(
                        new Vector2[]{
                                new Vector2(0f, BORDER_TOP_Y),
                                new Vector2(0f, BORDER_BOTTOM_Y)
                        });
        bodyWallLeft = wallLeft.body;

    }

    private void createPlayerHandle() {

        // Starts on the lower half at y -8.5; collisionWithPlayerHandle looks for the name
        // "player".
        handle1 = new Handle(world, -BALL_DISTANCE_Y_FROM_CENTER );
        bodyHandle1 = handle1.body;
        handle1.setNameUserData("player");
    }


    private void createOpponentHandle() {

        // Mirrors the player handle, starting at y 8.5 on the upper half.
        handle2 = new Handle(world, BALL_DISTANCE_Y_FROM_CENTER );
        bodyHandle2 = handle2.body;

    }

    private void createBall() {

        ball = new Ball(world);
        bodyBall = ball.body;

        ballUserData = new UserDataContainer();
        ballUserData.setObjectName("ball");
        bodyBall.setUserData(ballUserData);

    }

    private void updateScore() {

        // Crossing the top border at y 13.5 scores for the player, and crossing the bottom one at
        // y -13.5 scores for the opponent. After a reset the ball is at y 0, so one frame never
        // counts both.
        if (bodyBall.getPosition().y > BORDER_TOP_Y) {
            scorePlayer++;
            soundManager.goal.play();
            restartGame();
        }
        if (bodyBall.getPosition().y < BORDER_BOTTOM_Y) {
            scoreOpponent++;
            soundManager.goal.play();
            restartGame();
        }

    }

    private void restartGame() {

        bodyBall.setTransform(0, 0, 0f);
        // Raising -1 to the power 1 or 2 gives -1 or 1, so each component is -3 or 3, and the ball
        // leaves the center along one of four diagonals at about 4.24 units per second.
        velocityRandomX = (float) (Math.pow(-1f, (MathUtils.random(1, 2))) * 3f);
        velocityRandomY = (float) (Math.pow(-1f, (MathUtils.random(1, 2))) * 3f);
        bodyBall.setLinearVelocity(velocityRandomX, velocityRandomY);
        bodyBall.setAngularVelocity(BALL_RADIAL_VELOCITY);

        // Both handles go back to their start points and stop, so no leftover velocity carries
        // into the new round.
        bodyHandle1.setTransform(0f,-BALL_DISTANCE_Y_FROM_CENTER,0f);
        bodyHandle1.setLinearVelocity(0f,0f);
        bodyHandle2.setTransform(0f,BALL_DISTANCE_Y_FROM_CENTER,0f);
        bodyHandle2.setLinearVelocity(0f,0f);
        // This runs last, so the ball restarts without spin.
        bodyBall.setAngularVelocity(0);
    }

    private void setPrint() {

        // A second batch with the default screen-pixel projection, used for the background and the
        // score text.
        batch = new SpriteBatch();
        font = new Font();

        font.setPosition(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2);
    }

    private void printScore() {
        font.setText(scorePlayer + ":" + scoreOpponent);
        font.draw(batch);
    }



    private void setContactListener() {
        world.setContactListener(new ContactAdapter(){

            @Override
            public void beginContact(Contact contact) {
                // Only a ball-against-player-handle contact gets the extra push, directed from the
                // handle's center toward the ball's. Any contact involving the ball, walls
                // included, plays the hit sound and sets the spin to BALL_RADIAL_VELOCITY.
                if(collisionWithPlayerHandle(contact)) {
                    ball.collisionBodyStrikeBall(bodyHandle1);
                }
                if(collisionWithBall(contact)) {
                    soundManager.hit.play();
                    bodyBall.setAngularVelocity(BALL_RADIAL_VELOCITY);
                }
            }

            private boolean collisionWithBall(Contact contact) {

                // A body without user data is skipped before the cast, and either fixture may be
                // the ball.
                return  (contact.getFixtureA().getBody().getUserData() != null
                        && ((UserDataContainer)contact.getFixtureA().getBody().getUserData()).objectName == "ball")
                        || (contact.getFixtureB().getBody().getUserData() != null
                        && ((UserDataContainer)contact.getFixtureB().getBody().getUserData()).objectName == "ball");
            }

            private boolean collisionWithPlayerHandle(Contact contact) {

                // Both bodies need user data, with the ball as fixture A and the player handle as
                // fixture B.
                return  (contact.getFixtureA().getBody().getUserData() != null
                        && contact.getFixtureB().getBody().getUserData() != null)
                        && ((UserDataContainer)contact.getFixtureA().getBody().getUserData()).objectName == "ball"
                        && ((UserDataContainer)contact.getFixtureB().getBody().getUserData()).objectName == "player";
            }
        });
    }

    /**
     * Loads picName_picIndex.png, for example "mallet_0.png", sizes it to the handle diameter of
     * 3.2 units with its origin at the center, and attaches it to the body inside the given
     * container.
     */
    private void setPictureToBody(Body body, Sprite sprite, String picName, int picIndex, UserDataContainer userDataObj) {
        Sprite sprite1 = new Sprite(new Texture(Gdx.files.internal(picName + "_" + picIndex + ".png")));
        sprite1.setSize(HANDLE_RADIUS*2, HANDLE_RADIUS*2);
        sprite1.setOrigin(sprite1.getWidth()/2,sprite1.getHeight()/2);
        userDataObj.setSprite(sprite1);
        body.setUserData(userDataObj);
    }

    private void setPictureToWall(Body body, Sprite sprite, String picName, int picIndex, UserDataContainer userDataObj) {
        Sprite sprite1 = new Sprite(new Texture(Gdx.files.internal(picName + "_" + picIndex + ".png")));
        // 27 units tall, the full table height from -13.5 to 13.5, and 1 unit wide.
        sprite1.setSize(1f, 27f);
        sprite1.setOrigin(sprite1.getWidth()/2,sprite1.getHeight()/2);
        userDataObj.setSprite(sprite1);
        body.setUserData(userDataObj);
    }

    @Override
    public void dispose() {

        // Disposing the world destroys every body in it; the objects below then free what they
        // own, such as the Ball's shape and texture.
        world.dispose();
        debugRenderer.dispose();
        font.dispose();
        batch.dispose();
        batchGraphic.dispose();
        gameBackground.getTexture().dispose();


        ball.dispose();
        handle1.dispose();
        handle2.dispose();
        wallLeft.dispose();
        wallRight.dispose();
        wallRectangleBottomLeft.dispose();
        wallRectangleBottomRight.dispose();
        wallRectangleTopLeft.dispose();
        wallRectangleTopRight.dispose();

        soundManager.dispose();
        super.dispose();
    }
}
