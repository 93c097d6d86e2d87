package com.jaldario.taxi.sounds;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;

import com.jaldario.log.LogWriter;

/**
 * Saves and restores the device's music-stream volume and ringer mode, keeping them in the
 * "sounds" SharedPreferences. storeSystemState captures the current values. setRingerNormal makes
 * alerts audible by raising the music stream to at least 35% of its maximum and forcing normal
 * ringer mode. restoreSounds reloads the saved values and writes them back, so it returns to
 * whatever storeSystemState(false) last saved, or to volume 20 and normal mode if nothing was
 * saved.
 */
public class VolumeController {

	private AudioManager audioManager;
	private SharedPreferences prefs;
	
	/**
	 * These defaults match the fallbacks used in loadPrefs.
	 */
	private int musicVolume = 20;
	private int systemVolume = 20;
	private int ringVolume = 20;
	private int ringerMode = AudioManager.RINGER_MODE_NORMAL;
	
	
	public VolumeController(Context context) {
		this.audioManager = (AudioManager)(context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE));
		this.prefs = context.getSharedPreferences("sounds", Context.MODE_PRIVATE);
	}
	
	private void savePrefs() {
		SharedPreferences.Editor ed = this.prefs.edit();
		ed.putInt("music_volume", this.musicVolume);
		ed.putInt("system_volume", this.systemVolume);
		ed.putInt("ring_volume", this.ringVolume);
		ed.putInt("ringer_mode", this.ringerMode);
		ed.apply();
	}
	
	private void loadPrefs() {
		this.musicVolume = this.prefs.getInt("music_volume", 20);
		this.systemVolume = this.prefs.getInt("system_volume", 20);
		this.ringVolume = this.prefs.getInt("ring_volume", 20);
		this.ringerMode = this.prefs.getInt("ringer_mode", AudioManager.RINGER_MODE_NORMAL);
	}
	
	public static int systemStream() {
		return AudioManager.STREAM_MUSIC;
	}
	
	public void muteSound() {
		LogWriter.debug("Sounds", "Вырубаем звук в системе");
	}

	public void restoreSounds() {
		LogWriter.debug("Sounds", "Возобновляем звуки в системе");
		this.loadPrefs();
		
		try {
			// On newer Android versions these calls can throw SecurityException when Do Not
			// Disturb access is not granted; if the volume call throws, the ringer mode is not
			// restored.
			this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.musicVolume, 0);
			this.audioManager.setRingerMode(this.ringerMode);
		} catch (SecurityException ex) {
			ex.printStackTrace();
		}
		
	}
	
	private void setQuietVolume() {
		int maxVolume = this.audioManager.getStreamMaxVolume(systemStream());
		// A maximum of 15 gives 5.25, rounded to 5; a maximum of 2 gives 0.7, rounded to 1; values
		// that round to 0 are raised to 1, so the stream is never set to 0.
		float quietVolume = (float)maxVolume / 100 * 35;
		quietVolume = (Math.round(quietVolume) > 0) ? Math.round(quietVolume) : 1;
		this.raiseStreamVolume((int)quietVolume);
	}
	
	public void setRingerNormal() {
		try {
			this.setQuietVolume();
			this.audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		} catch (SecurityException ex) {
			ex.printStackTrace();
		}
	}

	private void raiseStreamVolume(int volume) {
		int actual = this.audioManager.getStreamVolume(systemStream());
		// Volume only goes up here: a level already at or above the target is kept.
		int level = (actual >= volume) ? actual : volume;
		this.audioManager.setStreamVolume(systemStream(), level, 0);
	}

	public void storeSystemState(boolean restore) {
		LogWriter.debug("Sounds", "Сохраняем параметры звука в системе");
		this.musicVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		this.ringerMode = this.audioManager.getRingerMode();
		// With restore true, the captured values stay in memory only and the saved prefs are
		// unchanged.
		if (!restore)
			this.savePrefs();
	}
	
	public void setMuteFlag(boolean mute) {
	}
	
	public boolean isSilent() {
		return (this.audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT);
	}
	
}
