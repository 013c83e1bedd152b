/*
 * Models the puck as a Box2D dynamic circle with a sprite laid over it. The constructor builds the
 * body, and setPicture attaches the sprite, inside a UserDataContainer named "ball", as the body's
 * user data. draw reads the sprite back from there, so setPicture must run before the first draw.
 */
package com.pelmevex;

import static com.pelmevex.Constants.BALL_RADIUS;
import static com.pelmevex.Constants.COLLISION_STRIKE_BALL_SPEED;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

public class Ball {

    private World world;
    public Body body;
    private CircleShape circleShape;
    private BodyDef bodyDef;
    private FixtureDef fixtureDef;
    private Sprite sprite;
    private UserDataContainer userDataObj;

    public Ball(World world) {
        this.world = world;
        userDataObj = new UserDataContainer();
        createBall();

    }

    private void createBall() {

        bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.position.set(0f, 0f);
        circleShape = new CircleShape();
        circleShape.setRadius(BALL_RADIUS);
        fixtureDef = new FixtureDef();
        // With zero density Box2D gives the dynamic body a default mass of 1. Zero friction and a
        // restitution of 1 let it slide freely and keep its speed when it bounces.
        fixtureDef.density = 0;
        fixtureDef.friction = 0;
        fixtureDef.restitution = 1f;
        fixtureDef.shape = circleShape;

        body = world.createBody(bodyDef);
        body.createFixture(fixtureDef);

    }

    public void draw(SpriteBatch batchGraphic) {
        Sprite sprite = ((UserDataContainer)body.getUserData()).sprite;
        // The body's position is the circle's center, so half the sprite size is subtracted to get
        // the sprite's lower-left corner.
        sprite.setPosition(
                (body.getPosition().x - sprite.getWidth()/2),
                (body.getPosition().y - sprite.getHeight()/2));
        // Box2D angles are in radians and Sprite rotation is in degrees. The origin set in
        // setPicture makes the sprite turn about its center.
        sprite.setRotation(body.getAngle()* MathUtils.radiansToDegrees);
        sprite.draw(batchGraphic);
    }

    public void setPicture(String picName, int picIndex) {

        // Loads files such as "puck_2.png" into a new texture on every call, disposing the one
        // before it.
        if (sprite != null)
            sprite.getTexture().dispose();
        sprite = new Sprite(new Texture(Gdx.files.internal(picName+"_"+picIndex+".png")));
        sprite.setSize(3.8000002f, 3.8000002f);
        sprite.setOrigin(sprite.getWidth()/2,sprite.getHeight()/2);
        userDataObj.setSprite(sprite);
        userDataObj.setObjectName("ball");
        body.setUserData(userDataObj);
    }


    public void collisionBodyStrikeBall(Body collisionBody) {
        // Example: ball at (1, 2) and striking body at (0, 0) give a force of (500, 1000) pointing
        // straight away from the striker, and the push grows with the distance between centers.
        // Box2D clears forces after each step, so it acts for one step.
        float deltaXv = this.body.getPosition().x - collisionBody.getPosition().x;
        float deltaYv = this.body.getPosition().y - collisionBody.getPosition().y;
        body.applyForceToCenter(deltaXv * COLLISION_STRIKE_BALL_SPEED,
                deltaYv * COLLISION_STRIKE_BALL_SPEED, true);
    }

    /**
     * Only the shape and the texture are released here; the body belongs to the world and goes
     * away when the world is disposed.
     */
    public void dispose() {
        circleShape.dispose();
        sprite.getTexture().dispose();
    }
}
