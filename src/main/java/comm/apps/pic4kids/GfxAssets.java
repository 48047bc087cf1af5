/*
 * Loads and holds, as static fields, the music, effect sounds, packed texture sheets, fonts and
 * texture regions the game uses, together with index tables that tie each spoken word and answer
 * to its sound file for each language. LoadGFX sets the asset base paths, creates looping music
 * and non-looping effect sounds, and parses each texture-pack XML into a texture and a region
 * library. It then builds two stroke fonts and finally pulls regions out of library 0 by numeric
 * id, calling set_pos_plus after each finished step to move the activity's loading bar. UnLoadGFX
 * releases the sheets and font atlases LoadGFX loaded, so it must run after LoadGFX.
 * BecomePlaySound and BecomeGdeString choose the spoken and written "where is" question for the
 * current language, and the parallel arrays pair sound entries with string entries, and colours
 * with RGB triples.
 */
package comm.apps.pic4kids;

import android.graphics.Color;

import java.io.IOException;
import java.util.ArrayList;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.font.StrokeFont;
import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.Debug;

/**
 * All members are static, so every screen shares one copy of the loaded assets; nothing here is
 * safe to read before LoadGFX has run, because the region and sound fields stay null until then.
 */
public class GfxAssets {
	//Список текстур
	static ArrayList<ITexture> mSheetT_List= new ArrayList<ITexture>();
	//распарсенные методом пакеровки
	static ArrayList<TexturePackTextureRegionLibrary> mTPackLib = new ArrayList<TexturePackTextureRegionLibrary>();
	//и их имена
	static String[] xmlfilename = {
		"mainmenu.xml" //базовые компоненты меню
		};
	///////////////
	//tpack ID
	//базовые компоненты меню - главные сквозные для всех задач
	static final int BACK1_ID=0;//фон
	/**
	 * Every *_ID constant is a region id handed to TexturePackTextureRegionLibrary.get on
	 * mTPackLib index 0 in LoadGFX. The values follow the ids in mainmenu.xml, not the order of
	 * declaration (MENU2_ID is 5 while MENU3_ID is 4), so a new region needs the id the pack file
	 * assigns to it.
	 */
	static final int STARS_ID=1;
	static final int MENUBACK_ID=2;//задники базовых кнопок)
	static final int MENU1_ID=3;
	static final int MENU2_ID=5;
	static final int MENU3_ID=4;
	static final int MENU4_ID=12;
	static final int SILVER_MEDAL_ID=13;//медаль серебро
	static final int BRONZE_MEDAL_ID=14;
	static final int GOLD_MEDAL_ID=15;
	//кнопки задач
	static final int DOP_G1_ID=8;
	/**
	 * Task-button ids; Q1_ID, Q2_ID, Q3_ID and Q123_ID are read into the QuestBut_* regions in
	 * LoadGFX.
	 */
	static final int Q1_ID=7;
	static final int IGRAYFIGURA_ID=6;
	static final int Q3_ID=9;
	static final int Q2_ID=10;
	static final int KRASKI_ID=38;
	static final int Q123_ID=11;
	static final int LASTIK_ID=43;
	static final int COLOR_CHECK_ID=37;
	//опции
	static final int ADULT_BUT_ID=41;
	/**
	 * Option-button ids; of these only the regions looked up in LoadGFX become fields, the rest
	 * are ids for callers that query the library directly.
	 */
	static final int PRO_BUT_ID=17;
	static final int RATE_BUT_ID=18;
	static final int MORE_GAMES_BUT_ID=42;
	static final int BACK_BUT_ID=35;
	//общие
	static final int QUEST1_ID=32;
	//флаги
	static final int RUS_FLAG_ID=23;
	/**
	 * Flag ids feed flagsTR, one per language index, in LoadGFX.
	 */
	static final int ENG_FLAG_ID=24;
	static final int FRE_FLAG_ID=22;
	static final int DE_FLAG_ID=25;
	static final int SP_FLAG_ID=26;
	//кнопки
	static final int BUT_GO_ID=34;
	/**
	 * Button ids for start, sound on, sound off and the left/right arrows; LEFTBUT_ID and
	 * RIGHTBUT_ID become LeftButTR and RightButTR.
	 */
	static final int BUT_SOUND_ID=39;
	static final int BUT_SOUND_NO_ID=40;
	static final int LEFTBUT_ID=31;
	static final int RIGHTBUT_ID=33;
	
	//звезды
	static final int STAR_ID=36;
	//глаза
	static final int EYES_ID=44;
	/**
	 * EYES_ID and EYES_CLOSED_ID feed glazaopenTR and glazaclosedTR, the open and closed eye
	 * regions.
	 */
	static final int EYES_CLOSED_ID=45;
	//рот
	static final int MOUTH1_ID=46;
	/**
	 * Mouth ids are not in sequence: ulibka2TR takes 48 and ulibka3TR takes 47, as assigned in
	 * LoadGFX.
	 */
	static final int MOUTH2_ID=48;
	static final int MOUTH3_ID=47;
	
	//игровые ассеты:
	//фоны мультяшные
	static final int CLOUDS_ID=20;
	/**
	 * PESCHASY_ID is also the region shown as LoadingTR.
	 */
	static final int BUTTERFLY_ID=19;
	static final int SUN_BOT_ID=16;
	static final int SUN_TOP_ID=21;
	static final int PESCHASY_ID=27;
	static final int MESYAC_ID=28;
	//экзит
	static final int EXITMNO_ID=30;
	/**
	 * EXITMYES_ID and EXITMNO_ID become mSubMenuYesTR and mSubMenuNoTR, shown on the MENUBACK_ID
	 * panel.
	 */
	static final int EXITMYES_ID=29;

	
	
	/**
	 * Regions below are set only by LoadGFX from library 0; each one refers into the shared sheet
	 * texture and does not own it, so UnLoadGFX unloading the sheet affects all of them at once.
	 */
	public static TextureRegion lastikTR;
	public static TextureRegion QuestButTR;
	public static TextureRegion RightButTR;
	public static TextureRegion LeftButTR;
	public static TextureRegion LoadingTR;
	/**
	 * QuestBut_* fields hold the task-selection buttons; QuestBut_lastik and QuestBut_colorcheck
	 * receive the same regions as lastikTR and color_checkTR.
	 */
	public static TextureRegion QuestBut_find4;
	public static TextureRegion QuestBut_igrushki;
	public static TextureRegion QuestBut_naidyfiguru;
	public static TextureRegion QuestBut_igrayfigury;
	public static TextureRegion QuestBut_lupa;
	public static TextureRegion QuestBut_colorcheck;
	public static TextureRegion QuestBut_risuem;
	public static TextureRegion QuestBut_lastik;
	/**
	 * Sized by the language count and filled at the RUSSIAN, ENGLISH, FRENCH, DEUTCHE and SPANISH
	 * language indices, so a language index reads its own flag.
	 */
	public static TextureRegion[] flagsTR =new TextureRegion[Pics4kidsActivity.NUM_OF_LANGUAGES];
	public static TextureRegion glazaopenTR;
	public static TextureRegion glazaclosedTR;
	public static TextureRegion mSubMenubackTR;
	public static TextureRegion mSubMenuYesTR;
	public static TextureRegion mSubMenuNoTR;
	public static TextureRegion kraskiTR;
	public static TextureRegion color_checkTR;
	
	
	/**
	 * Three mouth regions read in LoadGFX from MOUTH1_ID, MOUTH2_ID and MOUTH3_ID.
	 */
	public static TextureRegion ulibka1TR, ulibka2TR, ulibka3TR;
	/**
	 * Point size used for both stroke fonts built in LoadGFX.
	 */
	private final static int FONT_SIZE = 82;
	/**
	 * mStrokeFont has a blue fill with a white stroke; mStrokeFont2 has a green fill with a dark
	 * green stroke. Both use a stroke width of 4.
	 */
	public static StrokeFont mStrokeFont, mStrokeFont2;
	/**
	 * Each font renders into its own 2048 by 2048 atlas; UnLoadGFX unloads both atlases.
	 */
	private static BitmapTextureAtlas mStrokeFontTexture, mStrokeFontTexture2;
	
	//sound indexes
		static final int SOUND_EMPTY=-1;
		
