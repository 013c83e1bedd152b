/*
 * Builds one dynamic circular Box2D body at x 0 and draws its sprite centred on that body, reading
 * the sprite back from the body's user data. The player handle follows a touch and ends each move
 * at or below y -1.6. The opponent handle chases the ball with forces while the ball is above y 0,
 * and drifts back toward a home area while the ball is below. In two-player mode, the height of
 * each touch picks which handle moves. setPicture must run before draw.
 */
package com.pelmevex;

import static com.pelmevex.Constants.HANDLE_ELEVATION_Y;
import static com.pelmevex.Constants.HANDLE_RADIUS;
import static com.pelmevex.Constants.HANDLE_RETURN_DELTA;
import static com.pelmevex.Constants.OPPONENT_HANDLE_SPEED_1;
import static com.pelmevex.Constants.OPPONENT_HANDLE_SPEED_2;
import static com.pelmevex.Constants.OPPONENT_HANDLE_SPEED_3;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

public class Handle {
	private World world;
	private BodyDef bodyDef;
	private FixtureDef fixtureDef;
	private CircleShape circleShape;
	public Body body;
	private float movementDeltaX;
	private Sprite sprite;
	private UserDataContainer userDataObj;
	/**
	 * Scratch vector reused for every touch: unproject converts it to world units in place, then
	 * the clamp helpers edit it before it is applied.
	 */
	private Vector3 vecTouchPos;
	
	public Handle(World world,float yPosition){
		this.world = world;
		userDataObj = new UserDataContainer();
		vecTouchPos = new Vector3();
		createHandle(yPosition);
	}
	
	/**
	 * Uses the same userDataObj as setPicture, so the name and the sprite end up on one object
	 * whichever method is called first.
	 */
	public void setNameUserData(String name){
		userDataObj.setObjectName(name);
		body.setUserData(userDataObj);
	}
	
	public void createHandle(float yPosition){
		bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		bodyDef.position.set(0, yPosition);

		circleShape = new CircleShape();
		circleShape.setRadius(HANDLE_RADIUS);
		circleShape.setPosition(new Vector2(0f,0f));

		fixtureDef = new FixtureDef();
		fixtureDef.density = 25f;
		fixtureDef.friction = 0.25f;
		fixtureDef.restitution = 0f;
		fixtureDef.shape = circleShape;
      
		body = world.createBody(bodyDef);
		body.createFixture(fixtureDef);
	}
	
	public void draw(SpriteBatch batchGraphic) {
		// Precondition: setPicture has run, because the sprite comes from the body's user data and
		// not from the field.
		Sprite sprite = ((UserDataContainer)body.getUserData()).sprite;
		// Subtracting half the size centres the sprite: a 5.4 unit sprite on a body at (0, -8)
		// gets its corner at (-2.7, -10.7).
		sprite.setPosition(body.getPosition().x - sprite.getWidth() / 2, body.getPosition().y - sprite.getHeight() / 2);
		// Box2D angles are in radians, and Sprite expects degrees.
		sprite.setRotation(body.getAngle() * MathUtils.radiansToDegrees);
		sprite.draw(batchGraphic);
	}
	
	public void setPicture(String picName,int picIndex) {
		// The file name is picName_picIndex.png; for example, "handle" and 2 give handle_2.png.
		// Each call creates a new Texture and disposes the one before it.
		if (sprite != null)
			sprite.getTexture().dispose();
		sprite = new Sprite(new Texture(Gdx.files.internal(picName+"_"+picIndex+".png")));
		sprite.setSize(5.4f, 5.4f);
		// The centred origin makes setRotation in draw turn the sprite about the body's centre.
		sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
		userDataObj.setSprite(sprite);
		body.setUserData(userDataObj);
	}
	
	public void movePlayerHandle(OrthographicCamera camera) {
		// Order matters: clamp y to ±11.9, jump to the touch, then push the result down to at most
		// -1.6, so the handle stays in the bottom half even for a touch above the middle.
		correctOutOfBorderHandlePos();
		movePlayerHandleToTouch(camera);
	    correctPlayerHalfOutOfBorder();
	}
	
	public void moveOpponentHandle(Body tracedBody,int difficultLevel) {
		moveWhenBallOnTopHalf(tracedBody,difficultLevel);
		moveWhenBallOnBottomHalf(tracedBody);
	}
	
