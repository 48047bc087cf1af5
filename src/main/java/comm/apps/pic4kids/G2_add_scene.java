/*
 * Builds a physics playground in which eight textured figures fall under gravity inside a walled
 * screen area, can be grabbed and dragged by touch, and play a sound when they collide. The
 * constructor does all the setup in order: the background and a sound toggle button, a Box2D world
 * with four static walls, one sprite per figure with smile and blinking-eye overlays, a body for
 * each sprite linked by a PhysicsConnector, and a contact listener. A grab turns the touched body
 * kinematic and moves it through refr_pos, which posts the transform onto the engine's update
 * thread; a release makes the body dynamic again. The arrays indexed 0..7 (all_spr, bodys, the
 * three smile arrays, this_sounds and G2_tr_arr_idxs_more) all use one figure order, so an index
 * names the same figure in each. The world is stepped by registering it as an update handler at
 * the end of the constructor.
 */
package comm.apps.pic4kids;

import static org.anddev.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

import android.hardware.SensorManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.util.Vector2Pool;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Besides being a scene, it listens for scene-wide touches so that a finger lifted anywhere can
 * reset the sound button's pressed look.
 */
public class G2_add_scene extends MainScene implements Scene.IOnSceneTouchListener {

    /**
     * One fixture for all eight figure bodies, passed to PhysicsFactory as density 0.7, elasticity
     * 0.5 and friction 0.5, so figures bounce to half their impact speed and slide with moderate
     * friction.
     */
    private static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(0.7f, 0.5f, 0.5f );

    /**
     * Indexed as [figure][language]: each row is the per-language sound array for one figure, in
     * the same figure order as G2_tr_arr_idxs_more, and the touch handler picks the column with
     * Pics4kidsActivity.curr_language.
     */
    static int[][] this_sounds = {
                                                                                    MySounds.SOUND_KOLCO,
                                                                                    MySounds.SOUND_KRUG,
                                                                                    MySounds.SOUND_KVADRAT,
                                                                                    MySounds.SOUND_POLUKRUG,
                                                                                    MySounds.SOUND_PRYAMOUG,
                                                                                    MySounds.SOUND_ROMB,
                                                                                    MySounds.SOUND_TRAPECIA,
                                                                                    MySounds.SOUND_TREUGOLNIK
                                                                                };
	
    // ====================================================
    // VARIABLES
    //====================================================
	

	final int LIST1=0;
		/**
		 * Region indices inside texture pack LIST1 (pack 0 of mTPackLib_local); BACK1_ID is the
		 * full-screen background and ROMB_ID feeds one figure.
		 */
		final int BACK1_ID=0;
		final int ROBOT_ID=1;
		final int KORABL_ID=2;
		final int GRIB_ID=3;
		final int ZMEI_ID=4;
		final int SHARIK_ID=5;
		final int PIRAMIDA_ID=6;
		final int ROMB_ID=7;
		final int GRIB_RECT_ID=8;
		final int PIRAMIDA_RECT_ID=9;
		final int KORABL_RECT_ID=10;
	
	final int LIST2=1;
		/**
		 * Region indices inside texture pack LIST2 (pack 1); six of the eight figure textures come
		 * from this pack.
		 */
		final int FRUKTI_ID=0;
		final int KOLCO_ID=1;
		final int DOM_ID=2;
		final int KVADRAT_ID=3;
		final int KRUG_ID=4;
		final int TREUGOLNIK_ID=5;
		final int GRUZOVIK_ID=6;
		final int POLUKRUG_ID=7;
		final int OVAL_ID=8;
		final int FRUKTI_RECT_ID=9;
		final int TRAPECIA_ID=10;
		final int SHARIK_RECT_ID=11;
		final int ZMEI_RECT_ID=12;
		final int ROBOT_RECT_ID=13;
		
	
	final int LIST3=2;
		/**
		 * Region indices inside texture pack LIST3 (pack 2), which supplies the PRIMOUGOLNIK_ID
		 * figure.
		 */
		final int GRUZOVIK_RECT_ID=0;
		final int PRIMOUGOLNIK_ID=1;
		final int DOM_RECT_ID=2;

    /**
     * Set to 6 when a touch goes down on the sound button and back to -1 on any release; the
     * button toggles sound only on an up event while it still holds 6, so a press that began
     * elsewhere does nothing.
     */
    int _is_down_sound=-1;
    /**
     * Last touch position seen while dragging; each move event adds its delta from this point into
     * xvel and yvel and then replaces it.
     */
    float global_xpos=0, global_ypos=0 ;
    float xvel = 0;
    float yvel = 0;

    boolean sound_is_pl=false;
    // {texture pack list, region index} per figure
    int [][]   G2_tr_arr_idxs_more = {
            {LIST2 , KOLCO_ID },
            {LIST2 , KRUG_ID },
            {LIST2 , KVADRAT_ID },
            {LIST2 , POLUKRUG_ID },
            {LIST3 , PRIMOUGOLNIK_ID },
            {LIST1 , ROMB_ID },
            {LIST2 , TRAPECIA_ID },
            {LIST2 , TREUGOLNIK_ID },
    } ;
	
    /**
     * Height in pixels of the ground rectangle at the screen bottom; figures rest on its top edge
     * at CAMERA_HEIGHT - 63.
     */
    final int bottom=63;

    /**
     * Created in the constructor with downward gravity; it does nothing until it is registered as
     * an update handler, which the constructor does last.
     */
    public PhysicsWorld mPhysicsWorld =null;

    Sprite sound_but;
    Sprite soundbut_crest;

    Sprite colco_spr;
    Sprite krug_spr;
    Sprite kvadrat_spr;
    Sprite demi_circ_spr;
    Sprite rect_spr;
    Sprite romb_spr;
    Sprite trapec_spr;
    Sprite treug_spr;

    Body kvadrat;
    Body krug;
    Body treug;
    Body rect;
    Body romb;
    Body colco;
    Body demi_circ;
    Body trapec;

    Sprite kvadrat_spr_glazOn;
    Sprite kvadrat_spr_glazOff;
    Sprite romb_spr_glazOn;
    Sprite romb_spr_glazOff;
    Sprite colco_spr_glazOn;
    Sprite colco_spr_glazOff;
    Sprite treug_spr_glazOn;
    Sprite treug_spr_glazOff;
    Sprite rect_spr_glazOn;
    Sprite rect_spr_glazOff;
    Sprite krug_spr_glazOn;
    Sprite krug_spr_glazOff;
    Sprite demi_circ_spr_glazOn;
    Sprite demi_circ_spr_glazOff;
    Sprite trapec_spr_glazOn;
    Sprite trapec_spr_glazOff;