		//ответы правильно неправильно
		static final int SOUND_MOLODEC_RUS=46;
		/**
		 * *_RUS answer constants index sound_arr_RUS. For example, 46 is molodec.ogg and 51 is
		 * ne_pravilno.ogg; the praise words take 46 to 50 and the wrong-answer words take 51 to
		 * 54.
		 */
		static final int SOUND_ZAMECHATELNO_RUS=50;
		static final int SOUND_PRAVILNO_RUS=47;
		static final int SOUND_UMNICA_RUS=48;
		static final int SOUND_VELIKOLEPNO_RUS=49;
		static final int SOUND_NEPRAVILNO_RUS=51;
		static final int SOUND_NET_RUS=53;
		static final int SOUND_NET2_RUS=54;
		static final int SOUND_NEPR2_RUS=52;
		
	/**
	 * Russian layout: toys at 0 to 26 with the "show where" phrase pokaji_gde.ogg at 18, shapes at
	 * 27 to 35, colours at 36 to 45 and answer words at 46 to 54. The *_RUS constants below point
	 * into this array, so inserting a file shifts every later constant.
	 */
	public static final String[] sound_arr_RUS={
		"baraban.ogg", //0
		"dudochka.ogg", //1
		"gitara.ogg", //2
		"gorka.ogg", //3
		"gruzovik.ogg", //4
		"gusenisa.ogg", //5
		"korablik.ogg", //6
		"kubiki.ogg", //7
		"kukla.ogg", //8
		"mashinka.ogg", //9
		"matreshka.ogg", //10
		"miach.ogg", //11
		"mishka.ogg", //12
		"nevalashka.ogg", //13
		"paravoz.ogg", //14
		"pidamidka.ogg", //15
		"podv_lodka.ogg", //16
		"pogremuska.ogg", //17
		"pokaji_gde.ogg", //18
		"raketa.ogg", //19
		"samolet.ogg", //20
		"sharik.ogg", //21
		"ula.ogg", //22
		"vederko.ogg", //23
		"vertolet.ogg", //24
		"ytka.ogg", //25
		"Zaichik.ogg", //26
		"kolco.ogg", //27
		"krug.ogg", //28
		"kvadrat.ogg", //29
		"oval.ogg", //30
		"polukrug.ogg", //31
		"primougolnik.ogg", //32
		"romb.ogg", //33
		"trapecia.ogg", //34
		"treugolnik.ogg", //35
		"black.ogg", //36
		"blue.ogg", //37
		"brown.ogg", //38
		"green.ogg", //39
		"grey.ogg", //40
		"orange.ogg", //41
		"red.ogg", //42
		"violet.ogg", //43
		"white.ogg", //44
		"yellow.ogg", //45
		"molodec.ogg", //46
		"pravilno.ogg", //47
		"umnica.ogg", //48
		"velikolepno.ogg", //49
		"zamechatelno.ogg", //50
		"ne_pravilno.ogg", //51
		"ne_pravilno_poprobyi_esho.ogg", //52
		"net.ogg", //53
		"net_ne_pravilno.ogg", //54
	};  
	
	/**
	 * "kubik" at 7 shifts the English entries 8 to 18 one place up compared with the Russian list;
	 * from raketa at 19 on, the two line up again. The *_ENG constants follow this shift.
	 */
	static final String[] sound_arr_ENG={
		"baraban_en.ogg", //0
		"dudochka_en.ogg", //1
		"gitara_en.ogg", //2
		"gorka_en.ogg", //3
		"gruzovik_en.ogg", //4
		"gusenisa_en.ogg", //5
		"korablik_en.ogg", //6
		"kubik_en.ogg", //7
		"kubiki_en.ogg", //8
		"kukla_en.ogg", //9
		"mashinka_en.ogg", //10
		"matreshka_en.ogg", //11
		"miach_en.ogg", //12
		"mishka_en.ogg", //13
		"nevalashka_en.ogg", //14
		"paravoz_en.ogg", //15
		"pidamidka_en.ogg", //16
		"podv_lodka_en.ogg", //17
		"pogremuska_en.ogg", //18
		"raketa_en.ogg", //19
		"samolet_en.ogg", //20
		"sharik_en.ogg", //21
		"ula_en.ogg", //22
		"vederko_en.ogg", //23
		"vertolet_en.ogg", //24
		"ytka_en.ogg", //25
		"Zaichik_en.ogg", //26
		"kolco_en.ogg", //27
		"krug_en.ogg", //28
		"kvadrat_en.ogg", //29
		"oval_en.ogg", //30
		"polukrug_en.ogg", //31
		"primougolnik_en.ogg", //32
		"romb_en.ogg", //33
		"trapecia_en.ogg", //34
		"treugolnik_en.ogg", //35
		"black_en.ogg", //36
		"blue_en.ogg", //37
		"brown_en.ogg", //38
		"green_en.ogg", //39
		"grey_en.ogg", //40
		"orange_en.ogg", //41
		"red_en.ogg", //42
		"violet_en.ogg", //43
		"white_en.ogg", //44
		"yellow_en.ogg", //45
		"exellent.ogg", //46
		"No.ogg", //47
		"No_that's_wrong.ogg", //48
		"right.ogg", //49
		"right_you are.ogg", //50
		"That's_wrong.ogg", //51
		"very_good.ogg", //52
		"well_done.ogg", //53
		"wrong.ogg", //54
		"Where_are_the.ogg", //55
		"Where_is.ogg", //56
		"Where_is_the.ogg", //57
	};   
	

	
	/**
	 * French layout differs from the others: answer words sit at 0 to 8, toys start at 9, shapes
	 * at 36, colours at 45, and the question phrases at 55 to 59. For example, SOUND_BARABAN_FR is
	 * 9 where the Russian and English constants are 0.
	 */
	static final String[] sound_arr_FR={
		"exellent_fr.ogg", //0
		"No_fr.ogg", //1
		"No_that's_wrong_fr.ogg", //2
		"right_fr.ogg", //3
		"right_you are_fr.ogg", //4
		"very_good_fr.ogg", //5
		"very_good_fr.ogg", //6
		"well_done_fr.ogg", //7
		"wrong_fr.ogg", //8
		"baraban_fr.ogg", //9
		"dudochka_fr.ogg", //10
		"gitara_fr.ogg", //11
		"gorka_fr.ogg", //12
		"gruzovik_fr.ogg", //13
		"gusenisa_fr.ogg", //14
		"korablik_fr.ogg", //15
		"kubiki_fr.ogg", //16
		"kubiki_fr.ogg", //17
		"kukla_fr.ogg", //18
		"mashinka_fr.ogg", //19
		"matreshka_fr.ogg", //20
		"miach_fr.ogg", //21
		"mishka_fr.ogg", //22
		"nevalashka_fr.ogg", //23
		"paravoz_fr.ogg", //24
		"pidamidka_fr.ogg", //25
		"podv_lodka_fr.ogg", //26
		"pogremuska_fr.ogg", //27
		"raketa_fr.ogg", //28
		"samolet_fr.ogg", //29
		"sharik_fr.ogg", //30
		"ula_fr.ogg", //31
		"vederko_fr.ogg", //32
		"vertolet_fr.ogg", //33
		"ytka_fr.ogg", //34
		"Zaichik_fr.ogg", //35
		"kolco_fr.ogg", //36
		"krug_fr.ogg", //37
		"kvadrat_fr.ogg", //38
		"oval_fr.ogg", //39
		"polukrug_fr.ogg", //40
		"primougolnik_fr.ogg", //41
		"romb_fr.ogg", //42
		"trapecia_fr.ogg", //43
		"treugolnik_fr.ogg", //44
		"black_fr.ogg", //45
		"blue_fr.ogg", //46
		"brown_fr.ogg", //47
		"green_fr.ogg", //48
		"grey_fr.ogg", //49
		"orange_fr.ogg", //50
		"red_fr.ogg", //51
		"violet_fr.ogg", //52
		"white_fr.ogg", //53
		"yellow_fr.ogg", //54
		"Ou_est.ogg", //55
		"Ou_est_gl.ogg", //56
		"Ou_est_la.ogg", //57
		"Ou_est_le.ogg", //58
		"Ou_sont_des.ogg", //59
	};   
	//menu and effects
	static final String[] sound_arr_menu={
		"sharik_lopnul.ogg", //0
		"MenuSelectionClick.ogg", //1
		"baraban_zv.ogg", //2
		"gitara_zv.ogg", //3
		"korablik_zv.ogg", //4
		"mashinka_zv.ogg", //5
		"mishka_zv.ogg", //6
		"podv_lodka_zv.ogg", //7
		"raketa_zv.ogg", //8
		"ula_zv.ogg", //9
		"vertolet_zv.ogg", //10
		"ytka_zv.ogg", //11
		"Zaichik_zv.ogg", //12
		"gruzovik_zv.ogg", //13
		"miach_zv.ogg", //14
		"gusenisa_zv.ogg", //15
		"dudochka_zv.ogg", //16
		"pogremuska_zv.ogg", //17
		"kukla_zv.ogg", //18
		"wood4.ogg", //19
		"gudok_parovoza.ogg", //20
		"shariknadut.ogg", //21
		"wood3.ogg", //22
		"samolet_zv.ogg", //23
		"neval_zv.ogg", //24
		"vedro_zv.ogg", //25
	}; 
	