	private void moveWhenBallOnTopHalf(Body tracedBody,int difficultLevel) {
		// Strictly above 0: a ball at exactly y 0 matches neither branch, so the handle is left
		// alone for that call.
		if (tracedBody.getPosition().y > 0.f) {
			correctOutOfBorderHandlePos();
			correctOpponentHalfOutOfBorder();
			opponentTraceBall(tracedBody,difficultLevel);
		}
	}
	
	private void moveWhenBallOnBottomHalf(Body tracedBody) {
		// Velocity is zeroed first so chase forces stop, then each check steps the body by
		// HANDLE_RETURN_DELTA toward y 7.5 to 9 and x -0.5 to 0.5, one step per call.
		if (tracedBody.getPosition().y < 0) {
			body.setLinearVelocity(0.f, 0.f);
	        if (body.getPosition().y < 7.5f) {
	        	// Below 7.5 the handle rises twice in one call: 0.1 (or a snap up to 1.6) here,
	        	// then HANDLE_RETURN_DELTA.
	        	correctOpponentHalfOutOfBorder2();
	        	body.setTransform(body.getPosition().x, body.getPosition().y + HANDLE_RETURN_DELTA, body.getAngle());
	        }
	        if (body.getPosition().y > 9.f) {
	        	body.setTransform(body.getPosition().x, body.getPosition().y - HANDLE_RETURN_DELTA, body.getAngle());
	        }
	        if (body.getPosition().x < -0.5f) {
	        	body.setTransform(body.getPosition().x + HANDLE_RETURN_DELTA, body.getPosition().y, body.getAngle());
	        }
	        if (body.getPosition().x > 0.5f) {
	        	body.setTransform(body.getPosition().x - HANDLE_RETURN_DELTA, body.getPosition().y, body.getAngle());
	        }
		}
	}
	
	private void opponentTraceBall(Body tracedBody,int difficultLevel) {
		opponentMovementImprovement(tracedBody);
		applyForceOnOpponentHandle(tracedBody,difficultLevel);
		// Zeroing spin after the force keeps the handle from rotating while it chases.
		body.setAngularVelocity(0.f);
	}
	
	private void opponentMovementImprovement(Body tracedBody) {
		float deltaX = tracedBody.getPosition().x - body.getPosition().x;
		if (body.getPosition().y > 11.9f) {
			body.setLinearVelocity(200.f * deltaX, 0);
		}
	}
	
	private void applyForceOnOpponentHandle(Body tracedBody,int difficultLevel) {
		float deltaX = tracedBody.getPosition().x - body.getPosition().x;
		float deltaYv = tracedBody.getPosition().y - body.getPosition().y;
		// Levels 2 and 3 pick their own speed; any other value, including 1, keeps
		// OPPONENT_HANDLE_SPEED_1.
		float speed = OPPONENT_HANDLE_SPEED_1;
		if (difficultLevel==2)
			speed = OPPONENT_HANDLE_SPEED_2;
		if (difficultLevel==3)
			speed = OPPONENT_HANDLE_SPEED_3;
		// The x force follows the ball's horizontal velocity, while the y force follows the
		// vertical gap: a ball at y 3 with the handle at 8 gives deltaYv -5, pulling down with 5
		// times speed.
		body.applyForceToCenter(tracedBody.getLinearVelocity().x * speed, deltaYv * speed, true);
	}

	private void movePlayerHandleToTouch(OrthographicCamera camera) {
		if (Gdx.input.isTouched()) {
			vecTouchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			// Turns screen pixels, whose y grows downward, into world coordinates in place.
			camera.unproject(vecTouchPos);
			correctOutOfBorderTouchPos();
			// Only x is clamped here; y is raised by HANDLE_ELEVATION_Y and capped afterwards by
			// correctPlayerHalfOutOfBorder.
			body.setTransform(vecTouchPos.x, vecTouchPos.y+HANDLE_ELEVATION_Y, 0.f);
		}	
	}
	