    /**
     * At field initialisation the named sprite fields are still null, so this array starts as
     * eight nulls; the constructor loop fills every slot and then copies the entries back into the
     * named fields.
     */
    Sprite all_spr[] = new Sprite [] {	colco_spr,	krug_spr ,	kvadrat_spr , demi_circ_spr , rect_spr , romb_spr , trapec_spr , treug_spr };
    /**
     * Filled only after all eight bodies exist, in the same order as all_spr; the touch handlers
     * read it at touch time, so nothing may touch a figure before the constructor finishes.
     */
    Body   bodys[] = new Body[8];
    /**
     * Three smile overlays per figure, only one visible at a time: the first for two seconds after
     * a release, the second while the figure is held, the third at rest.
     */
    Sprite   all_spr_ulibka1[] = new Sprite[8];
    Sprite   all_spr_ulibka2[] = new Sprite[8];
    Sprite   all_spr_ulibka3[] = new Sprite[8];

    /**
     * Holds index + 1 of the figure being dragged, or -1 when none is; moves are applied only to
     * the figure whose value is stored here, so a drag over another figure does not move it.
     */
    int _is_down= -1;
    /**
     * RGB rows on a 0..255 scale; the COLORING block divides each channel by 255 because setColor
     * takes 0..1, e.g. {255, 153, 204} becomes (1.0, 0.6, 0.8). The rows are assigned to figures
     * by name, not in the all_spr order.
     */
    final int fig_colors1[][] = {
            { 0 ,  153 ,  255 } ,
            { 255 , 153  , 204 } ,
            { 255 , 255 ,  0 } ,
            { 141 , 199 , 63 } ,
            { 255  , 0 ,  0 } ,
            { 102 , 102 , 204 } ,
            { 255 , 153 ,  51 } ,
            { 51 , 204 ,  153 } ,
            { 255  , 0 ,  255 } ,
    };

    Levele_class father_scene;
    /**
     * The list of texture packs that the LIST1/LIST2/LIST3 constants and G2_tr_arr_idxs_more index
     * into.
     */
    ArrayList<TexturePackTextureRegionLibrary> mTPackLib_local = null;
	
	
    // ====================================================
    // CONSTRUCTOR
    //====================================================
    G2_add_scene( ArrayList<TexturePackTextureRegionLibrary> mTPackLib_local,  Levele_class father_scene )    {
		
        this.father_scene = father_scene;
        this.mTPackLib_local=mTPackLib_local;		

        // Attached first so the background is drawn beneath everything attached after it.
        attachChild(new Sprite(0, 0, this.mTPackLib_local.get(LIST1).get(BACK1_ID)) );

        // Sound toggle in the top-left corner: pressing shrinks and dims it, releasing on it flips
        // the global sound flag and restores its look.
        sound_but = new Sprite( 5 , 5  , GfxAssets.mTPackLib.get(0).get( GfxAssets.BUT_SOUND_ID ) ) {
            @Override
            public boolean onAreaTouched(TouchEvent ev, float x, float y) {

                // The toggle fires only when the matching down was on this button, which
                // _is_down_sound == 6 records.
                if ( ev.isActionUp() && _is_down_sound == 6 ) {
                    _is_down_sound = -1;
                    sound_but.setAlpha(1.0f);
                    sound_but.setScale(1.0f);

                    // Flip the flag first; SoundOnOff then runs with the new value.
                    if ( MusicSoundFuncs.isSoundOn ) MusicSoundFuncs.isSoundOn = false;
                    else MusicSoundFuncs.isSoundOn = true;

                    MusicSoundFuncs.SoundOnOff();

                    // The crest overlay marks the muted state, so it is shown exactly when sound
                    // is off.
                    if ( MusicSoundFuncs.isSoundOn == false ) {
                        soundbut_crest.setVisible(true) ;

                    } else { soundbut_crest.setVisible(false) ; }

                    return true;
                } else if ( ev.isActionDown() ) {
                    // Pressed look: 80% alpha and 80% scale until an up event on this button or
                    // anywhere in the scene restores it.
                    _is_down_sound = 6 ;
                    sound_but.setAlpha(0.8f);
                    sound_but.setScale(0.8f);

                    return true;}
                else return false;

            }
        };

        // A child of the button, so it moves and scales with the pressed button.
        soundbut_crest = new Sprite(0, 0, GfxAssets.mTPackLib.get(0).get( GfxAssets.BUT_SOUND_NO_ID  ) ) ;
        sound_but.attachChild(soundbut_crest);

//----------
        attachChild(sound_but);
        // Without registering the touch area, onAreaTouched would never be called.
        registerTouchArea(sound_but) ;

        // Set the crest to match the sound state already in effect when the scene is built.
        if ( MusicSoundFuncs.isSoundOn == false ) {
            soundbut_crest.setVisible(true) ;

        } else { soundbut_crest.setVisible(false) ; }
//----------
		
		
        mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);

        //---------------Walls

        final Rectangle ground = new Rectangle( 0,  Pics4kidsActivity.CAMERA_HEIGHT - bottom , Pics4kidsActivity.CAMERA_WIDTH , bottom );
        // The ceiling and side walls are 2 px strips along the screen edges, so figures cannot
        // leave the visible area; the ground is the thicker band of height bottom.
        final Rectangle ceiling = new Rectangle( 0,  0 , Pics4kidsActivity.CAMERA_WIDTH , 2 );
        final Rectangle left_wall = new Rectangle(  0 , 0 ,   2  , Pics4kidsActivity.CAMERA_HEIGHT    );
        final Rectangle right_wall = new Rectangle( Pics4kidsActivity.CAMERA_WIDTH - 2, 0 ,   2 , Pics4kidsActivity.CAMERA_HEIGHT );

        ground.setColor(0,0.2f,0.4f);
        ceiling.setColor(0,0.2f,0.4f);
        left_wall.setColor(0,0.2f,0.4f);
        right_wall.setColor(0,0.2f,0.4f);