	/**
	 * German layout has no "show where" entry and no kubik, so toys from raketa on are one below
	 * Russian. For example, raketa is 18 here and 19 in sound_arr_RUS. Shapes run 26 to 34,
	 * colours 35 to 44 and answers 45 to 51.
	 */
	public static final String[] sound_arr_DE={
		"baraban_de.ogg", //0
		"dudochka_de.ogg", //1
		"gitara_de.ogg", //2
		"gorka_de.ogg", //3
		"gruzovik_de.ogg", //4
		"gusenisa_de.ogg", //5
		"korablik_de.ogg", //6
		"kubiki_de.ogg", //7
		"kukla_de.ogg", //8
		"mashinka_de.ogg", //9
		"matreshka_de.ogg", //10
		"miach_de.ogg", //11
		"mishka_de.ogg", //12
		"nevalashka_de.ogg", //13
		"paravoz_de.ogg", //14
		"pidamidka_de.ogg", //15
		"podv_lodka_de.ogg", //16
		"pogremuska_de.ogg", //17
		"raketa_de.ogg", //18
		"samolet_de.ogg", //19
		"sharik_de.ogg", //20
		"ula_de.ogg", //21
		"vederko_de.ogg", //22
		"vertolet_de.ogg", //23
		"ytka_de.ogg", //24
		"Zaichik_de.ogg", //25
		"kolco_de.ogg", //26
		"krug_de.ogg", //27
		"kvadrat_de.ogg", //28
		"oval_de.ogg", //29
		"polukrug_de.ogg", //30
		"primougolnik_de.ogg", //31
		"romb_de.ogg", //32
		"trapecia_de.ogg", //33
		"treugolnik_de.ogg", //34
		"black_de.ogg", //35
		"blue_de.ogg", //36
		"brown_de.ogg", //37
		"green_de.ogg", //38
		"grey_de.ogg", //39
		"orange_de.ogg", //40
		"red_de.ogg", //41
		"violet_de.ogg", //42
		"white_de.ogg", //43
		"yellow_de.ogg", //44
		"exellent_de.ogg", //45
		"No_de.ogg", //46
		"right_de.ogg", //47
		"right_you are_de.ogg", //48
		"very_good_de.ogg", //49
		"Yes_de.ogg", //50
		"wrong_de.ogg", //51
	}; 
	/**
	 * Spanish uses exactly the German layout, so every *_SP constant equals the matching *_DE
	 * constant; both lists must change together.
	 */
	public static final String[] sound_arr_SP={
		"baraban_es.ogg", //0
		"dudochka_es.ogg", //1
		"gitara_es.ogg", //2
		"gorka_es.ogg", //3
		"gruzovik_es.ogg", //4
		"gusenisa_es.ogg", //5
		"korablik_es.ogg", //6
		"kubiki_es.ogg", //7
		"kukla_es.ogg", //8
		"mashinka_es.ogg", //9
		"matreshka_es.ogg", //10
		"miach_es.ogg", //11
		"mishka_es.ogg", //12
		"nevalashka_es.ogg", //13
		"paravoz_es.ogg", //14
		"pidamidka_es.ogg", //15
		"podv_lodka_es.ogg", //16
		"pogremuska_es.ogg", //17
		"raketa_es.ogg", //18
		"samolet_es.ogg", //19
		"sharik_es.ogg", //20
		"ula_es.ogg", //21
		"vederko_es.ogg", //22
		"vertolet_es.ogg", //23
		"ytka_es.ogg", //24
		"Zaichik_es.ogg", //25
		"kolco_es.ogg", //26
		"krug_es.ogg", //27
		"kvadrat_es.ogg", //28
		"oval_es.ogg", //29
		"polukrug_es.ogg", //30
		"primougolnik_es.ogg", //31
		"romb_es.ogg", //32
		"trapecia_es.ogg", //33
		"treugolnik_es.ogg", //34
		"black_es.ogg", //35
		"blue_es.ogg", //36
		"brown_es.ogg", //37
		"green_es.ogg", //38	
		"grey_es.ogg", //39
		"orange_es.ogg", //40	
		"red_es.ogg", //41
		"violet_es.ogg", //42	
		"white_es.ogg", //43
		"yellow_es.ogg", //44
		"exellent_es.ogg", //45
		"No_es.ogg", //46
		"right_es.ogg", //47
		"right_you are_es.ogg", //48
		"very_good_es.ogg", //49
		"Yes_es.ogg", //50
		"wrong_es.ogg", //51			
	};
	/**
	 * Rows are indexed by the current language number, which the comment on BecomePlaySound gives
	 * as 0 Russian, 1 English and 2 French, followed here by German and Spanish. A constant is
	 * only valid against the row of its own language.
	 */
	public static final String[][] sound_arr_all_languages={
		sound_arr_RUS,sound_arr_ENG, sound_arr_FR, sound_arr_DE, sound_arr_SP
	};
	
	
	//музон
	static final String[] mus_arr={
		"WhimsicalPopsicle.ogg", //0
		"music_happy_0.ogg",
	};
	
	//плюс музыка
	static final int TOTAL_MUSICS=2;
	
	//выборки
	static int[][] correct_sounds={MySounds.SOUND_MOLODEC, MySounds.SOUND_PRAVILNO, MySounds.SOUND_UMNICA, MySounds.SOUND_ZAMECHATELNO};
	/**
	 * Each element is an int array taken from MySounds; the correct_sounds and wrong_sounds groups
	 * list praise and rejection prompts to choose from.
	 */
	static int[][] wrong_sounds={MySounds.SOUND_NEPRAVILNO, MySounds.SOUND_NET, MySounds.SOUND_NET2};
	/**
	 * The 26 toy sound arrays pair by position with g1_strs; for example, index 0 is guitar in
	 * both and index 10 is the drum.
	 */
	static int[][] g1_sounds={MySounds.SOUND_GITARA, MySounds.SOUND_GUSENISA, MySounds.SOUND_KORABLIK, MySounds.SOUND_MASHINKA, MySounds.SOUND_MISHKA, MySounds.SOUND_PARAVOZ, MySounds.SOUND_RAKETA, MySounds.SOUND_ULA, MySounds.SOUND_VERTOLET, MySounds.SOUND_ZAICHIK, MySounds.SOUND_BARABAN, MySounds.SOUND_DUDOCHKA, MySounds.SOUND_GORKA, MySounds.SOUND_GRUZOVIK, MySounds.SOUND_KUBIKI, MySounds.SOUND_KUKLA, MySounds.SOUND_MATRESHKA, MySounds.SOUND_MIACH, MySounds.SOUND_NEVALASHKA, MySounds.SOUND_PIDAMIDKA, MySounds.SOUND_PODV_LODKA, MySounds.SOUND_POGREMUSKA, MySounds.SOUND_SAMOLET, MySounds.SOUND_SHARIK, MySounds.SOUND_YTKA, MySounds.SOUND_VEDERKO};
	/**
	 * Must keep the order and length of g1_sounds, because one index selects both the spoken and
	 * the written word.
	 */
	static String[][] g1_strs={MyStrings.gitara_str, MyStrings.gusenica_str, MyStrings.korabl_str, MyStrings.mashinka_str, MyStrings.mishka_str, MyStrings.parovoz_str, MyStrings.raketa_str, MyStrings.yula_str, MyStrings.vertolet_str, MyStrings.zaichik_str, MyStrings.baraban_str, MyStrings.dudka_str, MyStrings.gorka_str, MyStrings.gruzovic_str, MyStrings.kubiki_str, MyStrings.kukla_str, MyStrings.matreshka_str, MyStrings.myach_str, MyStrings.nevalyashka_str, MyStrings.piramida_str, MyStrings.podv_lodka_str, MyStrings.pogremushka_str, MyStrings.samolet_str, MyStrings.sharik_str, MyStrings.utka_str, MyStrings.vedro_str};
	
