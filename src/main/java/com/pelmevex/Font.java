/*
 * Draws one line of text with a bitmap font scaled by FONT_SIZE. setText lays the string out once,
 * and draw centers that stored layout on the current position.
 */
package com.pelmevex;

import static com.pelmevex.Constants.FONT_SIZE;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Font {
    private BitmapFont bitmapFont;
    private GlyphLayout layout;
    private float x;
    private float y;

    public Font() {

        bitmapFont = new BitmapFont(Gdx.files.internal("agency_fb.fnt"));
        bitmapFont.getData().setScale(FONT_SIZE);
        layout = new GlyphLayout();
        // Until setPosition is called, the text sits at half the screen width and the full screen
        // height.
        x = Gdx.graphics.getWidth()/2;
        y = Gdx.graphics.getHeight();
    }

    public void setText(String text) {
        layout.setText(bitmapFont,text);
    }

    public void setPosition(float x, float y) {
        this.x= x;
        this.y= y;
    }

    public void draw(SpriteBatch spriteBatch) {
        // text is centered on (x, y)
        bitmapFont.draw(spriteBatch, layout, x-layout.width/2, y+layout.height/2);
    }

    public void dispose() {
        bitmapFont.dispose();
    }
}