        // Density 0 is harmless because static bodies never move; elasticity and friction still
        // count when figures hit the walls.
        final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0f, 0.5f, 0.5f);
        // Static box bodies are sized and placed from the rectangles, which must therefore already
        // have their final size and position here.
        PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyType.StaticBody,  wallFixtureDef);
        PhysicsFactory.createBoxBody(mPhysicsWorld, ceiling, BodyType.StaticBody,  wallFixtureDef);
        PhysicsFactory.createBoxBody(mPhysicsWorld, left_wall, BodyType.StaticBody,  wallFixtureDef);
        PhysicsFactory.createBoxBody(mPhysicsWorld, right_wall, BodyType.StaticBody,  wallFixtureDef);
//----------------------------


        final float _scale_main=0.3f ;
//-------------------------



        for ( final int index : new int [] {0,1,2,3,4,5,6,7} )  {
            // Each figure's texture comes from the pack and region given by its row in
            // G2_tr_arr_idxs_more; the loop variable index is final so the anonymous handler can
            // capture it.
            all_spr[index] = new Sprite(0, 0, this.mTPackLib_local.get ( G2_tr_arr_idxs_more [index] [0]  ).get( G2_tr_arr_idxs_more [index] [1]) ) {

                @Override
                public boolean onAreaTouched(TouchEvent ev, float x, float y) {

                    // On touch-down the figure is grabbed: _is_down records which one, the held
                    // smile is shown and its spoken name plays.
                    if ( ev.isActionDown() ) {	_is_down= index+1;

                        // A kinematic body ignores gravity and is not pushed by contacts but still
                        // pushes dynamic bodies, so the held figure stays where the finger puts
                        // it; zeroing both velocities stops any motion it had when grabbed.
                        bodys [  index  ].setType(BodyType.KinematicBody);
                        bodys [  index  ].setLinearVelocity(0f, 0f)  ;
                        bodys [  index  ].setAngularVelocity(0)  ;
                        xvel = 0 ;
                        yvel = 0 ;
                        all_spr_ulibka1[index].setVisible(false) ;
                        all_spr_ulibka2[index].setVisible(true) ;	 all_spr_ulibka3[index].setVisible(false) ;

                        // Picks this figure's sound for the current language from the
                        // [figure][language] table.
                        Levele_class.PlayLangSound(this_sounds [index][ Pics4kidsActivity.curr_language ]) ;

                    } else if ( ev.isActionMove() && _is_down == ( index+1 )  ) {
                        // Moves are ignored unless this figure is the one recorded at touch-down.
                        final float xPos = ev.getX();
                        final float yPos =  ev.getY();
                        // Accumulate the drag delta since the previous event;
                        // global_xpos/global_ypos then become the new reference point.
                        xvel += (xPos - global_xpos);
                        yvel += (yPos - global_ypos);
                        global_xpos = xPos ; global_ypos = yPos ;

                        // Place the body's origin under the finger, clamped to the walled area by
                        // refr_pos.
                        refr_pos ( bodys [  index  ], xPos, yPos ) ;

                    }else if ( ev.isActionUp() ) {
                        // Back to dynamic so gravity and collisions act on it again; its velocity
                        // was zeroed on grab, so it is released from rest.
                        bodys [  index  ].setType(BodyType.DynamicBody);

                        // One last placement at the release point, in case the finger moved after
                        // the last move event.
                        refr_pos ( bodys [  index  ], ev.getX(), ev.getY() ) ;

                        // Released figures show the first smile; the timer below switches to the
                        // resting smile after two seconds.
                        all_spr_ulibka1[index].setVisible(true) ;
                        all_spr_ulibka2[index].setVisible(false) ;
                        all_spr_ulibka3[index].setVisible(false) ;


                        // Repeating timer that unregisters itself on its first call, so it acts
                        // once after 2.0 s.
                        registerUpdateHandler(new TimerHandler(  2.0f, true,	new ITimerCallback() 		{
                            @Override	public void onTimePassed(final TimerHandler pTimerHandler) {
                                unregisterUpdateHandler(pTimerHandler);

                                all_spr_ulibka1[index].setVisible(false) ;
                                all_spr_ulibka2[index].setVisible(false) ;
                                all_spr_ulibka3[index].setVisible(true) ;
                            }
                        }));


                        // Clear the grab so later move events are ignored until the next
                        // touch-down.
                        _is_down= -1;
                    }

                    // Every event on a figure is consumed, so it does not reach touch areas
                    // beneath it.
                    return true;
                }
            } ;
            // Scale must be set before the bodies are built below, because the body factories size
            // the fixtures from getWidthScaled and getHeightScaled.
            all_spr[index].setScale(  _scale_main ) ;
            attachChild( all_spr[index]);
            registerTouchArea( all_spr[index]) ;
//-----------------------------------------------------

            all_spr_ulibka1 [ index ] = new Sprite( (all_spr[index].getWidth() - GfxAssets.ulibka1TR.getWidth())/2 , 200 , GfxAssets.ulibka1TR );
            // Each smile overlay is centred horizontally on the figure's unscaled width and placed
            // 200 px down in the figure's local space; offsets are in unscaled parent units
            // because overlays are children.
            all_spr_ulibka2 [ index ] = new Sprite( (all_spr[index].getWidth() - GfxAssets.ulibka2TR.getWidth())/2 , 200 , GfxAssets.ulibka2TR );
            all_spr_ulibka3 [ index ] = new Sprite( (all_spr[index].getWidth() - GfxAssets.ulibka3TR.getWidth())/2 , 200 , GfxAssets.ulibka3TR );

            // Children inherit the parent's scale, so with the 0.3 figure scale a smile drawn at 4
            // appears at 4 × 0.3 = 1.2 of its texture size.
            all_spr_ulibka1 [ index ].setScale ( 4 );
            all_spr_ulibka2 [ index ].setScale ( 4 );
            all_spr_ulibka3 [ index ].setScale ( 4 );

            // Attaching the smiles as children makes them follow the figure's position and
            // rotation as the physics connector updates it.
            all_spr[index].attachChild( all_spr_ulibka1 [ index ] );		all_spr[index].attachChild( all_spr_ulibka2 [ index ] );		all_spr[index].attachChild( all_spr_ulibka3 [ index ] );

            // Resting state: only the third smile is visible until the figure is touched.
            all_spr_ulibka1 [ index ].setVisible(false);	all_spr_ulibka2 [ index ].setVisible(false);	all_spr_ulibka3 [ index ].setVisible(true);
//-----------------------------------------------------
        }


        // Copy the loop-built sprites back into the named fields so the per-figure physics, colour
        // and eye code below can refer to them by name.
        colco_spr = all_spr [0] ;
        krug_spr = all_spr [ 1 ];
        kvadrat_spr = all_spr [ 2 ];
        demi_circ_spr = all_spr [ 3 ];
        rect_spr = all_spr [ 4 ];
        romb_spr = all_spr [ 5 ];
        trapec_spr = all_spr [ 6 ];
        treug_spr = all_spr [ 7 ];


 //------------------------------
        all_spr_ulibka1[7].setColor(0.4f,0,0);
        // The figure at index 7 gets dark red smiles instead of the texture's own colour.
        all_spr_ulibka2[7].setColor(0.4f,0,0);
        all_spr_ulibka3[7].setColor(0.4f,0,0);

        // The figure at index 3 has its smiles turned 45 degrees, matching the 45-degree rotation
        // given to its eyes further down.
        all_spr_ulibka1[3].setRotation(45f);
        all_spr_ulibka2[3].setRotation(45f);
        all_spr_ulibka3[3].setRotation(45f);

        // Shift index 3's smiles 70 px left and 140 px down from the centred default position.
        all_spr_ulibka1[3].setPosition( all_spr_ulibka1[3].getX() - 70 , all_spr_ulibka1[3].getY() + 140 );
        all_spr_ulibka2[3].setPosition( all_spr_ulibka2[3].getX() - 70 , all_spr_ulibka2[3].getY() + 140 );
        all_spr_ulibka3[3].setPosition( all_spr_ulibka3[3].getX() - 70 , all_spr_ulibka3[3].getY() + 140 );

        // Index 7's smiles move 140 px further down, keeping their horizontal centring.
        all_spr_ulibka1[7].setPosition( all_spr_ulibka1[7].getX() , all_spr_ulibka1[7].getY() + 140 );
        all_spr_ulibka2[7].setPosition( all_spr_ulibka2[7].getX() , all_spr_ulibka2[7].getY() + 140 );
        all_spr_ulibka3[7].setPosition( all_spr_ulibka3[7].getX() , all_spr_ulibka3[7].getY() + 140 );

        // Index 0's smiles move 240 px further down, the largest shift of the eight.
        all_spr_ulibka1[0].setPosition( all_spr_ulibka1[0].getX() , all_spr_ulibka1[0].getY() + 240 );
        all_spr_ulibka2[0].setPosition( all_spr_ulibka2[0].getX() , all_spr_ulibka2[0].getY() + 240 );
        all_spr_ulibka3[0].setPosition( all_spr_ulibka3[0].getX() , all_spr_ulibka3[0].getY() + 240 );