	/**
	 * The nine shape sounds pair by position with g2_strs.
	 */
	static int[][] g2_sounds={MySounds.SOUND_KOLCO, MySounds.SOUND_KRUG, MySounds.SOUND_KVADRAT, MySounds.SOUND_OVAL, MySounds.SOUND_POLUKRUG, MySounds.SOUND_PRYAMOUG, MySounds.SOUND_ROMB, MySounds.SOUND_TRAPECIA, MySounds.SOUND_TREUGOLNIK};
	/**
	 * Same nine shapes in the same order as g2_sounds.
	 */
	static String[][] g2_strs={MyStrings.kolco_str, MyStrings.krug_str, MyStrings.kvadrat_str, MyStrings.oval_str, MyStrings.polukrug_str, MyStrings.pryamougolnik_str, MyStrings.romb_str, MyStrings.trapecia_str, MyStrings.treugolnik_str};
	/**
	 * The same nine shapes as g2 but in a different order; quest22_sounds and quest22_strs must
	 * stay aligned with each other, not with g2. For example, index 0 is square here and ring in
	 * g2.
	 */
	static int[][] quest22_sounds={MySounds.SOUND_KVADRAT, MySounds.SOUND_OVAL, MySounds.SOUND_KOLCO, MySounds.SOUND_TREUGOLNIK, MySounds.SOUND_ROMB, MySounds.SOUND_KRUG, MySounds.SOUND_POLUKRUG, MySounds.SOUND_TRAPECIA, MySounds.SOUND_PRYAMOUG};
	/**
	 * Paired by position with quest22_sounds.
	 */
	static String[][] quest22_strs={MyStrings.kvadrat_str, MyStrings.oval_str, MyStrings.kolco_str, MyStrings.treugolnik_str, MyStrings.romb_str, MyStrings.krug_str, MyStrings.polukrug_str, MyStrings.trapecia_str, MyStrings.pryamougolnik_str};
	
	/**
	 * Ten colour sounds pair by position with g3_strs and with the RGB rows of cols.
	 */
	static int[][] g3_sounds={MySounds.SOUND_WHITE, MySounds.SOUND_YELLOW, MySounds.SOUND_GREEN, MySounds.SOUND_BROWN, MySounds.SOUND_RED, MySounds.SOUND_ORANGE, MySounds.SOUND_GREY, MySounds.SOUND_BLUE, MySounds.SOUND_VIOLET, MySounds.SOUND_BLACK};
	/**
	 * Same colour order as g3_sounds and cols.
	 */
	static String[][] g3_strs={MyStrings.white_str, MyStrings.yellow_str, MyStrings.green_str, MyStrings.brown_str, MyStrings.red_str, MyStrings.orange_str, MyStrings.gray_str, MyStrings.blue_str, MyStrings.violet_str, MyStrings.black_str};
	
	
	/**
	 * There are 30 entries with repeated colours, and quest32_sounds must keep the same order.
	 */
	static String[][] quest32_strs={MyStrings.white_str, MyStrings.yellow_str, MyStrings.violet_str, MyStrings.red_str, MyStrings.black_str, MyStrings.blue_str, MyStrings.black_str, MyStrings.orange_str, MyStrings.gray_str, MyStrings.green_str, MyStrings.yellow_str, MyStrings.orange_str, MyStrings.white_str, MyStrings.brown_str, MyStrings.brown_str, MyStrings.green_str, MyStrings.brown_str, MyStrings.blue_str, MyStrings.gray_str, MyStrings.orange_str, MyStrings.red_str, MyStrings.white_str, MyStrings.violet_str, MyStrings.red_str, MyStrings.violet_str, MyStrings.green_str, MyStrings.blue_str, MyStrings.gray_str, MyStrings.black_str, MyStrings.yellow_str};
	/**
	 * Position i must name the same colour as quest32_strs[i]; for example, both hold black at 4,
	 * 6 and 28.
	 */
	static int[][] quest32_sounds={MySounds.SOUND_WHITE, MySounds.SOUND_YELLOW, MySounds.SOUND_VIOLET, MySounds.SOUND_RED, MySounds.SOUND_BLACK, MySounds.SOUND_BLUE, MySounds.SOUND_BLACK, MySounds.SOUND_ORANGE, MySounds.SOUND_GREY, MySounds.SOUND_GREEN, MySounds.SOUND_YELLOW, MySounds.SOUND_ORANGE, MySounds.SOUND_WHITE, MySounds.SOUND_BROWN, MySounds.SOUND_BROWN, MySounds.SOUND_GREEN, MySounds.SOUND_BROWN, MySounds.SOUND_BLUE, MySounds.SOUND_GREY, MySounds.SOUND_ORANGE, MySounds.SOUND_RED, MySounds.SOUND_WHITE, MySounds.SOUND_VIOLET, MySounds.SOUND_RED, MySounds.SOUND_VIOLET, MySounds.SOUND_GREEN, MySounds.SOUND_BLUE, MySounds.SOUND_GREY, MySounds.SOUND_BLACK, MySounds.SOUND_YELLOW};
	
	/**
	 * RGB components from 0 to 1, one row per entry of g3_strs in the same order. For example, row
	 * 3 (brown) is 0.4, 0.2, 0 and row 5 (orange) is 1, 0.5, 0.
	 */
	public static float[][] cols={
		{1.f, 1.f, 1.f},
		{1.f, 1.f, 0.f},
		{0.f, 1.f, 0.f},
		{0.4f, 0.2f, 0.f},
		{1.f, 0.f, 0.f},
		{1.f, 0.5f, 0.f},
		{0.8f, 0.8f, 0.8f},
		{0.f, 0.f, 1.f},
		{0.6f, 0.f, .61f},
		{0.f, 0.f, 0.f},
	};
	/**
	 * Must equal the length of sound_arr_menu (26 entries, 0 to 25), because LoadGFX loads exactly
	 * this many and indexes sound_arr_menu with the same loop counter.
	 */
	static final int MAIN_TOTAL_SOUNDS=26;
	/**
	 * Holds TOTAL_MUSICS tracks created from mus_arr in LoadGFX; TOTAL_MUSICS must not exceed
	 * mus_arr's length.
	 */
	public static Music[] MyMusics_snd = new Music[TOTAL_MUSICS];
    /**
     * Indexed by the SOUND_FX_* constants, SOUND_SHARIK_LOPNUL and SOUND_CLICK, which are
     * positions in sound_arr_menu.
     */
    public static Sound[] Main_MySounds_snd = new Sound[MAIN_TOTAL_SOUNDS];
   
