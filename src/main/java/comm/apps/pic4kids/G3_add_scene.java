/*
 * Provides a finger-painting screen: a white full-screen rectangle acts as the canvas, with nine
 * colour swatches, an eraser and a sound toggle on top. Tapping a swatch or the eraser sets
 * curr_color_idx and moves the check mark to it. Touches that no button takes go to
 * onSceneTouchEvent, which starts a stroke on press and, on each move, adds a line segment from
 * the last point to the new one as a child of the canvas. Because the canvas is attached first,
 * strokes are drawn beneath the controls.
 */
package comm.apps.pic4kids;

import java.util.ArrayList;

import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.input.touch.TouchEvent;

public class G3_add_scene extends MainScene implements Scene.IOnSceneTouchListener
{
	Levele_class father_scene;
	ArrayList<TexturePackTextureRegionLibrary> mTPackLib_local;

	/**
	 * White canvas covering the camera; every stroke segment is attached to it.
	 */
	Rectangle back_rect;
	
	Sprite sound_but;
	Sprite soundbut_crest;
	
	Sprite[] rects=new Sprite[10];
	Sprite lastik_spr;
	Sprite check_kr;
	
	int kr_id=0;
	
    //parameters for drawing

    boolean is_draw=false;
    
    float xstart;
    float ystart;
    float xend;
    float yend;
    
    /**
     * Pressed-button code; the sound button is the only user, with value 6.
     */
    int _is_down=-1;
    
    /**
     * Chosen swatch index 0 to 8, or -1 for the eraser; colours are read from row curr_color_idx+1
     * of GfxAssets.cols.
     */
    int curr_color_idx=0;
	
