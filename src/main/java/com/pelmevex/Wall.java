/*
 * Builds static Box2D boundary bodies from chain shapes and draws a sprite for each one. The four
 * corner pieces are anchored at corners formed by the BORDER_* constants, and the two side walls
 * at a border x with y 0; the points passed in are local to that anchor. Each create method
 * assigns the body field, so one Wall holds one piece, and a second create call replaces the
 * reference. A setPicture method must run after the create call, since it puts the sprite into the
 * body's user data, which every draw method reads.
 */
package com.pelmevex;

import static com.pelmevex.Constants.BORDER_BOTTOM_Y;
import static com.pelmevex.Constants.BORDER_LEFT_X;
import static com.pelmevex.Constants.BORDER_RIGHT_X;
import static com.pelmevex.Constants.BORDER_TOP_Y;
import static com.pelmevex.Constants.WALL_FRICTION;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

public class Wall
{
   private World world;
   private BodyDef bodyDef;
   private FixtureDef fixtureDef;
   private EdgeShape wallShape;
   public Body body;
   private Sprite sprite;
   private UserDataContainer userDataObj;

   public Wall(World world)
   {
      this.world = world;
      userDataObj = new UserDataContainer();
   }
   
   public void createRectangleTopRightWall(Vector2[] twoPoints)
   {
      BodyDef bodyDef = new BodyDef();
      FixtureDef fixtureDef = new FixtureDef();
      
      bodyDef.type = BodyDef.BodyType.StaticBody;
      bodyDef.position.set(BORDER_RIGHT_X, BORDER_TOP_Y);

      ChainShape wallShape = new ChainShape();
      // A two-point chain forms one edge segment, with its coordinates relative to the corner the
      // body sits on.
      wallShape.createChain(twoPoints);

      fixtureDef.friction = WALL_FRICTION;
      // Zero restitution adds no bounce from the wall side; Box2D mixes restitution by taking the
      // larger value, so the rebound comes from the other fixture.
      fixtureDef.restitution = 0;
      fixtureDef.shape = wallShape;

      body = world.createBody(bodyDef);
      body.createFixture(fixtureDef);
      // Box2D copies the shape into the fixture, so disposing it here keeps the collision edge.
      wallShape.dispose();
   }
   
   public void createRectangleBottomLeftWall(Vector2[] twoPoints)
   {
      BodyDef bodyDef = new BodyDef();
      FixtureDef fixtureDef = new FixtureDef();
      
      bodyDef.type = BodyDef.BodyType.StaticBody;
      bodyDef.position.set(BORDER_LEFT_X, BORDER_BOTTOM_Y);

      ChainShape wallShape = new ChainShape();
      wallShape.createChain(twoPoints);

      fixtureDef.friction = WALL_FRICTION;
      fixtureDef.restitution = 0;
      fixtureDef.shape = wallShape;

      body = world.createBody(bodyDef);
      body.createFixture(fixtureDef);
      wallShape.dispose();
   }
   
   public void createRectangleBottomRightWall(Vector2[] twoPoints)
   {
      BodyDef bodyDef = new BodyDef();
      FixtureDef fixtureDef = new FixtureDef();
      
      bodyDef.type = BodyDef.BodyType.StaticBody;
      bodyDef.position.set(BORDER_RIGHT_X, BORDER_BOTTOM_Y);

      ChainShape wallShape = new ChainShape();
      wallShape.createChain(twoPoints);

      fixtureDef.friction = WALL_FRICTION;
      fixtureDef.restitution = 0;
      fixtureDef.shape = wallShape;

      body = world.createBody(bodyDef);
      body.createFixture(fixtureDef);
      wallShape.dispose();
   }
   
   public void createRectangleTopLeftWall(Vector2[] twoPoints)
   {
      BodyDef bodyDef = new BodyDef();
      FixtureDef fixtureDef = new FixtureDef();
      
      bodyDef.type = BodyDef.BodyType.StaticBody;
      bodyDef.position.set(BORDER_LEFT_X, BORDER_TOP_Y);

      ChainShape wallShape = new ChainShape();
      wallShape.createChain(twoPoints);

      fixtureDef.friction = WALL_FRICTION;
      fixtureDef.restitution = 0;
      fixtureDef.shape = wallShape;

      body = world.createBody(bodyDef);
      body.createFixture(fixtureDef);
      wallShape.dispose();
   }
   
   /**
    * Side walls sit at the left or right border x with y 0 and use friction 0.25, not
    * WALL_FRICTION.
    */
   public void createLeftWall(Vector2[] twoPoints) {
	   createWall(twoPoints,BORDER_LEFT_X);
   }
   