    /**
     * SOUND_CLICK indexes sound_arr_menu, which puts MenuSelectionClick.ogg at 1.
     */
    static final int SOUND_CLICK=1;
	/**
	 * SOUND_RIGHT and SOUND_WRONG match the English list (49 right.ogg, 54 wrong.ogg); in the
	 * Russian list the same numbers point elsewhere.
	 */
	static final int SOUND_RIGHT=49;
	static final int SOUND_WRONG=54;
	///////////////////////////////////
	//ЗВУКАРИУМ
	///ЗВУКИ В МЕНЮ
	static final int SOUND_SHARIK_LOPNUL=0;
	/**
	 * Each SOUND_FX_* value is the position of its file in sound_arr_menu and therefore in
	 * Main_MySounds_snd; for example, SOUND_FX_VEDRO at 25 is vedro_zv.ogg.
	 */
	static final int SOUND_FX_BARABAN=2;
	static final int SOUND_FX_GITARA=3;
	static final int SOUND_FX_KORABLIK=4;
	static final int SOUND_FX_MASHINKA=5;
	static final int SOUND_FX_MISHKA=6;
	static final int SOUND_FX_PODVLODKA=7;
	static final int SOUND_FX_RAKETA=8;
	static final int SOUND_FX_YULA=9;
	static final int SOUND_FX_VERTOLET=10;
	static final int SOUND_FX_UTKA=11;
	static final int SOUND_FX_ZAYAC=12;
	static final int SOUND_FX_GRUZOVIK=13;
	static final int SOUND_FX_MYACH=14;
	static final int SOUND_FX_GUSENICA=15;
	static final int SOUND_FX_DUDOCHKA=16;
	static final int SOUND_FX_POGREMUSHKA=17;
	static final int SOUND_FX_KUKLA_ZV=18;
	static final int SOUND_FX_DEREVO2=19;
	static final int SOUND_FX_PAROVOZ=20;
	static final int SOUND_FX_SHARIK=21;
	static final int SOUND_FX_DEREVO=22;
	static final int SOUND_FX_SAMOLET=23;
	static final int SOUND_FX_NEVAL=24;
	static final int SOUND_FX_VEDRO=25;
	
	
	///////ЗВУКИ РУССКИЕ
	//звуки первый типа РУССКИЕ
	static final int SOUND_BARABAN_RUS=0;
	/**
	 * Toy word indices into sound_arr_RUS, one per file in list order.
	 */
	static final int SOUND_DUDOCHKA_RUS=1;
	static final int SOUND_GITARA_RUS=2;
	static final int SOUND_GORKA_RUS=3;
	static final int SOUND_GRUZOVIK_RUS=4;
	static final int SOUND_GUSENISA_RUS=5;
	static final int SOUND_KORABLIK_RUS=6;
	static final int SOUND_KUBIKI_RUS=7;
	static final int SOUND_KUKLA_RUS=8;
	static final int SOUND_MASHINKA_RUS=9;
	static final int SOUND_MATRESHKA_RUS=10;
	static final int SOUND_MIACH_RUS=11;
	static final int SOUND_MISHKA_RUS=12;
	static final int SOUND_NEVALASHKA_RUS=13;
	static final int SOUND_PARAVOZ_RUS=14;
	static final int SOUND_PIDAMIDKA_RUS=15;
	static final int SOUND_PODV_LODKA_RUS=16;
	static final int SOUND_POGREMUSKA_RUS=17;
	/**
	 * The only Russian entry that is a question phrase rather than a word; BecomePlaySound returns
	 * it for the Russian kubiki and colour questions.
	 */
	static final int SOUND_POKAJI_GDE_RUS=18;
	static final int SOUND_RAKETA_RUS=19;
	static final int SOUND_SAMOLET_RUS=20;
	static final int SOUND_SHARIK_RUS=21;
	static final int SOUND_ULA_RUS=22;
	static final int SOUND_VEDERKO_RUS=23;
	static final int SOUND_VERTOLET_RUS=24;
	static final int SOUND_YTKA_RUS=25;
	static final int SOUND_ZAICHIK_RUS=26;
	//второй тип
	static final int SOUND_KOLCO_RUS=27;
	/**
	 * Shape indices 27 to 35 into sound_arr_RUS.
	 */
	static final int SOUND_KRUG_RUS=28;
	static final int SOUND_KVADRAT_RUS=29;
	static final int SOUND_OVAL_RUS=30;
	static final int SOUND_POLUKRUG_RUS=31;
	static final int SOUND_PRYAMOUG_RUS=32;
	static final int SOUND_ROMB_RUS=33;
	static final int SOUND_TRAPECIA_RUS=34;
	static final int SOUND_TREUGOLNIK_RUS=35;
	//третий тип
	static final int SOUND_BLACK_RUS=36;
	/**
	 * Colour indices 36 to 45 into sound_arr_RUS.
	 */
	static final int SOUND_BLUE_RUS=37;
	static final int SOUND_BROWN_RUS=38;
	static final int SOUND_GREEN_RUS=39;
	static final int SOUND_GREY_RUS=40;
	static final int SOUND_ORANGE_RUS=41;
	static final int SOUND_RED_RUS=42;
	static final int SOUND_VIOLET_RUS=43;
	static final int SOUND_WHITE_RUS=44;
	static final int SOUND_YELLOW_RUS=45;
		
	///ENGLISH звуки первый типа АНГЛИЙСКИЕ
	static final int SOUND_BARABAN_ENG=0;
	/**
	 * English toy indices into sound_arr_ENG.
	 */
	static final int SOUND_DUDOCHKA_ENG=1;
	static final int SOUND_GITARA_ENG=2;
	static final int SOUND_GORKA_ENG=3;
	static final int SOUND_GRUZOVIK_ENG=4;
	static final int SOUND_GUSENISA_ENG=5;
	static final int SOUND_KORABLIK_ENG=6;
	/**
	 * Because of the extra kubik entry, English toys 8 to 18 sit one above Russian; for example,
	 * SOUND_KUKLA_ENG is 9 while SOUND_KUKLA_RUS is 8.
	 */
	static final int SOUND_KUBIK_ENG=7;
	static final int SOUND_KUBIKI_ENG=8;
	static final int SOUND_KUKLA_ENG=9;
	static final int SOUND_MASHINKA_ENG=10;
	static final int SOUND_MATRESHKA_ENG=11;
	static final int SOUND_MIACH_ENG=12;
	static final int SOUND_MISHKA_ENG=13;
	static final int SOUND_NEVALASHKA_ENG=14;
	static final int SOUND_PARAVOZ_ENG=15;
	static final int SOUND_PIDAMIDKA_ENG=16;
	static final int SOUND_PODV_LODKA_ENG=17;
	static final int SOUND_POGREMUSHKA_ENG=18;
	static final int SOUND_RAKETA_ENG=19;
	static final int SOUND_SAMOLET_ENG=20;
	static final int SOUND_SHARIK_ENG=21;
	static final int SOUND_ULA_ENG=22;
	static final int SOUND_VEDERKO_ENG=23;	
	static final int SOUND_VERTOLET_ENG=24;	
	static final int SOUND_YTKA_ENG=25;
	static final int SOUND_ZAICHIK_ENG=26;
	//второй тип
	static final int SOUND_KOLCO_ENG=27;
	/**
	 * English shape indices 27 to 35, equal to the Russian ones.
	 */
	static final int SOUND_KRUG_ENG=28;
	static final int SOUND_KVADRAT_ENG=29;
	static final int SOUND_OVAL_ENG=30;
	static final int SOUND_POLUKRUG_ENG=31;	
	static final int SOUND_PRIMOUGOLNIK_ENG=32;
	static final int SOUND_ROMB_ENG=33;
	static final int SOUND_TRAPECIA_ENG=34;
	static final int SOUND_TREUGOLNIK_ENG=35;
	//третий тип
	static final int SOUND_BLACK_ENG=36;
	/**
	 * English colour indices 36 to 45, equal to the Russian ones.
	 */
	static final int SOUND_BLUE_ENG=37;
	static final int SOUND_BROWN_ENG=38;
	static final int SOUND_GREEN_ENG=39;
	static final int SOUND_GREY_ENG=40;
	static final int SOUND_ORANGE_ENG=41;
	static final int SOUND_RED_ENG=42;
	static final int SOUND_VIOLET_ENG=43;
	static final int SOUND_WHITE_ENG=44;
	static final int SOUND_YELLOW_ENG=45;
	//еще АНГЛИЙСКИЕ
	//слова ответов на верно неверно
	static final int SOUND_EXELLENT=46;
	/**
	 * English answer indices into sound_arr_ENG; for example, 47 is No.ogg and 53 is
	 * well_done.ogg.
	 */
	static final int SOUND_NO=47;
	static final int SOUND_NO_THATS_WRONG=48;
	static final int SOUND_RIGHT_YOU_ARE=50;
	static final int SOUND_THATS_WRONG=51;
	static final int SOUND_VERY_GOOD=52;
	static final int SOUND_WELL_DONE=53;
	static final int SOUND_WRONG_FR=8;
	static final int SOUND_THATS_WRONG_FR=5;
	//фразы
	static final int SOUND_WHERE_ARE_THE=55;
	/**
	 * English question phrases at 55 to 57. BecomePlaySound returns WHERE_ARE_THE for kubiki and
	 * WHERE_IS for colours.
	 */
	static final int SOUND_WHERE_IS=56;
	static final int SOUND_WHERE_IS_THE=57;
	
