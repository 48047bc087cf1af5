/*
 * Runs the game's single activity on the engine's lifecycle and keeps the shared static state that
 * the scenes read. onCreate loads the premium flag from shared preferences, sets up interstitial
 * ads only for non-premium users, and starts billing. The engine then calls onLoadEngine to build
 * a 1280x768 landscape camera, onLoadResources to load the splash texture, and onLoadScene to
 * restore language, sound and progress. onLoadScene also shows a splash and loads the assets in
 * the background; when that finishes it builds every scene and switches to the main menu.
 * Purchases go through handlePurchase to payComplete, which stores the premium flag and notifies
 * the adult scene.
 */
package comm.apps.pic4kids;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class Pics4kidsActivity extends BaseGameActivity
{
	/**
	 * The single in-app product ID. It is queried by querySkuDetails and launched by start_buying,
	 * and handlePurchase acknowledges purchases of it while consuming purchases of any other ID.
	 */
	private static String mSkuId = "sku_id_1";
	
	/**
	 * Name of the preferences file; the keys below are the entries stored in it.
	 */
	public final static String APP_PREFERENCES = "p4k";
	public final static String APP_PREFERENCES_LANGUAGE = "language";
	public final static String APP_PREFERENCES_MUSIC = "music";
	public final static String APP_PREFERENCES_SOUND = "sound";
	public final static String APP_PREFERENCES_G1SUCCESS = "g1success";
	public final static String APP_PREFERENCES_G21SUCCESS = "g21success";
	public final static String APP_PREFERENCES_G22SUCCESS = "g22success";
	public final static String APP_PREFERENCES_G31SUCCESS = "g31success";
	public final static String APP_PREFERENCES_G32SUCCESS = "g32success";
	public final static String APP_PREFERENCES_G4SUCCESS = "g4success";
	/**
	 * Language indices from 0 to 4, matching NUM_OF_LANGUAGES; curr_language holds one of them and
	 * is persisted by SaveLanguage.
	 */
	final static int RUSSIAN_LANGUAGE = 0;
	final static int ENGLISH_LANGUAGE = 1;
	final static int FRENCH_LANGUAGE = 2;
	final static int DEUTCHE_LANGUAGE = 3;
	final static int SPANISH_LANGUAGE = 4;
	public static final int NUM_OF_LANGUAGES = 5;
	public static int curr_language;
	
	/**
	 * Scene IDs accepted by my_set_scene; any other value falls through to the main menu.
	 */
	final static int MAIN_MENU = 0;
	final static int ADULT_MENU = 1;
	final static int GAME = 2;
	final static int ADS = 3;
	/**
	 * Ratio of the screen's aspect to the camera's aspect, computed in onLoadScene.
	 */
	static float y_rat_mult_coef;
	/**
	 * curr_scene receives key presses in onKeyDown; prev_curr is recorded only when switching to
	 * ADS, so the ad scene knows where to return.
	 */
	static MainScene curr_scene, prev_curr;
	public static boolean ready_for_continue = true;
	
	final static int GAME1 = 1;
	final static int GAME2 = 2;
	final static int GAME3 = 3;
	final static int GAME4 = 4;
	
	public static int game1_success, game21_success, game22_success, game31_success, game32_success, game4_success;
	public static int main_load_cnt;
	public static boolean _no_GP;
	public static final int MENU_PLAY = 1, MENU_QUIT = 2;
	public static final int CAMERA_WIDTH = 1280;
	public static final int CAMERA_HEIGHT = 768;
	public static String ad_showing_mode = "";
	
	/**
	 * Set in onLoadEngine; the static billing methods reach the activity and the client through
	 * it.
	 */
	public static Pics4kidsActivity _main;
	/* Переадресация вызовов данных SharedPreferences */
	static SharedPreferences mSettings;
	
	public static Camera mCamera; // это главная камера
	public static Engine mEngine; // это главный движок
	public static Sprite logo_spr, pr_bar_spr, butter_spr;	
	public static Menu1 mMenuScene;
	public static boolean _is_paused;
	public static boolean is_premium;
	public static AD_scene myAD_scene;
	public static MainMenu_scene myMainMenu_scene;
	public static Game_scene myGame_scene;
	public static ForAdultScene myForAdultScene;
	
	public static int _splach_cnt;
	public static long _rekl_cnt;
	public static float[] POKAJI_DELAY = {1.5f, 1.5f, 0.44f, 0.44f, 0.44f};
	public static float[] POKAJI_DELAY_COLOR = {1.5f, 1.2f, 0.23f, 0.23f, 0.23f};
	
	public static int g_tmp1;
	private InterstitialAd admob_interstitial;
	/**
	 * admob_start_load_ad blocks a second ad request while one is pending; the ad listener clears
	 * it on load, failure or close.
	 */
	static boolean admob_ad_is_loaded;
	static boolean admob_start_load_ad;
	
	/**
	 * Becomes true only after every scene exists, so pause, resume and key handling do not touch
	 * scenes or music before loading ends.
	 */
	static boolean _GameLoaded = false;

    /**
     * Filled by querySkuDetails, keyed by product ID; launchBilling reads it.
     */
    private static Map<String, SkuDetails> mSkuDetailsMap = new HashMap<>();

	/**
	 * Shows the loading rectangle, runs an empty background task, and on completion shows the
	 * interstitial only if the game is not paused and an ad is loaded, then hides the rectangle.
	 */
	void showad() {
		myMainMenu_scene.loading_rect.setVisible(true);
		IAsyncCallback loadResourcesCallback = new IAsyncCallback() {

			@Override
			public void workToDo() {

			}

			@Override
			public void onComplete() {
				if(!_is_paused) {
					if (admob_interstitial.isLoaded()) // есть рекламка
						admob_interstitial.show();
				}
				myMainMenu_scene.loading_rect.setVisible(false);
			}
		};
		new AsyncTaskLoader().execute(loadResourcesCallback);										
	}
		
	boolean getAdStatus() {
		return admob_ad_is_loaded;
	}
	
	/**
	 * Posts the ad request to the UI thread; nothing happens while a previous request is still
	 * pending.
	 */
	void LoadIntAd() {
		Pics4kidsActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(admob_start_load_ad==false) {
					// Network extras marking the request as family-directed with a G content
					// rating, alongside the child-directed tag below.
					Bundle extras = new Bundle();
					extras.putBoolean("is_designed_for_families", true);

					Bundle extras2 = new Bundle();
					extras2.putString("max_ad_content_rating", "G");

					AdRequest admobAdRequest = new AdRequest.Builder()
			  			.addTestDevice("75E3205553AE96D227E01F50B30BF9C9")
			  			.addTestDevice("82A7284058D2D754D4687B1C635ED2BE")			  
			  			.addTestDevice("3452F2008DFDA5866B463C9A0A841764")
						.addNetworkExtrasBundle(AdMobAdapter.class, extras)
						.addNetworkExtrasBundle(AdMobAdapter.class, extras2)
				        .tagForChildDirectedTreatment(true)			  		
			  			.build();

					// Cleared before the request so getAdStatus reports false until the new ad
					// arrives.
					admob_ad_is_loaded = false;
					admob_interstitial.setAdListener(new AdListener() {
					    @Override
					    public void onAdLoaded() {
							admob_ad_is_loaded=true;
							admob_start_load_ad=false;
					    }
					    
					    @Override
					    public void onAdFailedToLoad(int errorCode) {
							admob_ad_is_loaded=false;
							admob_start_load_ad=false;
					    }
					    
					    @Override
					    public void onAdOpened() {
					        // Attaches the ad scene as a child of the game scene while the
					        // full-screen ad is open.
					        myGame_scene.setChildScene(myAD_scene);
						    super.onAdOpened();
					    }
					    
					    @Override
					    public void onAdClosed() {
					    	// The pending flag is cleared before LoadIntAd; otherwise its guard
					    	// would skip preloading the next ad.
					    	myAD_scene.back();
							admob_start_load_ad=false;
					    	LoadIntAd();
					    	super.onAdClosed();
					    }
					});
					// Set before loadAd so repeated calls made before the listener fires do
					// nothing.
					admob_start_load_ad = true;
					admob_interstitial.loadAd(admobAdRequest);										
				}
			}
		});								  
	}
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		/* Получаем настройки */
	    mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
	    // On first run the default false is written, so the key exists afterwards.
	    if(mSettings.contains(APP_IS_PREMIUM))
			is_premium = mSettings.getBoolean(APP_IS_PREMIUM, false);
		else {
			is_premium = false;
			SavePremium();
		}
	    // Ads are set up only when the saved flag is false; buying premium later leaves an already
	    // created interstitial in place.
	    if(is_premium == false) { // если не оплачена полная версия
		    MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");		  
		    admob_interstitial = new InterstitialAd(this);
			admob_interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

			LoadIntAd();// загрузка новой рекламки
	    }
	    // initBilling builds its client from _main, which onLoadEngine assigns.
	    initBilling();
		
	}

	/*  загрузка движка при вызове */
	@Override
	public Engine onLoadEngine() {
			// Saved statically so the scenes and the static methods can reach the activity.
			_main = this;
			Pics4kidsActivity.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
			// The first argument requests fullscreen. FillResolutionPolicy stretches the fixed
			// 1280x768 camera over the whole screen whatever its aspect, which is why onLoadScene
			// computes y_rat_mult_coef.
			final EngineOptions engineOptions = new EngineOptions(true, 
							EngineOptions.ScreenOrientation.LANDSCAPE, 
							new FillResolutionPolicy(), 
							Pics4kidsActivity.mCamera);
					engineOptions.getRenderOptions().disableExtensionVertexBufferObjects();
					// Touch events are handled on the engine's update thread rather than the UI
					// thread.
					engineOptions.getTouchOptions().setRunOnUpdateThread(true);
					engineOptions.setNeedsMusic(true);
					engineOptions.setNeedsSound(true);
		Pics4kidsActivity.mEngine = new Engine(engineOptions);
		return Pics4kidsActivity.mEngine;
	}

	BitmapTextureAtlas logoTA;
	TextureRegion logoTR, prgbarTR, butterTR;
	@Override
	public void  onLoadResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		// One 2048x2048 atlas holds the three splash images stacked at y 0, 800 and 900, so each
		// image must fit in its band without overlapping the next.
		logoTA = new BitmapTextureAtlas(2048, 2048, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		logoTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(logoTA, this, "back_load.png", 0, 0);			
		prgbarTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(logoTA, this, "prg_bar.png", 0, 800);	
		butterTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(logoTA, this, "batterfly.png", 0, 900);			
		// This atlas is unloaded again once loading completes in onLoadScene.
		Pics4kidsActivity.mEngine.getTextureManager().loadTexture(logoTA);
	}

	/**
	 * Writes all six progress counters in one editor; apply commits them asynchronously.
	 */
	public static void SaveSuccess() {// сохранение всех достижений
		SharedPreferences.Editor editor = mSettings.edit();
		editor.putInt(APP_PREFERENCES_G1SUCCESS, game1_success);
		editor.putInt(APP_PREFERENCES_G21SUCCESS, game21_success);
		editor.putInt(APP_PREFERENCES_G22SUCCESS, game22_success);
		editor.putInt(APP_PREFERENCES_G31SUCCESS, game31_success);
		editor.putInt(APP_PREFERENCES_G32SUCCESS, game32_success);
		editor.putInt(APP_PREFERENCES_G4SUCCESS, game4_success);

		editor.apply();		
	}		
	
	public static void SaveLanguage() { // сохранение выбранного языка
	    SharedPreferences.Editor editor = mSettings.edit();
	    editor.putInt(APP_PREFERENCES_LANGUAGE, curr_language);
		editor.apply();		
	}
	
	public static void SavePremium() { // сохранение признака полной версии
	    SharedPreferences.Editor editor = mSettings.edit();
	    editor.putBoolean(APP_IS_PREMIUM, is_premium);
		editor.apply();		
	}	
	
	public static final String APP_IS_PREMIUM = "prem1";
	@Override
	public Scene onLoadScene() {
		// A stored language wins; otherwise it is guessed from the device locale and then saved.
		if(mSettings.contains(APP_PREFERENCES_LANGUAGE))
			curr_language = mSettings.getInt(APP_PREFERENCES_LANGUAGE, ENGLISH_LANGUAGE);
		else { // попробуем определиться с локализацией
			boolean we_know_lang = false;
			if( Locale.getDefault().getLanguage().equals("ru") ) {
				curr_language = RUSSIAN_LANGUAGE; // русский
				we_know_lang = true;
			}
			// The codes ru, uk and be map to Russian, while fr, de and es map to their own
			// languages; any other code, such as pt, falls through to English below.
			if( (Locale.getDefault().getLanguage().equals("ru")) || 
				(Locale.getDefault().getLanguage().equals("uk")) ||
				(Locale.getDefault().getLanguage().equals("be"))) {			
				curr_language = RUSSIAN_LANGUAGE; // русский
				we_know_lang = true;
			}
			else if( Locale.getDefault().getLanguage().equals("fr") ) {
				curr_language = FRENCH_LANGUAGE; // французский
				we_know_lang = true;
			}						
			else if( Locale.getDefault().getLanguage().equals("de") ) {
				curr_language = DEUTCHE_LANGUAGE; // немецкий
				we_know_lang = true;
			}		
			else if( Locale.getDefault().getLanguage().equals("es") ) {
				curr_language = SPANISH_LANGUAGE; // испанский
				we_know_lang = true;
			}								
		    if(we_know_lang==false) 
		   		curr_language = ENGLISH_LANGUAGE; // англицкий по-умолчанию
		   	SaveLanguage();
		}

		// Sound defaults to on when no value has been stored.
		if(mSettings.contains(APP_PREFERENCES_SOUND)) // есть ли метка звука
			MusicSoundFuncs.isSoundOn = mSettings.getBoolean(APP_PREFERENCES_SOUND, true);
		else // установить ON звук
			MusicSoundFuncs.isSoundOn = true;

		// Each progress counter defaults to 0 when its key is missing.
		if(mSettings.contains(APP_PREFERENCES_G1SUCCESS)) // есть ли сохранённый результат
			game1_success = mSettings.getInt(APP_PREFERENCES_G1SUCCESS, 0);
		else { 
			game1_success = 0;
		}

		if(mSettings.contains(APP_PREFERENCES_G21SUCCESS)) // есть ли сохранённый результат
			game21_success = mSettings.getInt(APP_PREFERENCES_G21SUCCESS, 0);
		else { 
			game21_success = 0;
		}
		if(mSettings.contains(APP_PREFERENCES_G22SUCCESS)) // есть ли сохранённый результат
			game22_success = mSettings.getInt(APP_PREFERENCES_G22SUCCESS, 0);
		else { 
			game22_success = 0;
		}
		if(mSettings.contains(APP_PREFERENCES_G31SUCCESS)) // есть ли сохранённый результат
			game31_success = mSettings.getInt(APP_PREFERENCES_G31SUCCESS, 0);
		else { 
			game31_success = 0;
		}
		if(mSettings.contains(APP_PREFERENCES_G32SUCCESS)) // есть ли сохранённый результат
			game32_success = mSettings.getInt(APP_PREFERENCES_G32SUCCESS, 0);
		else { 
			game32_success = 0;
		}
		if(mSettings.contains(APP_PREFERENCES_G4SUCCESS)) // есть ли сохранённый результат
			game4_success = mSettings.getInt(APP_PREFERENCES_G4SUCCESS, 0);
		else { 
			game4_success = 0;
		}
		
	    DisplayMetrics dm = Pics4kidsActivity._main.getResources().getDisplayMetrics();	
		// The cast makes the camera ratio float division, 1280/768 = 1.667. A 1920x1080 screen
		// gives 1.778/1.667 = 1.067, and a 1280x800 screen gives 1.6/1.667 = 0.96.
		y_rat_mult_coef = ((float)dm.widthPixels) / ((float)dm.heightPixels) / ((float)CAMERA_WIDTH / CAMERA_HEIGHT);

		scene1 = new Scene();	
		logo_spr = new Sprite(0, 0, logoTR);
		scene1.attachChild(logo_spr);
		scene1.setBackground(new ColorBackground(1.0f, 1.0f, 1.0f));			
				
		// The progress bar starts at width 0, so the butterfly sits at its right end minus 10 and
		// 50 above, at (390, 314).
		pr_bar_spr = new Sprite(400, 364, prgbarTR);
		pr_bar_spr.setScaleCenter(0, 0);
		pr_bar_spr.setWidth(0);
		butter_spr = new Sprite(400, 364, butterTR);
		butter_spr.setPosition(pr_bar_spr.getX() + pr_bar_spr.getWidthScaled() - 10, pr_bar_spr.getY() - 50);
		scene1.attachChild(pr_bar_spr);	
		scene1.attachChild(butter_spr);							
		main_load_cnt = 0;
		// workToDo loads all graphics in the background; onComplete then builds the scenes that
		// depend on them.
		IAsyncCallback loadResourcesCallback = new IAsyncCallback() {
			@Override
			public void workToDo() {
				GfxAssets.LoadGFX();				
			}

			@Override
			public void onComplete() {
				mMenuScene = new Menu1(mCamera);
				mMenuScene.setBackgroundEnabled(false);	

				mAdScene = new AD_scene();
				mAdScene.setBackgroundEnabled(false);						
				
				myGame_scene = new Game_scene();						
				myMainMenu_scene = new MainMenu_scene();
				myAD_scene = new AD_scene();	
				myForAdultScene = new ForAdultScene();
					
				// curr_scene is set before _GameLoaded becomes true, so onKeyDown always has a
				// target.
				curr_scene = myMainMenu_scene;	
				MusicSoundFuncs.SoundOnOff();			
				_GameLoaded = true;
				my_set_scene(MAIN_MENU);
				// The splash texture is freed only after the engine has switched to the main menu.
				mEngine.getTextureManager().unloadTexture(logoTA);										
			}
		};
		new AsyncTaskLoader().execute(loadResourcesCallback);										
		// The splash scene stays on screen until the background load completes.
		return scene1;
	}
	
	AD_scene mAdScene;
	Scene scene1;
	
	/**
	 * Sets both the engine's scene and curr_scene. Only MAIN_MENU also switches to music track 0
	 * and refreshes the menu's ad rectangle; ADS also saves the current scene in prev_curr.
	 */
	static void my_set_scene(int scene) {
		switch(scene) {
			case MAIN_MENU: {
				Pics4kidsActivity.mEngine.setScene(myMainMenu_scene);
				curr_scene = myMainMenu_scene;
				MusicSoundFuncs.changeMusic(0);
				myMainMenu_scene.checkAdRect();
		  		break;
		  	}
		  	case ADULT_MENU: {
				Pics4kidsActivity.mEngine.setScene(myForAdultScene);
				curr_scene = myForAdultScene;
		  		break;
		  	}		  	
			case GAME: {
				Pics4kidsActivity.mEngine.setScene(myGame_scene);
				curr_scene = myGame_scene;
				break;
			}
			case ADS: {
				Pics4kidsActivity.mEngine.setScene(myAD_scene);
				prev_curr = curr_scene;
				curr_scene = myAD_scene;				
				break;
			}
			default: {
				Pics4kidsActivity.mEngine.setScene(myMainMenu_scene);
				curr_scene = myMainMenu_scene;
				break;
			}
		}	
	}

	@Override
	public void  onLoadComplete() {
		
	}
	
	@Override
	public void onPauseGame() {
		// showad reads this flag so no ad is shown while the activity is paused.
		_is_paused = true;
		if(_GameLoaded) {		
			// A negative curr_music means no track is selected; the track is paused only if it is
			// playing.
			if( (MusicSoundFuncs.curr_music>=0) && (GfxAssets.MyMusics_snd[MusicSoundFuncs.curr_music].isPlaying())) {// если оно было уже создано		
				GfxAssets.MyMusics_snd[MusicSoundFuncs.curr_music].pause();
			}
		}
		super.onPauseGame();
	}
		
	@Override
	public void onResumeGame() {
		_is_paused = false;
		super.onResumeGame();
		if(_GameLoaded)	{
			// Music restarts only if sound is enabled and the track is not already playing.
			if( (MusicSoundFuncs.curr_music>=0) && (GfxAssets.MyMusics_snd[MusicSoundFuncs.curr_music].isPlaying()==false)) // если оно было уже создано		
				if(MusicSoundFuncs.isSoundOn) 
					GfxAssets.MyMusics_snd[MusicSoundFuncs.curr_music].play();
		}
	}	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and Menu are always consumed, even before loading ends, so the activity's default
		// handling never runs; after loading they go to curr_scene.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
			if(_GameLoaded)
				curr_scene.KeyPressed(keyCode, event);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}		
	
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ending the process means all static fields start fresh on the next launch.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

	private static BillingClient mBillingClient;


	/**
	 * Any purchase in the PURCHASED state grants premium, whatever its product ID. Unacknowledged
	 * purchases of mSkuId are acknowledged, while those of other products are consumed; pending
	 * purchases are ignored.
	 */
	public static void handlePurchase(Purchase purchase) {
		if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
			payComplete();
			if (!purchase.isAcknowledged()) {
				if( purchase.getSku().equals(mSkuId) ) {
					AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
							.setPurchaseToken(purchase.getPurchaseToken())
							.build();
					mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
				}
				else {
					ConsumeParams consumeParams = ConsumeParams.newBuilder()
							.setPurchaseToken(purchase.getPurchaseToken())
							.build();
					mBillingClient.consumeAsync(consumeParams, consumeResponseListener);
				}
			}
		}
	}

	/**
	 * The acknowledge and consume results are not used.
	 */
	static AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
		@Override
		public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

		}
	};

	static ConsumeResponseListener consumeResponseListener = new ConsumeResponseListener() {
		@Override
		public void onConsumeResponse(BillingResult billingResult, String s) {

		}
	};

	/**
	 * Registers a listener for new purchases and connects asynchronously. When setup succeeds it
	 * requests product details and checks existing purchases: a match with mSkuId grants premium,
	 * and an unacknowledged match goes to handlePurchase, which calls payComplete again.
	 */
	public static void initBilling()
	{
		PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
			@Override
			public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
				if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
						&& !purchases.isEmpty()) {
					for (Purchase purchase : purchases) {
						handlePurchase(purchase);
					}
				}
			}
		};

		mBillingClient = BillingClient.newBuilder(_main)
				.setListener(purchasesUpdatedListener)
				.enablePendingPurchases()
				.build();
		mBillingClient.startConnection(new BillingClientStateListener() {
			@Override
			public void onBillingSetupFinished(BillingResult billingResult) {
				if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
					querySkuDetails();
					final List<Purchase> purchases = queryPurchases();
					for (int i = 0; i < purchases.size(); i++) {
						String getSku = purchases.get(i).getSku();
						if (TextUtils.equals(_main.mSkuId, getSku)) {
							payComplete();
							if (!purchases.get(i).isAcknowledged()) {
								handlePurchase(purchases.get(i));
							}
						}
					}
				}
			}
			// Nothing is done on disconnect; the other billing methods keep using mBillingClient
			// as is.
			@Override
			public void onBillingServiceDisconnected() {

			}
		});


	}

	/**
	 * Requests details for the single in-app product; only an OK response stores them in
	 * mSkuDetailsMap.
	 */
	public static void querySkuDetails() {
		List<String> skuList = new ArrayList<> ();
		skuList.add(_main.mSkuId);
		SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
		params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
		mBillingClient.querySkuDetailsAsync(params.build(),
				new SkuDetailsResponseListener() {
					@Override
					public void onSkuDetailsResponse(BillingResult billingResult,
													 List<SkuDetails> skuDetailsList) {

						if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
							for (SkuDetails skuDetails : skuDetailsList) {
								_main.mSkuDetailsMap.put(skuDetails.getSku(), skuDetails);
							}
						}
					}
				});
	}

	/**
	 * Returns the in-app purchases that the client reports for this user.
	 */
	public static List<Purchase> queryPurchases() {
		Purchase.PurchasesResult queryPurchases = _main.mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
		return queryPurchases.getPurchasesList();
	}


	/**
	 * Runs launchBilling on the UI thread of _main.
	 */
	public static void start_buying() {
		_main.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				launchBilling(_main.mSkuId);
			}
		});
	}

	/**
	 * Returns without action until querySkuDetails has stored at least one product, so tapping buy
	 * before setup finishes does nothing.
	 */
	public static void launchBilling(String skuId) {
		if(mSkuDetailsMap.isEmpty()) {
			return;
		}
		BillingFlowParams params = BillingFlowParams.newBuilder()
				.setSkuDetails(mSkuDetailsMap.get(skuId))
				.build();
		mBillingClient.launchBillingFlow(_main, params).getResponseCode();
	}

	/**
	 * Updates the flag in memory and in storage first. The adult scene is notified only once the
	 * scenes exist; before that, the stored flag alone carries the purchase.
	 */
	public static void payComplete() {
		is_premium = true;
		SavePremium();
		if(_GameLoaded == true) {
			if(myForAdultScene != null) {
				myForAdultScene.onbought();
			}
		}
	}

}