	G3_add_scene(ArrayList<TexturePackTextureRegionLibrary> curr_TexLib, Levele_class pfather_scene)
	{
		father_scene=pfather_scene;
		mTPackLib_local=curr_TexLib;
		
		back_rect=new Rectangle(0, 0, Pics4kidsActivity.CAMERA_WIDTH, Pics4kidsActivity.CAMERA_HEIGHT);
		this.attachChild(back_rect);
		back_rect.setColor(1, 1, 1);
		
		sound_but=new Sprite(5, 5, GfxAssets.mTPackLib.get(0).get(GfxAssets.BUT_SOUND_ID)){
			 @Override
			 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
			 {
				 // Acts on a release only after its own press: flips isSoundOn, applies it through
				 // SoundOnOff, and shows the crossed overlay while sound is off.
				 if(pSceneTouchEvent.isActionUp() && _is_down==6)
				 {
					 sound_but.setAlpha(1.0f);
					 sound_but.setScale(1.0f);
					 
					 if(MusicSoundFuncs.isSoundOn)
						 MusicSoundFuncs.isSoundOn=false;
					 else
						 MusicSoundFuncs.isSoundOn=true;
					 
					 MusicSoundFuncs.SoundOnOff();
					 if(!MusicSoundFuncs.isSoundOn)
						 soundbut_crest.setVisible(true);
					 else
						 soundbut_crest.setVisible(false);

					 _is_down=-1;
					return true;
				 }
				 else if(pSceneTouchEvent.isActionDown())
				 {
					 _is_down=6;
					 sound_but.setAlpha(0.8f);
					 sound_but.setScale(0.8f);
					 
		    		return true;
				 }
				 else
				 {
					 return false;
				 }
			 }; 
		};
		
		soundbut_crest= new Sprite(0, 0, GfxAssets.mTPackLib.get(0).get(GfxAssets.BUT_SOUND_NO_ID));
		sound_but.attachChild(soundbut_crest);
			
			
		attachChild(sound_but);
		registerTouchArea(sound_but);
		
		// The overlay starts out matching the current sound state.
		if(!MusicSoundFuncs.isSoundOn)
			 soundbut_crest.setVisible(true);
		 else
			 soundbut_crest.setVisible(false);

		final int _len=9;
		for(int i=0; i<_len; ++i)
		{
			final int ifinal=i;
			// Swatches sit at y 20 from x 195 in 100 px steps, so the ninth is at x 995.
			rects[i]=new Sprite(195+i*100, 20, GfxAssets.kraskiTR)
			{
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
				{
					if(pSceneTouchEvent.isActionDown())
	    			{
						check_kr.setPosition(rects[ifinal].getX()-10,  rects[ifinal].getY()-5);
						curr_color_idx=ifinal;
						// Shrinks the eraser back, undoing its enlarged selected look.
						lastik_spr.setScale(1.0f);
						
						// Plays the sound at g3_sounds[ifinal+1] for the current language, using
						// the same row offset as the colour.
						Levele_class.PlayLangSound(GfxAssets.g3_sounds[ifinal+1][Pics4kidsActivity.curr_language]);
						
						return true;
	    			}
					return false;
				}
			};
			registerTouchArea(rects[i]);
			attachChild(rects[i]);
			
			// Row 0 of cols is left for the eraser, the tint drawn when curr_color_idx is -1.
			rects[i].setColor(GfxAssets.cols[i+1][0], GfxAssets.cols[i+1][1], GfxAssets.cols[i+1][2]);
		}
		
		// Eraser sits 20 px from the left and bottom edges; pressing it enlarges it to 1.2 and
		// selects index -1.
		lastik_spr=new Sprite(20, Pics4kidsActivity.CAMERA_HEIGHT-GfxAssets.lastikTR.getHeight()-20, GfxAssets.lastikTR)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				if(pSceneTouchEvent.isActionDown())
    			{
					check_kr.setPosition(lastik_spr.getX()-20,  lastik_spr.getY()-15);
					lastik_spr.setScale(1.2f);
					curr_color_idx=-1;
					
					return true;
    			}
				return false;
			}
		};
		attachChild(lastik_spr);
		registerTouchArea(lastik_spr);
		
		// The mark starts over the first swatch, matching curr_color_idx 0.
		check_kr=new Sprite(rects[0].getX()-10, rects[0].getY()-5, GfxAssets.color_checkTR);
		attachChild(check_kr);
		
		this.setOnSceneTouchListener(this);
        this.setOnSceneTouchListenerBindingEnabled(true);
	}

	public boolean onSceneTouchEvent( Scene pScene,  TouchEvent pSceneTouchEvent)
	{
		// Ends any stroke and restores the sound button's look in case the finger left it before
		// lifting.
		if(pSceneTouchEvent.isActionUp())
		{
			_is_down=-1;
			
			sound_but.setScale(1.0f);
			sound_but.setAlpha(1.0f);
			
			if(is_draw)
				is_draw=false;
			
			return false;
		}
		else if(pSceneTouchEvent.isActionDown())
		{
			// A new stroke starts on every press that no button takes.
			is_draw=true;
			
			xstart=pSceneTouchEvent.getX();
			ystart=pSceneTouchEvent.getY();
		}
		else if(pSceneTouchEvent.isActionMove() && is_draw)
		{
			// Each move draws one segment from the previous point and then makes the new point the
			// start, so a stroke is a chain of short lines. The eraser (-1) uses colour row 0 at
			// width 80, while a swatch such as index 2 uses row 3 at width 30.
			xend=pSceneTouchEvent.getX();
			yend=pSceneTouchEvent.getY();
			Line line=new Line(xstart, ystart, xend, yend);
			line.setColor(GfxAssets.cols[curr_color_idx+1][0], GfxAssets.cols[curr_color_idx+1][1], GfxAssets.cols[curr_color_idx+1][2]);
			
			if(curr_color_idx==-1)
				line.setLineWidth(80);
			else
				line.setLineWidth(30);
			
			line.setIgnoreUpdate(false);
			
			back_rect.attachChild(line);
			
			xstart=xend;
			ystart=yend;
		}
		return false;
	}
}
