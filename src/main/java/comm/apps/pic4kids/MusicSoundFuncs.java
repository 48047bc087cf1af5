/*
 * Applies the global sound setting to the on-screen crest markers and to the background music, and
 * plays or stops the clips held in GfxAssets arrays. Callers set isSoundOn and then call
 * SoundOnOff to update the screens and music and to save the setting. Every play path also checks
 * the activity's _is_paused flag. curr_music remembers the current track so that changeMusic and
 * SoundOnOff can pause or resume it, and a negative value means no track.
 */
package comm.apps.pic4kids;

import android.content.SharedPreferences;

import org.anddev.andengine.util.Debug;

public class MusicSoundFuncs {
	static int curr_music;
	static public boolean isSoundOn;
	
	/**
	 * Does not flip isSoundOn; it applies the value already set. With sound off it shows the
	 * crests and pauses music; with sound on it hides them and resumes music unless the activity
	 * is paused.
	 */
	public static void  SoundOnOff()
	{
		if(!isSoundOn){
			Pics4kidsActivity.myMainMenu_scene.soundbut_crest.setVisible(true);
			if(Pics4kidsActivity.myGame_scene.curr_level!=null)
			{
				Pics4kidsActivity.myGame_scene.curr_level.soundbut_crest.setVisible(true);
				if(Pics4kidsActivity.myGame_scene.curr_level.add_soundbut_crest!=null)Pics4kidsActivity.myGame_scene.curr_level.add_soundbut_crest.setVisible(true);
			}
			if(curr_music>=0)
			{
				if(GfxAssets.MyMusics_snd[curr_music].isPlaying())GfxAssets.MyMusics_snd[curr_music].pause();
			}
		}
		else
		{
			Pics4kidsActivity.myMainMenu_scene.soundbut_crest.setVisible(false);
			if(Pics4kidsActivity.myGame_scene.curr_level!=null){
				Pics4kidsActivity.myGame_scene.curr_level.soundbut_crest.setVisible(false);
				if(Pics4kidsActivity.myGame_scene.curr_level.add_soundbut_crest!=null)Pics4kidsActivity.myGame_scene.curr_level.add_soundbut_crest.setVisible(false);
			}

			if(curr_music>=0)
			{
				if(!GfxAssets.MyMusics_snd[curr_music].isPlaying() && !Pics4kidsActivity._is_paused)GfxAssets.MyMusics_snd[curr_music].play();
			}
			
		}
		// Saves the setting under the "sound" key.
		SharedPreferences.Editor ed = Pics4kidsActivity.mSettings.edit();
        ed.putBoolean("sound", isSoundOn);
        ed.apply();

	}
	public static void  MusicOnOff()
	{
	}
	public static void PlayMusic(int iNumberMusic)
	{
		if(isSoundOn && !Pics4kidsActivity._is_paused && iNumberMusic>=0 && iNumberMusic<GfxAssets.TOTAL_MUSICS)
		{
			// Stopping first makes the track restart instead of continuing.
			GfxAssets.MyMusics_snd[iNumberMusic].stop();
			GfxAssets.MyMusics_snd[iNumberMusic].play();
		}
	}

	public static void PlayMainSound(int iNumberMusic)
	{
		if(isSoundOn && !Pics4kidsActivity._is_paused && iNumberMusic>=0 && iNumberMusic<GfxAssets.MAIN_TOTAL_SOUNDS)
		{
			try
			{
				// Pausing and clearing looping before play makes the clip sound once; any failure
				// is logged and swallowed.
				GfxAssets.Main_MySounds_snd[iNumberMusic].pause();
				GfxAssets.Main_MySounds_snd[iNumberMusic].setLoopCount(0);
				GfxAssets.Main_MySounds_snd[iNumberMusic].setLooping(false);
				GfxAssets.Main_MySounds_snd[iNumberMusic].play();
			}
			catch(Exception e)
			{
				Debug.e(e);
			}
		}
	}
	public static void StopAllMainSound()
	{
		for(int i=0; i<GfxAssets.MAIN_TOTAL_SOUNDS;i++)
		{
			GfxAssets.Main_MySounds_snd[i].stop();
		}
	}
	public static void StopMainSound(int iNumberMusic)
	{
		if(iNumberMusic>=0 && iNumberMusic<GfxAssets.MAIN_TOTAL_SOUNDS)
		{
			GfxAssets.Main_MySounds_snd[iNumberMusic].stop();
		}
	}
	public static void changeMusic(int my_curr_music)
	{
		if(curr_music>=0)
		{
			if(GfxAssets.MyMusics_snd[curr_music].isPlaying())GfxAssets.MyMusics_snd[curr_music].pause();
		}
		curr_music = my_curr_music;
		// The new index is stored even when sound is off or paused, so a later SoundOnOff can
		// resume it.
		if(isSoundOn && !Pics4kidsActivity._is_paused && my_curr_music>=0)
		{
			if(!GfxAssets.MyMusics_snd[curr_music].isPlaying())GfxAssets.MyMusics_snd[curr_music].play();
		}
	}
}
