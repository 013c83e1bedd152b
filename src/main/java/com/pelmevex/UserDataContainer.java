/*
 * Holds the name and sprite stored as a Box2D body's user data; draw methods read the sprite back.
 */
package com.pelmevex;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class UserDataContainer {
	public String objectName;
	public Sprite sprite;
	
	public UserDataContainer(){
		objectName = "default";
	}
	
	public void setObjectName(String name){
		this.objectName=name;
	}
	
	public void setSprite(Sprite sprite){
		this.sprite=sprite;
	}
}