   public void createRightWall(Vector2[] twoPoints) {
	   createWall(twoPoints,BORDER_RIGHT_X);
   }
   
   private void createWall(Vector2[] twoPoints,float borderX)
   {
      BodyDef bodyDef = new BodyDef();
      FixtureDef fixtureDef = new FixtureDef();
      
      bodyDef.type = BodyDef.BodyType.StaticBody;
      bodyDef.position.set(borderX, 0);

      ChainShape wallShape = new ChainShape();
      wallShape.createChain(twoPoints);

      fixtureDef.friction = 0.25f;
      fixtureDef.restitution = 0;
      fixtureDef.shape = wallShape;

      body = world.createBody(bodyDef);
      body.createFixture(fixtureDef);
      wallShape.dispose();
   }
   
   /**
    * Centres the sprite on the body: the 1 by 27 sprite from setPictureWall on a body at y 0 spans
    * y -13.5 to 13.5.
    */
   public void draw(SpriteBatch batchGraphic) {
		Sprite sprite = ((UserDataContainer)body.getUserData()).sprite;
		sprite.setPosition(body.getPosition().x - sprite.getWidth() / 2, body.getPosition().y - sprite.getHeight() / 2);
		sprite.setRotation(body.getAngle() * MathUtils.radiansToDegrees);
		sprite.draw(batchGraphic);
	}
   
   /**
    * Sprite.setPosition sets the lower-left corner, so the 3 by 3 sprite hangs below the top
    * corner, starting 0.16 to the right of it, and covers the area inside that corner.
    */
   public void drawRectangleTopLeft(SpriteBatch batchGraphic) {
       Sprite sprite = ((UserDataContainer)body.getUserData()).sprite;
       sprite.setPosition(body.getPosition().x + 0.16f, body.getPosition().y - sprite.getHeight());
	   sprite.setRotation(body.getAngle() * MathUtils.radiansToDegrees);
	   sprite.draw(batchGraphic);
   }
   
   public void drawRectangleTopRight(SpriteBatch batchGraphic) {
       Sprite sprite = ((UserDataContainer)body.getUserData()).sprite;
       // Mirrors the top-left case: the sprite's right edge ends 0.17 left of the corner x.
       sprite.setPosition(body.getPosition().x - sprite.getWidth() - 0.17f, body.getPosition().y - sprite.getHeight());
	   sprite.setRotation(body.getAngle() * MathUtils.radiansToDegrees);
	   sprite.draw(batchGraphic);
   }
   
   public void drawRectangleBottomLeft(SpriteBatch batchGraphic) {
       Sprite sprite = ((UserDataContainer)body.getUserData()).sprite;
       // The bottom corners put the sprite's lower edge on the corner y, so it extends upward into
       // the field.
       sprite.setPosition(body.getPosition().x + 0.16f, body.getPosition().y);
	   sprite.setRotation(body.getAngle() * MathUtils.radiansToDegrees);
	   sprite.draw(batchGraphic);
   }
   
   public void drawRectangleBottomRight(SpriteBatch batchGraphic) {
       Sprite sprite = ((UserDataContainer)body.getUserData()).sprite;
       sprite.setPosition(body.getPosition().x - sprite.getWidth() - 0.17f, body.getPosition().y);
	   sprite.setRotation(body.getAngle() * MathUtils.radiansToDegrees);
	   sprite.draw(batchGraphic);
   }
   
   /**
    * Disposes the previous texture before loading picName_picIndex.png, for example "wall" and 1
    * give wall_1.png; the size is in world units.
    */
   public void setPictureWall(String picName,int picIndex) {
		if (sprite != null)
			sprite.getTexture().dispose();
		sprite = new Sprite(new Texture(Gdx.files.internal(picName+"_"+picIndex+".png")));
		sprite.setSize(1f, 27f);
		// The centred origin lets draw turn the tall sprite about the body's centre.
		sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
		userDataObj.setSprite(sprite);
		body.setUserData(userDataObj);
	}
   
   public void setPictureRectangle(String picName,int picIndex) {
		if (sprite != null)
			sprite.getTexture().dispose();
		sprite = new Sprite(new Texture(Gdx.files.internal(picName+"_"+picIndex+".png")));
	    // No origin is set here, because the rectangle draw methods place the sprite by its
	    // lower-left corner.
	    sprite.setSize(3f, 3f);
		userDataObj.setSprite(sprite);
		body.setUserData(userDataObj);
	}
   
   /**
    * Releases the texture loaded by the last setPicture call; the bodies stay in the world.
    */
   public void dispose()
   {
      if(wallShape!= null)
         wallShape.dispose();
      if(sprite!= null)
         sprite.getTexture().dispose();
   }
}