//-----------------------
        // ADD PHYSICS

        // --------------------   QUADRAT --------------------
        kvadrat_spr.setColor(0,1,0);
        // Box body matching the sprite's scaled bounds; the green tint set just above is replaced
        // by the COLORING block further down.
        kvadrat = PhysicsFactory.createBoxBody(mPhysicsWorld, kvadrat_spr, BodyType.DynamicBody, FIXTURE_DEF   );
        mPhysicsWorld.registerPhysicsConnector( new PhysicsConnector( kvadrat_spr, kvadrat, true, true ) ) ;


        // --------------------   KRUG --------------------
        krug_spr.setColor(0,0,1);
        // Circle body whose radius is derived from the scaled sprite size by PhysicsFactory.
        krug = PhysicsFactory.createCircleBody(mPhysicsWorld, krug_spr, BodyType.DynamicBody, FIXTURE_DEF   );
        mPhysicsWorld.registerPhysicsConnector( new PhysicsConnector( krug_spr, krug, true, true ) ) ;

        // --------------------   TREUG --------------------
        treug_spr.setColor(1,0,0);
        // Triangle polygon from createTriangleBody; the PhysicsConnector copies body position and
        // rotation back to the sprite every step (both flags true).
        treug = createTriangleBody( mPhysicsWorld, treug_spr, BodyType.DynamicBody, FIXTURE_DEF   );
        mPhysicsWorld.registerPhysicsConnector( new PhysicsConnector( treug_spr, treug, true, true ) ) ;

        // --------------------   RECT --------------------
        rect_spr.setScale( 0.5f );
        // Scaled to 0.5 before the body is built, so the box fixture uses the smaller size.
        rect = PhysicsFactory.createBoxBody(mPhysicsWorld, rect_spr, BodyType.DynamicBody, FIXTURE_DEF   );
        mPhysicsWorld.registerPhysicsConnector( new PhysicsConnector( rect_spr, rect, true, true ) ) ;

        // --------------------   ROMB --------------------

        romb_spr.setScale( 0.5f );
        // Rhombus polygon built after the 0.5 scale; the body shape follows the scaled sprite.
        romb = createRhombBody(mPhysicsWorld, romb_spr, BodyType.DynamicBody, FIXTURE_DEF   );
        mPhysicsWorld.registerPhysicsConnector( new PhysicsConnector( romb_spr, romb, true, true ) ) ;


        // --------------------COLCO --------------------
        colco = PhysicsFactory.createCircleBody(mPhysicsWorld, colco_spr, BodyType.DynamicBody, FIXTURE_DEF   );
        // Circle body at the default 0.3 scale, the same factory call as the other circular
        // figure.
        mPhysicsWorld.registerPhysicsConnector( new PhysicsConnector( colco_spr, colco, true, true ) ) ;

        // --------------------  demi_circ --------------------
        demi_circ_spr.setScale( 0.4f );
        // Scaled to 0.4 first; createDemiCircleBody derives all eight polygon vertices from the
        // scaled half-extents.
        demi_circ = createDemiCircleBody(mPhysicsWorld, demi_circ_spr, BodyType.DynamicBody, FIXTURE_DEF   );
        mPhysicsWorld.registerPhysicsConnector( new PhysicsConnector( demi_circ_spr, demi_circ, true, true ) ) ;

        // --------------------  TRAPEC --------------------

        trapec_spr.setScale( 0.4f );
        // Scaled to 0.4 first; the trapezoid outline is computed from the scaled size.
        trapec = createTrapezeBody(mPhysicsWorld, trapec_spr, BodyType.DynamicBody, FIXTURE_DEF   );
        mPhysicsWorld.registerPhysicsConnector( new PhysicsConnector( trapec_spr, trapec, true, true ) ) ;


        // --------------------  LIST STRUCT --------------------

        //colco_spr , krug_spr , kvadrat_spr , demi_circ_spr , rect_spr , romb_spr , trapec_spr , treug_spr
        bodys [ 0 ] = colco ; 	bodys [ 1 ] = krug ;  bodys [ 2 ] = kvadrat ; 	bodys [ 3 ] = demi_circ ;	bodys [ 4 ] = rect ;
        // The order here must match all_spr, because the touch handler for all_spr[i] moves
        // bodys[i].
        bodys [ 5 ] = romb ;  	bodys [ 6 ] = trapec ;  bodys [ 7 ] = treug;


        // --------------------  COLORING  --------------------
        kvadrat_spr.setColor( fig_colors1 [ 0 ][0]*(1/255f) , fig_colors1 [ 0 ][1]*(1/255f)      , fig_colors1 [ 0 ][2]*(1/255f));
        // Each row is normalised by multiplying with 1/255f; e.g. row 1 gives (1.0, 0.6, 0.8).
        // These calls set the final tint and override the earlier setColor calls.
        romb_spr.setColor(    fig_colors1 [ 1 ][0]*(1/255f) , fig_colors1 [ 1 ][1]*(1/255f)      , fig_colors1 [ 1 ][2]*(1/255f));
        rect_spr.setColor(    fig_colors1 [ 2 ][0]*(1/255f) , fig_colors1 [ 2 ][1]*(1/255f)      , fig_colors1 [ 2 ][2]*(1/255f));
        krug_spr.setColor(    fig_colors1 [ 3 ][0]*(1/255f) , fig_colors1 [ 3 ][1]*(1/255f)      , fig_colors1 [ 3 ][2]*(1/255f) );
        treug_spr.setColor(   fig_colors1 [ 4 ][0]*(1/255f) , fig_colors1 [ 4 ][1]*(1/255f)      , fig_colors1 [ 4 ][2]*(1/255f) );
        demi_circ_spr.setColor( fig_colors1 [ 5 ][0]*(1/255f) , fig_colors1 [ 5 ][1]*(1/255f)    , fig_colors1 [ 5 ][2]*(1/255f));
        colco_spr.setColor( fig_colors1 [ 6 ][0]*(1/255f) , fig_colors1 [ 6 ][1]*(1/255f)        , fig_colors1 [ 6 ][2]*(1/255f) );
        trapec_spr.setColor( fig_colors1 [ 7 ][0]*(1/255f) , fig_colors1 [ 7 ][1]*(1/255f)       , fig_colors1 [ 7 ][2]*(1/255f) );


        // -------------------- == EYES  --------------------


        kvadrat_spr_glazOn = new Sprite((kvadrat_spr.getWidth() - GfxAssets.glazaopenTR.getWidth()) / 2f, 60, GfxAssets.glazaopenTR);
        // Open and closed eye sprites sit at the same spot on the figure; blinking only swaps
        // which one is visible, and the closed one starts hidden.
        kvadrat_spr_glazOff = new Sprite((kvadrat_spr.getWidth() - GfxAssets.glazaopenTR.getWidth()) / 2f, 60, GfxAssets.glazaclosedTR);
        kvadrat_spr_glazOn .setScale ( 4 );									 kvadrat_spr_glazOff .setScale ( 4 );
        kvadrat_spr .attachChild( kvadrat_spr_glazOn  );	 kvadrat_spr.attachChild( kvadrat_spr_glazOff  );
        kvadrat_spr_glazOff.setVisible(false);
        // Blink cycle: every 1.5 s the eyes close, and a one-shot 0.3 s timer reopens them. The
        // figures use different periods (only the rectangle and the circle share 2.3 s).
        registerUpdateHandler(new TimerHandler(1.5f, true,	new ITimerCallback()  {
            // Close the eyes, then register a timer that reopens them.
            @Override	public void onTimePassed(final TimerHandler pTimerHandler) {
                kvadrat_spr_glazOn.setVisible(false) ; kvadrat_spr_glazOff.setVisible(true);
                // Although created as repeating, this timer unregisters itself on its first call,
                // so the eyes stay closed for 0.3 s and reopen once.
                registerUpdateHandler(new TimerHandler(0.3f, true,	new ITimerCallback() 		{
                    @Override	public void onTimePassed(final TimerHandler pTimerHandler) {
                        kvadrat_spr_glazOn.setVisible(true) ;  kvadrat_spr_glazOff.setVisible(false);
                        unregisterUpdateHandler(pTimerHandler);
                    }
                }));
            }
        }));
        // -------------------- == EYES  --------------------

        romb_spr_glazOn = new Sprite((romb_spr.getWidth() - GfxAssets.glazaopenTR.getWidth()) / 2f, 120, GfxAssets.glazaopenTR);
        // The closed-eye sprite sits 10 px lower than the open one; most figures use the same 10
        // px offset.
        romb_spr_glazOff = new Sprite((romb_spr.getWidth() - GfxAssets.glazaopenTR.getWidth()) / 2f, 130, GfxAssets.glazaclosedTR);
        romb_spr_glazOn .setScale ( 2.30f );									 romb_spr_glazOff .setScale ( 2.30f );
        romb_spr .attachChild( romb_spr_glazOn  );	 romb_spr.attachChild( romb_spr_glazOff  );
        romb_spr_glazOff.setVisible(false);
        // A 1.7 s blink period, so this figure does not blink in step with the 1.5 s one.
        registerUpdateHandler(new TimerHandler(1.7f, true,	new ITimerCallback()  {
            @Override	public void onTimePassed(final TimerHandler pTimerHandler) {
                romb_spr_glazOn.setVisible(false) ; romb_spr_glazOff.setVisible(true);
                registerUpdateHandler(new TimerHandler(0.3f, true,	new ITimerCallback() 		{
                    @Override	public void onTimePassed(final TimerHandler pTimerHandler) {
                        romb_spr_glazOn.setVisible(true) ;  romb_spr_glazOff.setVisible(false);
                        unregisterUpdateHandler(pTimerHandler);
                    }
                }));
            }
        }));
        // -------------------- == EYES  --------------------

        colco_spr_glazOn = new Sprite((colco_spr.getWidth() - GfxAssets.glazaopenTR.getWidth()) / 2f, 50, GfxAssets.glazaopenTR);
        colco_spr_glazOff = new Sprite((colco_spr.getWidth() - GfxAssets.glazaopenTR.getWidth()) / 2f, 60, GfxAssets.glazaclosedTR);
        colco_spr_glazOn .setScale ( 3.50f );									 colco_spr_glazOff .setScale ( 3.50f );
        colco_spr .attachChild( colco_spr_glazOn  );	 colco_spr.attachChild( colco_spr_glazOff  );
        colco_spr_glazOff.setVisible(false);
        // 1.9 s period with a shorter 0.2 s closed phase.
        registerUpdateHandler(new TimerHandler(1.9f, true,	new ITimerCallback()  {
            @Override	public void onTimePassed(final TimerHandler pTimerHandler) {
                colco_spr_glazOn.setVisible(false) ; colco_spr_glazOff.setVisible(true);
                registerUpdateHandler(new TimerHandler(0.2f, true,	new ITimerCallback() 		{
                    @Override	public void onTimePassed(final TimerHandler pTimerHandler) {
                        colco_spr_glazOn.setVisible(true) ;  colco_spr_glazOff.setVisible(false);
                        unregisterUpdateHandler(pTimerHandler);
                    }
                }));
            }
        }));

        // -------------------- == EYES  --------------------
        treug_spr_glazOn = new Sprite((treug_spr.getWidth() - GfxAssets.glazaopenTR.getWidth()) / 2f, 180, GfxAssets.glazaopenTR);
        treug_spr_glazOff = new Sprite((treug_spr.getWidth() - GfxAssets.glazaopenTR.getWidth()) / 2f, 190, GfxAssets.glazaclosedTR);
        treug_spr_glazOn .setScale ( 4 );									 treug_spr_glazOff .setScale ( 4 );
        treug_spr .attachChild( treug_spr_glazOn  );	 treug_spr.attachChild( treug_spr_glazOff  );
        treug_spr_glazOff.setVisible(false);
        // 2.1 s period with a longer 0.4 s closed phase.
        registerUpdateHandler(new TimerHandler(2.1f, true,	new ITimerCallback()  {
            @Override	public void onTimePassed(final TimerHandler pTimerHandler) {
                treug_spr_glazOn.setVisible(false) ; treug_spr_glazOff.setVisible(true);
                registerUpdateHandler(new TimerHandler(0.4f, true,	new ITimerCallback() 		{
                    @Override	public void onTimePassed(final TimerHandler pTimerHandler) {
                        treug_spr_glazOn.setVisible(true) ;  treug_spr_glazOff.setVisible(false);
                        unregisterUpdateHandler(pTimerHandler);
                    }
                }));
            }
        }));

        // -------------------- == EYES  --------------------

        rect_spr_glazOn = new Sprite((rect_spr.getWidth() - GfxAssets.glazaopenTR.getWidth()) / 2f, 60, GfxAssets.glazaopenTR);
        rect_spr_glazOff = new Sprite((rect_spr.getWidth() - GfxAssets.glazaopenTR.getWidth()) / 2f, 70, GfxAssets.glazaclosedTR);
        rect_spr_glazOn .setScale ( 2.50f );									 rect_spr_glazOff .setScale ( 2.50f );
        rect_spr .attachChild( rect_spr_glazOn  );	 rect_spr.attachChild( rect_spr_glazOff  );
        rect_spr_glazOff.setVisible(false);
        // 2.3 s period; the figure at 2.3 s below starts in the same frame, so the two blink
        // together.
        registerUpdateHandler(new TimerHandler(2.3f, true,	new ITimerCallback()  {
            @Override	public void onTimePassed(final TimerHandler pTimerHandler) {
                rect_spr_glazOn.setVisible(false) ; rect_spr_glazOff.setVisible(true);
                registerUpdateHandler(new TimerHandler(0.3f, true,	new ITimerCallback() 		{
                    @Override	public void onTimePassed(final TimerHandler pTimerHandler) {
                        rect_spr_glazOn.setVisible(true) ;  rect_spr_glazOff.setVisible(false);
                        unregisterUpdateHandler(pTimerHandler);
                    }
                }));
            }
        }));

        // -------------------- == EYES  --------------------

        krug_spr_glazOn = new Sprite((krug_spr.getWidth() - GfxAssets.glazaopenTR.getWidth()) / 2f, 80, GfxAssets.glazaopenTR);
        krug_spr_glazOff = new Sprite((krug_spr.getWidth() - GfxAssets.glazaopenTR.getWidth()) / 2f, 90, GfxAssets.glazaclosedTR);
        krug_spr_glazOn .setScale ( 3.50f );									 krug_spr_glazOff .setScale ( 3.50f );
        krug_spr .attachChild( krug_spr_glazOn  );	 krug_spr.attachChild( krug_spr_glazOff  );
        krug_spr_glazOff.setVisible(false);
        // 2.3 s period with a 0.25 s closed phase, so these eyes reopen slightly sooner than the
        // other 2.3 s figure's.
        registerUpdateHandler(new TimerHandler(2.3f, true,	new ITimerCallback()  {
            @Override	public void onTimePassed(final TimerHandler pTimerHandler) {
                krug_spr_glazOn.setVisible(false) ; krug_spr_glazOff.setVisible(true);
                registerUpdateHandler(new TimerHandler(0.25f, true,	new ITimerCallback() 		{
                    @Override	public void onTimePassed(final TimerHandler pTimerHandler) {
                        krug_spr_glazOn.setVisible(true) ;  krug_spr_glazOff.setVisible(false);
                        unregisterUpdateHandler(pTimerHandler);
                    }
                }));
            }
        }));


        // -------------------- == EYES  --------------------

        demi_circ_spr_glazOn = new Sprite((demi_circ_spr.getWidth() - GfxAssets.glazaopenTR.getWidth()) / 2f + 20, 250, GfxAssets.glazaopenTR);
        // Offset 20 px right and placed low, with the 45-degree turn below, to fit the rotated
        // face of this figure.
        demi_circ_spr_glazOff = new Sprite((demi_circ_spr.getWidth() - GfxAssets.glazaopenTR.getWidth()) / 2f + 20, 260, GfxAssets.glazaclosedTR);
        demi_circ_spr_glazOn .setScale ( 3.00f );									 demi_circ_spr_glazOff .setScale ( 3.00f );
        // Matches the 45-degree rotation given to this figure's smiles.
        demi_circ_spr_glazOn .setRotation ( 45f );									 demi_circ_spr_glazOff .setRotation ( 45f );
        demi_circ_spr .attachChild( demi_circ_spr_glazOn  );	 demi_circ_spr.attachChild( demi_circ_spr_glazOff  );
        demi_circ_spr_glazOff.setVisible(false);
        // 2.5 s blink period.
        registerUpdateHandler(new TimerHandler(2.5f, true,	new ITimerCallback()  {
            @Override	public void onTimePassed(final TimerHandler pTimerHandler) {
                demi_circ_spr_glazOn.setVisible(false) ; demi_circ_spr_glazOff.setVisible(true);
                registerUpdateHandler(new TimerHandler(0.3f, true,	new ITimerCallback() 		{
                    @Override	public void onTimePassed(final TimerHandler pTimerHandler) {
                        demi_circ_spr_glazOn.setVisible(true) ;  demi_circ_spr_glazOff.setVisible(false);
                        unregisterUpdateHandler(pTimerHandler);
                    }
                }));
            }
        }));

        // -------------------- == EYES  --------------------

        trapec_spr_glazOn = new Sprite((trapec_spr.getWidth() - GfxAssets.glazaopenTR.getWidth()) / 2f, 60, GfxAssets.glazaopenTR);
        trapec_spr_glazOff = new Sprite((trapec_spr.getWidth() - GfxAssets.glazaopenTR.getWidth()) / 2f, 60, GfxAssets.glazaclosedTR);
        trapec_spr_glazOn .setScale ( 3.00f );									 trapec_spr_glazOff .setScale ( 3.00f );
        trapec_spr .attachChild( trapec_spr_glazOn  );	 trapec_spr.attachChild( trapec_spr_glazOff  );
        trapec_spr_glazOff.setVisible(false);
        // 2.7 s blink period, the longest of the eight.
        registerUpdateHandler(new TimerHandler(2.7f, true,	new ITimerCallback()  {
            @Override	public void onTimePassed(final TimerHandler pTimerHandler) {
                trapec_spr_glazOn.setVisible(false) ; trapec_spr_glazOff.setVisible(true);
                registerUpdateHandler(new TimerHandler(0.3f, true,	new ITimerCallback() 		{
                    @Override	public void onTimePassed(final TimerHandler pTimerHandler) {
                        trapec_spr_glazOn.setVisible(true) ;  trapec_spr_glazOff.setVisible(false);
                        unregisterUpdateHandler(pTimerHandler);
                    }
                }));
            }
        }));

        // --------------------   ADDING BLOCKS --------------------

        this.attachChild(ground);
        // The wall rectangles are attached after the figures, so they are drawn over any figure
        // that overlaps them.
        this.attachChild(ceiling);
        this.attachChild(left_wall);
        this.attachChild(right_wall);

        // Keeps move and up events going to the touch area that got the down even after the finger
        // leaves it, so a fast drag does not lose its figure.
        this.setTouchAreaBindingEnabled(true);


        //===================================================
        // Collision sound, louder for faster bodies

        mPhysicsWorld.setContactListener(new ContactListener() {
            // Box2D calls this once when two fixtures start touching; the sound volume follows the
            // faster of the two bodies.
            @Override
            public void beginContact(Contact contact) {
                float _vel=0 ;
                // Linear speed is in Box2D units (metres per second); a static wall reports 0, so
                // a wall hit uses the moving figure's speed.
                if ( contact.getFixtureA().getBody().getLinearVelocity().len() > _vel )  _vel = contact.getFixtureA().getBody().getLinearVelocity().len();
                if ( contact.getFixtureB().getBody().getLinearVelocity().len() > _vel )  _vel = contact.getFixtureB().getBody().getLinearVelocity().len();

                // Slow contacts such as resting or gentle sliding stay silent; e.g. speed 0.8
                // plays nothing, while speed 5 plays at volume 0.5.
                if ( _vel > 1.0f ) {
                    // The same sound instance is reused for every hit: looping is turned off and
                    // it is played once at a volume of speed / 10.
                    GfxAssets.Main_MySounds_snd[GfxAssets.SOUND_FX_DEREVO2].setVolume(_vel/10f);  GfxAssets.Main_MySounds_snd[GfxAssets.SOUND_FX_DEREVO2].setLoopCount(0);  GfxAssets.Main_MySounds_snd[GfxAssets.SOUND_FX_DEREVO2].setLooping(false);	GfxAssets.Main_MySounds_snd[GfxAssets.SOUND_FX_DEREVO2].play();
                }
            }

            // Only the start of a contact matters here; the other callbacks are left empty.
            @Override
            public void endContact(Contact contact) {
            }

            @Override
            public void preSolve(Contact contact, Manifold oldManifold) {

            }

            @Override
            public void postSolve(Contact contact, ContactImpulse impulse) {

            }
        });

        //===================================================


        registerUpdateHandler(mPhysicsWorld);
    }



    // ====================================================
    // ADDITIONAL FUNCS
    //====================================================

    private static Body createDemiCircleBody(PhysicsWorld physicsWorld, Shape shape, BodyType bodyType, FixtureDef fixtureDef)   {
        // Stretch factors applied to some vertex coordinates so the polygon follows the curved
        // edge of the texture.
        final float _k_x = 1.9f, _k_y = 3.7f ;

        // Half-extents converted from scaled pixels to metres, since Box2D vertices are in metres
        // relative to the body centre; e.g. a 200 px wide shape gives halfWidth = 100 /
        // PIXEL_TO_METER_RATIO_DEFAULT.
        final float halfWidth = shape.getWidthScaled() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT, halfHeight = shape.getHeightScaled() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT;
        // Eight vertices, the most a single Box2D polygon accepts by default, outlining the
        // figure; Box2D needs the outline to be convex, so changes to these points must keep it
        // convex.
        return PhysicsFactory.createPolygonBody(physicsWorld, shape,
                new Vector2[]{
                        new Vector2( (-halfWidth/3f)*_k_x , -halfHeight) , new Vector2( halfWidth , (halfHeight/3f)*_k_x  ) ,new Vector2( (halfWidth/3f)*2f, (halfHeight/4f)*_k_y ), new Vector2( 0.00f , halfHeight  ) , new Vector2( (-halfWidth/3f)*2f, (halfHeight/5f)*3.5f ), new Vector2( (-halfWidth/3f)*2.5f ,  halfHeight/2f ), new Vector2( -halfWidth ,  0f ) , new Vector2( (-halfWidth/7f)*6, (-halfHeight/4f)*3f )
                }, bodyType, fixtureDef);
    }

    /**
     * Builds a trapezoid body whose top edge is narrower than its bottom edge.
     */
    private static Body createTrapezeBody(PhysicsWorld physicsWorld, Shape shape, BodyType bodyType, FixtureDef fixtureDef)   {
        // Sets how wide the top edge is: each top corner sits at halfWidth / 2 × 0.95 = 0.475 ×
        // halfWidth from the centre.
        final float _k_x = 0.95f ;
        // Half-extents in metres from the scaled sprite size, so the sprite must be scaled before
        // this is called.
        final float halfWidth = shape.getWidthScaled() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT  , halfHeight = shape.getHeightScaled() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT;
        // Screen y grows downward, so the -halfHeight vertices form the narrow top edge and the
        // +halfHeight vertices the full-width bottom edge.
        return PhysicsFactory.createPolygonBody(physicsWorld, shape,
                new Vector2[]{
                        new Vector2(-halfWidth/2*_k_x, -halfHeight), new Vector2(halfWidth/2*_k_x, -halfHeight), new Vector2(halfWidth, halfHeight) , new Vector2(-halfWidth, halfHeight )
                }, bodyType, fixtureDef);
    }

    /**
     * Builds a diamond whose four vertices lie at the midpoints of the sprite's bounding box
     * edges.
     */
    private static Body createRhombBody(PhysicsWorld physicsWorld, Shape shape, BodyType bodyType, FixtureDef fixtureDef)   {

        final float halfWidth = shape.getWidthScaled() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT  , halfHeight = shape.getHeightScaled() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT;
        // Vertices go top, right, bottom, left around the centre, so the body fills half of the
        // box area.
        return PhysicsFactory.createPolygonBody(physicsWorld, shape,
                new Vector2[]{
                        new Vector2( 0 , -halfHeight), new Vector2(halfWidth, 0 ), new Vector2(0, halfHeight) , new Vector2(-halfWidth, 0 )
                }, bodyType, fixtureDef);
    }

    /**
     * Builds a triangle with its apex at the top centre and its base along the full bottom edge.
     */
    private static Body createTriangleBody(PhysicsWorld physicsWorld, Shape shape, BodyType bodyType, FixtureDef fixtureDef)   {

        final float halfWidth = shape.getWidthScaled() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT  , halfHeight = shape.getHeightScaled() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT;
        // Three vertices from the scaled half-extents: apex (0, -halfHeight), base corners
        // (±halfWidth, halfHeight).
        return PhysicsFactory.createPolygonBody(physicsWorld, shape,
                new Vector2[]{ new Vector2(0, -halfHeight), new Vector2(halfWidth, halfHeight ), new Vector2(-halfWidth, halfHeight)
                }, bodyType, fixtureDef);
    }

    /**
     * Moves all eight bodies to random spots in the upper part of the screen, keeping their
     * current angles and velocities.
     */
    void reset_pos () {
        // x is in [30, 1180) and y in [30, 430) before truncation to int; e.g. a random value of
        // 0.5 gives x = 605 and y = 230. refr_pos then clamps to the screen.
        refr_pos ( rect   ,  (int) ( Math.random() * 1150 + 30 )  , (int) ( Math.random() * 400 + 30 ) ) ;
        refr_pos ( treug  ,  (int) ( Math.random() * 1150 + 30 )  , (int) ( Math.random() * 400 + 30 ) ) ;
        refr_pos ( trapec  ,  (int) ( Math.random() * 1150 + 30 )  , (int) ( Math.random() * 400 + 30 ) ) ;
        refr_pos ( colco  ,  (int) ( Math.random() * 1150 + 30 )  , (int) ( Math.random() * 400 + 30 ) ) ;
        refr_pos ( krug  ,  (int) ( Math.random() * 1150 + 30 )  , (int) ( Math.random() * 400 + 30 ) ) ;
        refr_pos ( kvadrat  ,  (int) ( Math.random() * 1150 + 30 )  , (int) ( Math.random() * 400 + 30 ) ) ;
        refr_pos ( romb  ,  (int) ( Math.random() * 1150 + 30 )  , (int) ( Math.random() * 400 + 30 ) ) ;
        refr_pos ( demi_circ  ,  (int) ( Math.random() * 1150 + 30 )  , (int) ( 30 + Math.random() * 400 ) ) ;

    }

    /**
     * Teleports a body so its origin is at the given screen pixel position, keeping its angle;
     * used both for dragging and for reset_pos.
     */
    private void refr_pos ( final Body body, float xPos , float yPos  ) {

        // Clamp x to [17, CAMERA_WIDTH - 17] so the target stays 17 px inside the side walls; e.g.
        // x = 5 becomes 17.
        if ( xPos <  17  ) xPos = 17 ;
        if ( xPos >  Pics4kidsActivity.CAMERA_WIDTH - 17  ) xPos = Pics4kidsActivity.CAMERA_WIDTH - 17 ;
        if ( yPos <  17  ) yPos = 17 ;
        // The lower limit is CAMERA_HEIGHT - 78, 15 px above the ground's top edge at
        // CAMERA_HEIGHT - 63, so a dragged figure is not pushed into the ground.
        if ( yPos >  Pics4kidsActivity.CAMERA_HEIGHT - 78 ) yPos = Pics4kidsActivity.CAMERA_HEIGHT - 78 ;

        final float xPos_final = xPos ,  yPos_final = yPos  ;
        // The body is changed on the engine's update thread, where the physics world is stepped,
        // rather than on the thread delivering touch events; the clamped values are copied into
        // finals so the Runnable can capture them.
        Pics4kidsActivity._main.runOnUpdateThread( new Runnable() {

            @Override
            public void run() {
                // Pixels are divided by the ratio to get metres; the pooled vector is recycled
                // right after use to avoid an allocation per move event.
                final Vector2 vec = Vector2Pool.obtain( xPos_final  / PIXEL_TO_METER_RATIO_DEFAULT, yPos_final / PIXEL_TO_METER_RATIO_DEFAULT );
                // setTransform moves the body at once and keeps its current angle, so a dragged
                // figure does not rotate while held.
                body.setTransform( vec, body.getAngle() );
                Vector2Pool.recycle(vec);

            }
        });
    }
	
	
	
    // ====================================================
    // Listener's funcs
    //====================================================




    @Override
    public boolean onSceneTouchEvent(final Scene scene, final TouchEvent event) {


        // Any release in the scene, on the button or not, clears the button's pressed flag and
        // restores its full size and alpha.
        if ( event.isActionUp() )  {

            _is_down_sound = -1;

            sound_but.setScale(1.0f);
            sound_but.setAlpha(1.0f);
        }


        // Returning false leaves the event unconsumed.
        return false;

    }


}