	public void moveMultiPlayersToTouch(OrthographicCamera camera,Handle playerTop,Handle playerBottom) {
		// Reads the first two touch pointers, and each moves at most one handle, so two fingers
		// can drive both players in the same frame.
		for (int i = 0; i < 2; i++) {
			if (Gdx.input.isTouched(i)) {
			    vecTouchPos.set(Gdx.input.getX(i), Gdx.input.getY(i), 0);
			    camera.unproject(vecTouchPos);
			    // Touches below y 1.5 move the bottom handle; touches at 1.5 or above fall to the
			    // else branch and move the top handle.
			    if (vecTouchPos.y<1.5f){
			    	// The first helper adjusts this Handle's own body; the second clamps the touch
			    	// point, for example (7, 0.5) to (5.9, -1.6).
			    	correctTopPlayerHalfOutOfBorder();
			    	correctOutOfBorderPlayerBottom();
			    	playerBottom.body.setTransform(vecTouchPos.x, vecTouchPos.y, 0.f);
			    }
			    else
			    	if (vecTouchPos.y>-1.5f){
			    		correctBottomPlayerHalfOutOfBorder();
			    		correctOutOfBorderPlayerTop();
			    		playerTop.body.setTransform(vecTouchPos.x, vecTouchPos.y, 0.f);
			    	}
			}
		}
	}

	private void correctOutOfBorderPlayerBottom() {
		if (vecTouchPos.y > -1.6f)
			vecTouchPos.y = -1.6f;
		if (vecTouchPos.y < -13.5f)
			vecTouchPos.y = -13.5f;
		if (vecTouchPos.x < -5.9f)
			vecTouchPos.x = -5.9f;
		if (vecTouchPos.x > 5.9f)
			vecTouchPos.x = 5.9f;
	}
	
	/**
	 * Top player target range: y 0 to 11.9, x -5.9 to 5.9.
	 */
	private void correctOutOfBorderPlayerTop() {
		if (vecTouchPos.y < 0.f)
			vecTouchPos.y = 0.f;
		if (vecTouchPos.y > 11.9f)
			vecTouchPos.y = 11.9f;
		if (vecTouchPos.x < -5.9f)
			vecTouchPos.x = -5.9f;
		if (vecTouchPos.x > 5.9f)
			vecTouchPos.x = 5.9f;
	}
	
	private void correctOutOfBorderTouchPos() {
		if (vecTouchPos.x < -5.9f)
			vecTouchPos.x = -5.9f;
		if (vecTouchPos.x > 5.9f)
			vecTouchPos.x = 5.9f;
	}
	
	/**
	 * Snapping y to ±11.9 also zeroes velocity, so the body carries no momentum past the limit
	 * into the next step.
	 */
	private void correctOutOfBorderHandlePos() {
		if (body.getPosition().y < -11.9f) {
			body.setTransform(body.getPosition().x, -11.9f, 0.f);
			body.setLinearVelocity(0.f, 0.f);
		}
		if (body.getPosition().y > 11.9f) {
			body.setTransform(body.getPosition().x, 11.9f, 0.f);
			body.setLinearVelocity(0.f, 0.f);
		}
	}
	
	private void correctOpponentHalfOutOfBorder() {
		if (body.getPosition().y < 1.6f) {
			body.setTransform(body.getPosition().x, 1.6f, 0.f);
		}
	}
	
	private void correctOpponentHalfOutOfBorder2() {
		if (body.getPosition().y < 1.6f) {
			body.setTransform(body.getPosition().x, 1.6f, 0.f);
		} else
			body.setTransform(body.getPosition().x, body.getPosition().y + 0.1f, 0.f);
	}
	
	private void correctPlayerHalfOutOfBorder() {
		if (body.getPosition().y > -1.6f) {
			body.setTransform(body.getPosition().x, -1.6f, 0.f);
		}
	}
	
	private void correctBottomPlayerHalfOutOfBorder() {
		if (body.getPosition().y > -1.6f) {
			body.setTransform(body.getPosition().x, -1.6f, 0.f);
		}
	}
	
	private void correctTopPlayerHalfOutOfBorder() {
		if (body.getPosition().y < 1.6f) {
			body.setTransform(body.getPosition().x, 1.6f, 0.f);
		}
	}

	/**
	 * Box2D copies the shape into the fixture, so disposing it leaves the body intact. The texture
	 * goes with it.
	 */
	public void dispose() {
		circleShape.dispose();
		sprite.getTexture().dispose();
	}

}