	///FR
	///звуки 1 тип FRANCE
	static final int SOUND_BARABAN_FR=9;
	/**
	 * French toy indices start at 9 because the answer words come first in sound_arr_FR.
	 */
	static final int SOUND_DUDOCHKA_FR=10;
	static final int SOUND_GITARA_FR=11;
	static final int SOUND_GORKA_FR=12;
	static final int SOUND_GRUZOVIK_FR=13;
	static final int SOUND_GUSENISA_FR=14;
	static final int SOUND_KORABLIK_FR=15;
	/**
	 * SOUND_KUBIK_FR and SOUND_KUBIKI_FR are 16 and 17, the two kubiki_fr.ogg entries.
	 */
	static final int SOUND_KUBIK_FR=16;
	static final int SOUND_KUBIKI_FR=17;
	static final int SOUND_KUKLA_FR=18;
	static final int SOUND_MASHINKA_FR=19;
	static final int SOUND_MATRESHKA_FR=20;
	static final int SOUND_MIACH_FR=21;
	static final int SOUND_MISHKA_FR=22;
	static final int SOUND_NEVALASHKA_FR=23;
	static final int SOUND_PARAVOZ_FR=24;
	static final int SOUND_PIDAMIDKA_FR=25;
	static final int SOUND_PODV_LODKA_FR=26;
	static final int SOUND_POGREMUSHKA_FR=27;
	static final int SOUND_RAKETA_FR=28;
	static final int SOUND_SAMOLET_FR=29;
	static final int SOUND_SHARIK_FR=30;
	static final int SOUND_ULA_FR=31;
	static final int SOUND_VEDERKO_FR=32;
	static final int SOUND_VERTOLET_FR=33;
	static final int SOUND_YTKA_FR=34;
	static final int SOUND_ZAICHIK_FR=35;
	//туп2
	static final int SOUND_KOLCO_FR=36;
	/**
	 * French shapes at 36 to 44.
	 */
	static final int SOUND_KRUG_FR=37;
	static final int SOUND_KVADRAT_FR=38;
	static final int SOUND_OVAL_FR=39;
	static final int SOUND_POLUKRUG_FR=40;
	static final int SOUND_PRIMOUGOLNIK_FR=41;
	static final int SOUND_ROMB_FR=42;
	static final int SOUND_TRAPECIA_FR=43;
	static final int SOUND_TREUGOLNIK_FR=44;
	//тип 3
	static final int SOUND_BLACK_FR=45;
	/**
	 * French colours at 45 to 54.
	 */
	static final int SOUND_BLUE_FR=46;
	static final int SOUND_BROWN_FR=47;
	static final int SOUND_GREEN_FR=48;
	static final int SOUND_GREY_FR=49;
	static final int SOUND_ORANGE_FR=50;
	static final int SOUND_RED_FR=51;
	static final int SOUND_VIOLET_FR=52;
	static final int SOUND_WHITE_FR=53;
	static final int SOUND_YELLOW_FR=54;
	//еще французские
	//слова ответов на верно неверно
	static final int SOUND_EXELLENT_FR=0;
	/**
	 * French answer indices 0 to 7 into sound_arr_FR.
	 */
	static final int SOUND_NO_FR=1;
	static final int SOUND_NO_THATS_WRONG_FR=2;
	static final int SOUND_RIGHT_FR=3;
	static final int SOUND_RIGHT_YOU_ARE_FR=4;
	static final int SOUND_VERY_GOOD_FR=6;
	static final int SOUND_WELL_DONE_FR=7;
	//фразы
	static final int SOUND_OU_EST_FR=55;//O u est
	/**
	 * French question phrases 55 to 59. BecomePlaySound uses OU_EST for colours, OU_SONT for
	 * kubiki, and OU_LA or OU_LE for other items.
	 */
	static final int SOUND_OU_GL_EST_FR=56;//Ou est
	static final int SOUND_OU_LA_EST_FR=57;//ou est la
	static final int SOUND_OU_LE_EST_FR=58;//Ou est le
	static final int SOUND_OU_SONT_EST_FR=59;//Ou sont des
		
	//звуки 1 тип ГЕРМАНИЯ
	static final int SOUND_BARABAN_DE=0;
	/**
	 * German toy indices into sound_arr_DE; the list has no question-phrase entry.
	 */
	static final int SOUND_DUDOCHKA_DE=1;
	static final int SOUND_GITARA_DE=2;
	static final int SOUND_GORKA_DE=3;
	static final int SOUND_GRUZOVIK_DE=4;
	static final int SOUND_GUSENISA_DE=5;
	static final int SOUND_KORABLIK_DE=6;
	static final int SOUND_KUBIKI_DE=7;
	static final int SOUND_KUKLA_DE=8;
	static final int SOUND_MASHINKA_DE=9;
	static final int SOUND_MATRESHKA_DE=10;
	static final int SOUND_MIACH_DE=11;
	static final int SOUND_MISHKA_DE=12;
	static final int SOUND_NEVALASHKA_DE=13;
	static final int SOUND_PARAVOZ_DE=14;
	static final int SOUND_PIDAMIDKA_DE=15;
	static final int SOUND_PODV_LODKA_DE=16;
	static final int SOUND_POGREMUSHKA_DE=17;
	static final int SOUND_RAKETA_DE=18;
	static final int SOUND_SAMOLET_DE=19;
	static final int SOUND_SHARIK_DE=20;
	static final int SOUND_ULA_DE=21;
	static final int SOUND_VEDERKO_DE=22;
	static final int SOUND_VERTOLET_DE=23;
	static final int SOUND_YTKA_DE=24;
	static final int SOUND_ZAICHIK_DE=25;
	//туп2
	static final int SOUND_KOLCO_DE=26;
	/**
	 * German shapes at 26 to 34.
	 */
	static final int SOUND_KRUG_DE=27;
	static final int SOUND_KVADRAT_DE=28;
	static final int SOUND_OVAL_DE=29;
	static final int SOUND_POLUKRUG_DE=30;
	static final int SOUND_PRIMOUGOLNIK_DE=31;
	static final int SOUND_ROMB_DE=32;
	static final int SOUND_TRAPECIA_DE=33;
	static final int SOUND_TREUGOLNIK_DE=34;
	//тип 3
	static final int SOUND_BLACK_DE=35;
	/**
	 * German colours at 35 to 44.
	 */
	static final int SOUND_BLUE_DE=36;
	static final int SOUND_BROWN_DE=37;
	static final int SOUND_GREEN_DE=38;
	static final int SOUND_GREY_DE=39;
	static final int SOUND_ORANGE_DE=40;
	static final int SOUND_RED_DE=41;
	static final int SOUND_VIOLET_DE=42;
	static final int SOUND_WHITE_DE=43;
	static final int SOUND_YELLOW_DE=44;
	//еще немцецкие
	//слова ответов на верно неверно
	static final int SOUND_EXELLENT_DE=45;
	/**
	 * German answer indices 45 to 51, including a "yes" entry at 50.
	 */
	static final int SOUND_NO_DE=46;
	static final int SOUND_RIGHT_DE=47;
	static final int SOUND_RIGHT_YOU_ARE_DE=48;
	static final int SOUND_VERY_GOOD_DE=49;
	static final int SOUND_YES_DE=50;
	static final int SOUND_WRONG_DE=51;
	//ИСПАНИЯ
	//звуки 1 тип español
	static final int SOUND_BARABAN_SP=0;
	/**
	 * Spanish indices repeat the German numbering entry for entry.
	 */
	static final int SOUND_DUDOCHKA_SP=1;
	static final int SOUND_GITARA_SP=2;
	static final int SOUND_GORKA_SP=3;
	static final int SOUND_GRUZOVIK_SP=4;
	static final int SOUND_GUSENISA_SP=5;
	static final int SOUND_KORABLIK_SP=6;
	static final int SOUND_KUBIKI_SP=7;
	static final int SOUND_KUKLA_SP=8;
	static final int SOUND_MASHINKA_SP=9;
	static final int SOUND_MATRESHKA_SP=10;
	static final int SOUND_MIACH_SP=11;
	static final int SOUND_MISHKA_SP=12;
	static final int SOUND_NEVALASHKA_SP=13;
	static final int SOUND_PARAVOZ_SP=14;
	static final int SOUND_PIDAMIDKA_SP=15;
	static final int SOUND_PODV_LODKA_SP=16;
	static final int SOUND_POGREMUSHKA_SP=17;
	static final int SOUND_RAKETA_SP=18;
	static final int SOUND_SAMOLET_SP=19;
	static final int SOUND_SHARIK_SP=20;
	static final int SOUND_ULA_SP=21;
	static final int SOUND_VEDERKO_SP=22;
	static final int SOUND_VERTOLET_SP=23;
	static final int SOUND_YTKA_SP=24;
	static final int SOUND_ZAICHIK_SP=25;
	//туп2
	static final int SOUND_KOLCO_SP=26;
	static final int SOUND_KRUG_SP=27;
	static final int SOUND_KVADRAT_SP=28;
	static final int SOUND_OVAL_SP=29;
	static final int SOUND_POLUKRUG_SP=30;
	static final int SOUND_PRIMOUGOLNIK_SP=31;
	static final int SOUND_ROMB_SP=32;
	static final int SOUND_TRAPECIA_SP=33;
	static final int SOUND_TREUGOLNIK_SP=34;
	//тип 3
	static final int SOUND_BLACK_SP=35;
	static final int SOUND_BLUE_SP=36;
	static final int SOUND_BROWN_SP=37;
	static final int SOUND_GREEN_SP=38;
	static final int SOUND_GREY_SP=39;
	static final int SOUND_ORANGE_SP=40;
	static final int SOUND_RED_SP=41;
	static final int SOUND_VIOLET_SP=42;
	static final int SOUND_WHITE_SP=43;
	static final int SOUND_YELLOW_SP=44;
	//еще испанские
	//слова ответов на верно неверно
	static final int SOUND_EXELLENT_SP=45;
	/**
	 * Spanish answer indices 45 to 51, matching German.
	 */
	static final int SOUND_NO_SP=46;
	static final int SOUND_RIGHT_SP=47;
	static final int SOUND_RIGHT_YOU_ARE_SP=48;
	static final int SOUND_VERY_GOOD_SP=49;
	static final int SOUND_YES_SP=50;
	static final int SOUND_WRONG_SP=51;	
	
		//продвигаем полоску загрузки и бабочку на ней
		static void set_pos_plus(){
			// Shared counter on the activity; each call adds one step to the loading bar.
			Pics4kidsActivity.main_load_cnt++;
			// Width is 16 units per step. For example, after 30 calls the bar is 480 wide, because
			// a full LoadGFX with no failures calls this 2 + 26 + 1 + 1 times.
			Pics4kidsActivity.pr_bar_spr.setWidth(16.0f*Pics4kidsActivity.main_load_cnt);
			// Keeps the butterfly 10 units inside the bar's current right edge and 50 units above
			// it. getWidthScaled is used so any scale on the bar is included.
			Pics4kidsActivity.butter_spr.setPosition(Pics4kidsActivity.pr_bar_spr.getX()+Pics4kidsActivity.pr_bar_spr.getWidthScaled()-10.0f, Pics4kidsActivity.pr_bar_spr.getY()-50.0f);
		}
		//звук вопроса "где" для текущего языка (0 - русский, 1 - английский, 2 - французский)
		public static int BecomePlaySound(String[] in_str){
			// The result stays -1, which equals SOUND_EMPTY, unless a branch below sets it. Only
			// languages 0, 1 and 2 enter the branches.
			int res=SOUND_EMPTY;
			// German and Spanish (3 and up) skip every branch and get SOUND_EMPTY, so callers must
			// handle -1.
			if(Pics4kidsActivity.curr_language<3){
			// Matching is by reference: only the exact array object from MyStrings matches, and an
			// equal copy falls to the last branch.
			if(in_str==MyStrings.kubiki_str){
				// Plural items in English use the "Where are the" phrase at 55.
				if(Pics4kidsActivity.curr_language==Pics4kidsActivity.ENGLISH_LANGUAGE)res=SOUND_WHERE_ARE_THE;
				else if(Pics4kidsActivity.curr_language==Pics4kidsActivity.FRENCH_LANGUAGE)res=SOUND_OU_SONT_EST_FR;
				else res=SOUND_POKAJI_GDE_RUS;
			}
			else if(in_str==MyStrings.white_str||in_str==MyStrings.yellow_str||in_str==MyStrings.brown_str||in_str==MyStrings.red_str||in_str==MyStrings.orange_str||in_str==MyStrings.gray_str||in_str==MyStrings.blue_str||in_str==MyStrings.violet_str||in_str==MyStrings.green_str||in_str==MyStrings.black_str){
				// Colours use the bare "where is" phrase (English 56, French 55) or the Russian
				// "show where" phrase at 18.
				if(Pics4kidsActivity.curr_language==Pics4kidsActivity.ENGLISH_LANGUAGE)res=SOUND_WHERE_IS;
				else if(Pics4kidsActivity.curr_language==Pics4kidsActivity.FRENCH_LANGUAGE)res=SOUND_OU_EST_FR;
				else res=SOUND_POKAJI_GDE_RUS;
			}
			else{
				// French items pick the phrase by word: the nine listed items get "Où est la" at
				// 57 and every other item gets "Où est le" at 58.
				if(Pics4kidsActivity.curr_language==Pics4kidsActivity.FRENCH_LANGUAGE){
					// Same item list as in BecomeGdeString; the two lists must stay equal, or the
					// spoken and written questions will disagree.
					if(in_str==MyStrings.myach_str||in_str==MyStrings.mashinka_str||in_str==MyStrings.yula_str||in_str==MyStrings.kukla_str||in_str==MyStrings.gitara_str||in_str==MyStrings.gusenica_str||in_str==MyStrings.parovoz_str||in_str==MyStrings.piramida_str||in_str==MyStrings.matreshka_str)
						res=SOUND_OU_LA_EST_FR;
					else res=SOUND_OU_LE_EST_FR;
				}
				else res=MySounds.SOUND_POKAJI_GDE[Pics4kidsActivity.curr_language];
			}
			}
			// The result is an index into the current language's row of sound_arr_all_languages,
			// or -1.
			return res;
		}
		//текст вопроса "где ...?" для текущего языка
		public static  String BecomeGdeString(String[] in_str){
			// Stays empty for language 3 and up, so the result there is just the word followed by
			// "?".
			String res="";
			// Only Russian, English and French get a question prefix.
			if(Pics4kidsActivity.curr_language<3){		
				// Prefix choice mirrors BecomePlaySound branch for branch, so the text and the
				// spoken phrase describe the same question.
				if(in_str==MyStrings.kubiki_str){
					// English kubiki gives "Where are the " followed by the English word and "?".
					if(Pics4kidsActivity.curr_language==Pics4kidsActivity.ENGLISH_LANGUAGE)res="Where are the ";
					else if(Pics4kidsActivity.curr_language==Pics4kidsActivity.FRENCH_LANGUAGE)res="Où sont des ";
					else res=MyStrings.gde_str[Pics4kidsActivity.curr_language];
				}
				else if(in_str==MyStrings.white_str||in_str==MyStrings.yellow_str||in_str==MyStrings.brown_str||in_str==MyStrings.red_str||in_str==MyStrings.orange_str||in_str==MyStrings.gray_str||in_str==MyStrings.blue_str||in_str==MyStrings.violet_str||in_str==MyStrings.green_str||in_str==MyStrings.black_str){
					// For example, in English a colour gives "Where is " + white_str[1] + "?".
					if(Pics4kidsActivity.curr_language==Pics4kidsActivity.ENGLISH_LANGUAGE)res="Where is "; 
					else if(Pics4kidsActivity.curr_language==Pics4kidsActivity.FRENCH_LANGUAGE)res="Où est ";
					else res=MyStrings.gde_str[Pics4kidsActivity.curr_language];
				}
				else{
					// French uses "la" for the nine listed items and "le" for the rest; Russian
					// and English take the prefix from gde_str at the language index.
					if(Pics4kidsActivity.curr_language==Pics4kidsActivity.FRENCH_LANGUAGE){
						// The item set must match the French check in BecomePlaySound.
						if(in_str==MyStrings.myach_str||in_str==MyStrings.mashinka_str||in_str==MyStrings.yula_str||in_str==MyStrings.kukla_str||in_str==MyStrings.gitara_str||in_str==MyStrings.gusenica_str||in_str==MyStrings.parovoz_str||in_str==MyStrings.piramida_str||in_str==MyStrings.matreshka_str)
							res="Où est la ";
						else res="Où est le ";
					}
					else res=MyStrings.gde_str[Pics4kidsActivity.curr_language];
				}
			}
			// in_str must have an entry at the current language index, or the lookup throws; the
			// word is appended after whatever prefix was chosen.
			res+=in_str[Pics4kidsActivity.curr_language]+"?";
			// For example, French with mashinka_str gives "Où est la " + mashinka_str[2] + "?".
			return res;
		}
		
		/**
		 * Extracts tiled texture from packed tile set.
		 * 
		 * @param texturePackerTextureRegion
		 * @param tilesHorizontal
		 * @param tilesVertical
		 * @return tiled region over the packed region's area
		 */
		public static TiledTextureRegion getTiled(final TexturePackerTextureRegion texturePackerTextureRegion, final int tilesHorizontal, final int tilesVertical) {
				// Reuses the packed region's texture and rectangle, split into tilesHorizontal by
				// tilesVertical tiles; nothing new is loaded, so the result is only valid while
				// the sheet texture stays loaded.
				return new TiledTextureRegion(texturePackerTextureRegion.getTexture(),
						texturePackerTextureRegion.getTexturePositionX(),
						texturePackerTextureRegion.getTexturePositionY(),
						texturePackerTextureRegion.getWidth(),
						texturePackerTextureRegion.getHeight(),
						tilesHorizontal, tilesVertical);
		}
		//////////////////////////////
		//загрузка основных удобных текстурок=фонов, меню, ...
		//////////////////////////////
		public static void LoadGFX() {
			
			// Base paths must be set before any create call, because the file names below are
			// relative to them.
			MusicFactory.setAssetBasePath("mfx/");
			SoundFactory.setAssetBasePath("mfx/");
			try {
				// Music and sounds share one try block, so an IOException stops every remaining
				// load; the unfilled slots stay null, and the bar advances only for the files that
				// loaded.
				for(int i=0;i<TOTAL_MUSICS;i++){
					// mus_arr[i] is paired with slot i; the engine's music manager and the
					// activity context are needed to open the asset.
					MyMusics_snd[i] = MusicFactory.createMusicFromAsset(Pics4kidsActivity.mEngine.getMusicManager(), Pics4kidsActivity._main, mus_arr[i]);
					// Music repeats until stopped.
					MyMusics_snd[i].setLooping(true);
					set_pos_plus();
				}
				
				//бодрые звуки
				for(int i=0;i<MAIN_TOTAL_SOUNDS;i++){
					// Slot i of Main_MySounds_snd gets file i of sound_arr_menu, which keeps the
					// SOUND_FX_* indices valid.
					Main_MySounds_snd[i]  = SoundFactory.createSoundFromAsset(Pics4kidsActivity.mEngine.getSoundManager(), Pics4kidsActivity._main, sound_arr_menu[i]);
					// Effects play once per call.
					Main_MySounds_snd[i].setLooping(false);
					// One bar step per sound.
					set_pos_plus();
				}
				
			}catch (final IOException e) {
				// The failure is only logged; LoadGFX continues with textures and fonts.
				Debug.e(e);
			}
			// Clearing first keeps list index i tied to xmlfilename[i] when LoadGFX runs again;
			// without it, a second call would append and shift the indices used by UnLoadGFX and
			// the region lookups.
			mSheetT_List.clear();
			mTPackLib.clear();
			// If parsing fails, the libraries stay incomplete. The lookups below need library 0 to
			// exist, so a failed mainmenu.xml stops LoadGFX at its first region read.
			try{
				for(int i=0;i<xmlfilename.length;i++){
					// Each pack XML is read from the gfx/ assets and yields one texture plus the
					// region library describing its sub-images.
					final TexturePack bmpTexturePack = new TexturePackLoader(Pics4kidsActivity._main, "gfx/").loadFromAsset(Pics4kidsActivity._main,xmlfilename[i]);     
					// Texture and library are added in the same iteration, so both lists share the
					// same index.
					mSheetT_List.add(bmpTexturePack.getTexture());
					mTPackLib.add(bmpTexturePack.getTexturePackTextureRegionLibrary());
					// The sheet is registered with the engine's texture manager so it can be
					// drawn, and UnLoadGFX later unloads the same object.
					Pics4kidsActivity.mEngine.getTextureManager().loadTexture(mSheetT_List.get(i));
					// One bar step per texture pack.
					set_pos_plus();
				}
			} catch (final TexturePackParseException e) {
				// Parse errors are logged without rethrowing.
				Debug.e(e);
			}
			//шрифт
			FontFactory.setAssetBasePath("font/");
			
			//шрифты
			mStrokeFontTexture = new BitmapTextureAtlas(2048, 2048, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// Fill is blue and the stroke is white with width 4. The true argument enables
			// antialiasing, and the font draws into mStrokeFontTexture.
			mStrokeFont = FontFactory.createStrokeFromAsset(mStrokeFontTexture, Pics4kidsActivity._main, "junegull_regular.ttf", FONT_SIZE, true, Color.argb(0xff, 0x00, 0x99, 0xcc), 4.0f, 0xFFFFFFFF);
			
			// The second font gets its own 2048 by 2048 atlas rather than sharing the first.
			mStrokeFontTexture2 = new BitmapTextureAtlas(2048, 2048, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// Fill is green with a dark green stroke of width 4, at the same size and typeface as
			// the first font.
			mStrokeFont2 = FontFactory.createStrokeFromAsset(mStrokeFontTexture2, Pics4kidsActivity._main, "junegull_regular.ttf", FONT_SIZE, true, Color.argb(0xff, 0x66, 0xfa, 0x33), 4.0f, Color.argb(0xff, 0x00, 0x66, 0x00));
			
			// The atlases must be loaded as textures before the fonts that render into them are
			// used.
			Pics4kidsActivity.mEngine.getTextureManager().loadTextures(mStrokeFontTexture, mStrokeFontTexture2);
			
			// The font manager registers both fonts so their glyphs can be prepared.
			Pics4kidsActivity.mEngine.getFontManager().loadFonts(mStrokeFont,mStrokeFont2);
			// One bar step covers both fonts.
			set_pos_plus();
			
		
			//TRи основная грузка
			//минимальные для лоадера
			LeftButTR=	mTPackLib.get(0).get(LEFTBUT_ID);
			RightButTR=	mTPackLib.get(0).get(RIGHTBUT_ID);
			QuestButTR=	mTPackLib.get(0).get(QUEST1_ID);
			LoadingTR=	mTPackLib.get(0).get(PESCHASY_ID);
			
			// Task buttons; the pairings are Q1 to find4, Q2 to lupa, Q123 to risuem and Q3 to
			// naidyfiguru.
			QuestBut_find4=	mTPackLib.get(0).get(Q1_ID);
			QuestBut_lupa=	mTPackLib.get(0).get(Q2_ID);
			QuestBut_risuem=	mTPackLib.get(0).get(Q123_ID);
			QuestBut_naidyfiguru=	mTPackLib.get(0).get(Q3_ID);
			// LASTIK_ID and COLOR_CHECK_ID are read here and again further down into lastikTR and
			// color_checkTR, so two fields refer to the same region.
			QuestBut_lastik=	mTPackLib.get(0).get(LASTIK_ID);
			QuestBut_colorcheck=	mTPackLib.get(0).get(COLOR_CHECK_ID);
			QuestBut_igrushki=	mTPackLib.get(0).get(DOP_G1_ID);
			QuestBut_igrayfigury=	mTPackLib.get(0).get(IGRAYFIGURA_ID);
			glazaopenTR= mTPackLib.get(0).get(EYES_ID);
			glazaclosedTR= mTPackLib.get(0).get(EYES_CLOSED_ID);
			mSubMenubackTR=	mTPackLib.get(0).get(MENUBACK_ID);
			mSubMenuYesTR=	mTPackLib.get(0).get(EXITMYES_ID);
			mSubMenuNoTR=	mTPackLib.get(0).get(EXITMNO_ID);
			
			// Each flag is stored at its language's index, so flagsTR[curr_language] gives the
			// current flag.
			flagsTR[Pics4kidsActivity.RUSSIAN_LANGUAGE] =mTPackLib.get(0).get(RUS_FLAG_ID);
			flagsTR[Pics4kidsActivity.ENGLISH_LANGUAGE] =mTPackLib.get(0).get(ENG_FLAG_ID);
			flagsTR[Pics4kidsActivity.FRENCH_LANGUAGE] =mTPackLib.get(0).get(FRE_FLAG_ID);
			flagsTR[Pics4kidsActivity.DEUTCHE_LANGUAGE] =mTPackLib.get(0).get(DE_FLAG_ID);
			flagsTR[Pics4kidsActivity.SPANISH_LANGUAGE] =mTPackLib.get(0).get(SP_FLAG_ID);
			kraskiTR=mTPackLib.get(0).get(KRASKI_ID); 	
			// Same region as QuestBut_lastik.
			lastikTR=mTPackLib.get(0).get(LASTIK_ID); 
			// Same region as QuestBut_colorcheck.
			color_checkTR=mTPackLib.get(0).get(COLOR_CHECK_ID);
			
			//ульбк
			ulibka1TR=mTPackLib.get(0).get(MOUTH1_ID);
			ulibka2TR=mTPackLib.get(0).get(MOUTH2_ID);
			ulibka3TR=mTPackLib.get(0).get(MOUTH3_ID);
			
			
		}
		//////////////////////////////
		//общая разгрузка
		//////////////////////////////
		 public static void UnLoadGFX() {
			 
			 // Relies on mSheetT_List holding one texture per xmlfilename entry, as a completed
			 // LoadGFX leaves it; the regions taken from these sheets can no longer draw after
			 // this.
			 for(int i=0;i<xmlfilename.length;i++)Pics4kidsActivity.mEngine.getTextureManager().unloadTexture(mSheetT_List.get(i));
			 // Only the two font atlases are unloaded here; the Music and Sound objects and the
			 // font registrations are left as they are.
			 Pics4kidsActivity.mEngine.getTextureManager().unloadTextures(mStrokeFontTexture,mStrokeFontTexture2);
		}

}
