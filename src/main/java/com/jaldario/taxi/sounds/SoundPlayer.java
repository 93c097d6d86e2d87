/*
 * Plays a list of raw resources or URIs back to back as one sound. The currently playing
 * MediaPlayer sits at the head of a queue, with the next item already prepared behind it. play2
 * starts a worker thread that takes audio focus, starts the first item and prepares the second.
 * Each completion hands off to another thread that releases the head, starts the prepared player
 * and prepares the one after it. All sequence steps hold the OrderSoundPlayer class lock, and
 * stop2 releases every player, gives focus back and notifies the listener.
 */
package com.jaldario.taxi.sounds;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.format.ArrayStrings;
import com.jaldario.log.LogWriter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Медиаплеер для одного файла звука - неделимая связка, в которой несколько файлов начинают работать как одно целое.
 */
class SoundPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
	private Context   context;
	private String    soundName;

	//----- Исходные данные -----
	private List<Integer> resourceIds;
	/**
	 * Set by the URI constructors; when it is non-null, startPlayback uses it instead of
	 * resourceIds.
	 */
	private List<Uri>     uriResources;
	private boolean         looping;

	//----- Данные для работы плеера -----
	private int resourceIndex = 0;
	/**
	 * Index of the next item to prepare. Like resourceIndex, it goes up each time a player is
	 * created and once more after the last item starts, so the following completion falls through
	 * to stop2.
	 */
	private int uriIndex      = 0;
	/**
	 * Queue of prepared players: the head is the one playing and the element behind it, if any, is
	 * the next item already prepared; stop2 sets it to null.
	 */
	private LinkedList<MediaPlayer> players;
	private AudioManager            audioManager;
	private OrderSoundPlayer.PlayerListener listener;
	/**
	 * True from play2 until stop2; worker threads and delayed callbacks check it under the lock to
	 * drop work that arrives after a stop.
	 */
	private boolean                 playing;
	private AudioSoloPolicy         focusPolicy = new AudioFocusController();

	/**
	 * The looping flag only affects the first player, since later players are never set to loop.
	 */
	SoundPlayer(Context context, int resourceId, String soundName, OrderSoundPlayer.PlayerListener listener, boolean looping) {
		this(context, Collections.singletonList(resourceId), soundName, listener, looping);
	}

	SoundPlayer(Context context, List<Integer> resources, String soundName, OrderSoundPlayer.PlayerListener listener, boolean looping) {
		// Rejects a null or empty list, so index 0 exists when playback starts.
		if(resources == null || resources.size() == 0) throw new IllegalArgumentException("resources must include at least one item");
		this.context = context;
		// Copies the list so that later addResourceId calls leave the caller's list untouched.
		this.resourceIds = new ArrayList<>(resources);
		this.players = new LinkedList<>();
		this.soundName = soundName;
		this.audioManager = (AudioManager)context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
		this.listener = listener;
		this.looping = looping;
	}

	SoundPlayer(Context context, Uri uri, String soundName, OrderSoundPlayer.PlayerListener listener, boolean looping) {
		// The URI-list constructor takes soundName before the list; with the same order, its
		// signature would clash with the resource-list constructor once generics are erased.
		this(context, soundName, Collections.singletonList(uri), listener, looping);
	}

	SoundPlayer(Context context, String soundName, List<Uri> uris, OrderSoundPlayer.PlayerListener listener, boolean looping) {
		if(uris == null || uris.size() == 0) throw new IllegalArgumentException("resources must include at least one item");
		this.context = context;
		this.uriResources = new ArrayList<>(uris);
		this.players = new LinkedList<>();
		this.soundName = soundName;
		this.audioManager = (AudioManager)context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
		this.listener = listener;
		this.looping = looping;
	}

	/**
	 * Appends one more raw resource and creates the list if this player was built from URIs; in
	 * that case the URI list is still the one started.
	 */
	void addResourceId(int resourceId) {
		LogWriter.debug(SoundTags.logTag, withLogPrefix("addResource()"));
		if(resourceIds == null) resourceIds = new ArrayList<>(Collections.singletonList(resourceId));
		else resourceIds.add(resourceId);
	}

	void addUriResource(Uri uri) {
		LogWriter.debug(SoundTags.logTag, withLogPrefix("addResource()"));
		if(uriResources == null) uriResources = new ArrayList<>(Collections.singletonList(uri));
		else uriResources.add(uri);
	}

	/**
	 * Sets playing on the caller's thread right away, then runs the blocking prepare and start on
	 * a named worker thread.
	 */
	void play2(final boolean isLongAcceptable) {
		LogWriter.debug(SoundTags.logTag, withLogPrefix("play()"));
		playing = true;
		new Thread(() -> startPlayback(isLongAcceptable), "SoundPlayer_" + soundName).start();
	}

	private void startPlayback(boolean isLongAcceptable) {
		// Uses the same class-wide lock as completion, error and timeout handling, so only one
		// sequence step runs at a time.
		synchronized(OrderSoundPlayer.class) {
			// stop2 may have run between play2 and this thread getting the lock; in that case
			// nothing is started.
			if(!playing) {
				LogWriter.warn(SoundTags.logTag, withLogPrefix("onCompletion() Принудительно остановили."));
				return;
			}

			try {
				requestFocus(audioManager, VolumeController.systemStream(), true); // Прерываем всё, что может играть.

				// Работаем
				MediaPlayer firstMPlayer;
				// Prepares the first item and advances the index, so the index now points at the
				// second item (0 becomes 1).
				if(uriResources != null) firstMPlayer = createUriPlayer(uriResources.get(uriIndex++));
				else firstMPlayer = createResourcePlayer(resourceIds.get(resourceIndex++));
				if(looping) firstMPlayer.setLooping(looping);
				LogWriter.debug(SoundTags.logTag, withLogPrefix("play() firstMPlayer.start() firstMPlayer = " + firstMPlayer));
				firstMPlayer.start();
				// After 10000 ms the first player is stopped on the main looper if it is still
				// playing, and the sequence moves on.
				if(isLongAcceptable) {
					// Останавливаем первый плеер через 10 секунд
					new Handler(Looper.getMainLooper()).postDelayed(() -> {
						synchronized(OrderSoundPlayer.class) {
							// Skips the timeout if this player already finished or the sequence
							// was stopped, because it is then no longer the playing queue head.
							if(isCurrentlyPlaying(firstMPlayer)) {
								stopIfPlaying(firstMPlayer);
								// Runs the completion path by hand, because a MediaPlayer stopped
								// with stop() does not report completion.
								onCompletion(firstMPlayer);
							}
						}
					}, 10000);
				}

				// Подготавливаем данные для обработки, когда воспроизведение первого файла закончится
				if(resourceIds != null && resourceIds.size() > 1) {
					// Preloads the second item behind the first and moves the index to 2, so
					// switching at completion needs no prepare.
					createResourcePlayer(resourceIds.get(resourceIndex++));
				} else if(uriResources != null && uriResources.size() > 1) {
					createUriPlayer(uriResources.get(uriIndex++));
				}
			} catch(Exception e) {
				// Any prepare or start failure ends the whole sequence and reaches the listener
				// through stop2.
				LogWriter.error(SoundTags.logTag, withLogPrefix("play()"), e);
				stop2();
			}
		}
	}

	/**
	 * Вызывается, когда окончено воспроизведение аудио.
	 */
	@Override
	public void onCompletion(final MediaPlayer previousMPlayer) {
		// Moves to a worker thread so the blocking prepare of the following item does not run
		// inside the MediaPlayer callback.
		new Thread(() -> handleCompletion(previousMPlayer), "SoundPlayer_" + soundName).start();
	}

	private void handleCompletion(MediaPlayer previousMPlayer) {
		synchronized(OrderSoundPlayer.class) {
			LogWriter.debug(SoundTags.logTag, withLogPrefix("onCompletion() previousMPlayer = " + previousMPlayer));
			// A completion that arrives after stop2 is only logged; by then the players queue is
			// null.
			if(!playing) {
				LogWriter.warn(SoundTags.logTag, withLogPrefix("onCompletion() Принудительно остановили."));
			} else {
				try {
					LogWriter.debug(SoundTags.logTag, withLogPrefix("onCompletion() players.remove()"));
					// The finished player is the queue head because players are appended in play
					// order.
					final MediaPlayer poll = players.remove();
					LogWriter.debug(SoundTags.logTag, withLogPrefix("players = " + ArrayStrings.toDisplayString(players, true)));

					// Порядок имеет значение
					releasePlayer(poll);

					final List<Integer> resources = resourceIds;
					final int resourceCount = resources == null ? 0 : resources.size();
					final List<Uri> sounds = uriResources;
					final int uriCount = sounds == null ? 0 : sounds.size();
					// Continues while the index has not passed the count. With three resources,
					// play2 leaves the index at 2 with items 0 and 1 queued. The first completion
					// starts item 1 and preloads item 2 (index 3). The second starts item 2 and,
					// since 3 is not below 3, only bumps the index to 4. The third completion
					// finds 4 > 3 and goes to stop2.
					if(resourceCount > 1 && resourceIndex <= resourceCount) {
						LogWriter.debug(SoundTags.logTag, withLogPrefix("onCompletion() counter = " + resourceIndex + ", resources.size() = " + resourceCount));
						MediaPlayer mp;
						// Fallback: prepares the item at the current index and advances it.
						if(players.size() == 0) {
							LogWriter.warn(SoundTags.logTag, withLogPrefix("onCompletion() В списке плееров не оказалось плеера, а ресурсы ещё есть - тормозим но создаём."));
							mp = createResourcePlayer(resourceIds.get(resourceIndex++));
						} else {
							mp = players.getFirst();
						}
						LogWriter.debug(SoundTags.logTag, withLogPrefix("onCompletion() mp.start() mp = " + mp));
						mp.start();
						if(resourceIndex < resourceCount) {
							final Integer id = resources.get(resourceIndex++);
							createResourcePlayer(id);
						} else {
							resourceIndex++;
						}
					} else if(uriCount > 1 && uriIndex <= uriCount) {
						LogWriter.debug(SoundTags.logTag, withLogPrefix("onCompletion() counterUri = " + uriIndex + ", resourcesUri.size() = " + uriCount));
						MediaPlayer mp;
						if(players.size() == 0) {
							LogWriter.warn(SoundTags.logTag, withLogPrefix("onCompletion() В списке плееров не оказалось плеера, а ресурсы ещё есть - тормозим но создаём."));
							mp = createUriPlayer(uriResources.get(uriIndex++));
						} else {
							mp = players.getFirst();
						}
						LogWriter.debug(SoundTags.logTag, withLogPrefix("onCompletion() mp.start() mp = " + mp));
						mp.start();
						new Handler(Looper.getMainLooper()).postDelayed(() -> {
							synchronized(OrderSoundPlayer.class) {
								if(isCurrentlyPlaying(mp)) {
									stopIfPlayingDelayed(mp);
									onCompletion(mp);
								}
							}
						}, 10000);
						if(uriIndex < uriCount) {
							final Uri sound = sounds.get(uriIndex++);
							createUriPlayer(sound);
						} else {
							uriIndex++;
						}
					} else {
						// Single-item sequences and sequences whose index has passed the count end
						// here.
						stop2();
					}
				} catch(Exception e) {
					LogWriter.error(SoundTags.logTag, withLogPrefix("onCompletion()"), e);
					stop2();
				}
			}
		}
	}

	/**
	 * Any error on any player ends the whole sequence rather than skipping to the next item.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		synchronized(OrderSoundPlayer.class) {
			LogWriter.error(SoundTags.logTag, withLogPrefix("onError() what = " + what + " extra = " + extra));
			stop2();
			return true; // True if the method handled the error, false if it didn't. Returning false, or not having an OnErrorListener at all, will cause the OnCompletionListener to be called.
		}
	}

	/**
	 * Builds, prepares and enqueues a player for one URI. The player joins the queue only after
	 * prepare succeeds; a failed one is released before the exception propagates.
	 */
	private MediaPlayer createUriPlayer(Uri nextSoundResourceUri) throws Exception {
		final MediaPlayer player = new MediaPlayer();
		player.setOnCompletionListener(this);
		player.setOnErrorListener(this);

		player.setAudioStreamType(VolumeController.systemStream());
		try {
			player.setDataSource(context, nextSoundResourceUri);
			LogWriter.debug(SoundTags.logTag, withLogPrefix("mp.prepare() mp = " + player));
			player.prepare();
		} catch(Exception e) {
			player.release();
			throw e;
		}
		LogWriter.debug(SoundTags.logTag, withLogPrefix("players.add()"));
		players.add(player);
		LogWriter.debug(SoundTags.logTag, withLogPrefix("players = " + ArrayStrings.toDisplayString(players, true)));
		return player;
	}

	/**
	 * Works like createUriPlayer, but reads a raw resource through its asset file descriptor,
	 * which is closed whether or not prepare succeeds.
	 */
	private MediaPlayer createResourcePlayer(int nextSoundResourceId) throws Exception {
		final MediaPlayer player = new MediaPlayer();
		player.setOnCompletionListener(this);
		player.setOnErrorListener(this);

		player.setAudioStreamType(VolumeController.systemStream());
		final Resources resources = context.getResources();
		final AssetFileDescriptor afd = resources.openRawResourceFd(nextSoundResourceId);
		try {
			// The offset and declared length are needed because a raw resource sits inside the
			// package file, so the descriptor covers more than this sound.
			player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getDeclaredLength());
			LogWriter.debug(SoundTags.logTag, withLogPrefix("mp.prepare() mp = " + player));
			player.prepare();
		} catch(Exception e) {
			player.release();
			throw e;
		} finally {
			afd.close();
		}
		LogWriter.debug(SoundTags.logTag, withLogPrefix("players.add()"));
		players.add(player);
		LogWriter.debug(SoundTags.logTag, withLogPrefix("players = " + ArrayStrings.toDisplayString(players, true)));
		return player;
	}

	private void requestFocus(AudioManager am, int streamId, boolean request) {
		focusPolicy.applySolo(am, streamId, request);
	}

	/**
	 * Used by the timeouts: a player counts as current only while the sequence runs and it is
	 * still the queue head. Any exception, such as isPlaying on a released player, reads as false.
	 */
	private boolean isCurrentlyPlaying(MediaPlayer mp) {
		try {
			return playing && players != null && players.peek() == mp && mp.isPlaying();
		} catch(Exception e) {
			return false;
		}
	}

	private static void stopIfPlaying(MediaPlayer poll) {
		try {
			if(poll.isPlaying()) poll.stop();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	private static void stopIfPlayingDelayed(MediaPlayer poll) {
		try {
			if(poll.isPlaying()) poll.stop();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stops a player that is still playing before reset and release free its native resources.
	 */
	private void releasePlayer(MediaPlayer poll) {
		if(poll != null && poll.isPlaying()) {
			LogWriter.debug(SoundTags.logTag, withLogPrefix("mp.stop() mp = " + poll));
			poll.stop();
		}
		if(poll != null) {
			poll.reset();

			LogWriter.debug(SoundTags.logTag, withLogPrefix("mp.release() mp = " + poll));
			poll.release();
		}
	}

	/** Завершение проигрывания последовательности. */
	public void stop2() {
		// Clears playing first, so any completion thread or timeout that takes the lock later does
		// nothing.
		LogWriter.debug(SoundTags.logTag, withLogPrefix("stop()"));
		playing = false;
		if(players != null && players.size() > 0) {
			for(MediaPlayer mp : players) releasePlayer(mp);
			players.clear();
		} else {
			LogWriter.debug(SoundTags.logTag, withLogPrefix("stop() players = " + ArrayStrings.toDisplayString(players, true)));
		}
		// With the queue gone, isCurrentlyPlaying is false for any pending timeout.
		players = null;
		try {
			requestFocus(audioManager, VolumeController.systemStream(), false);
		} catch(Exception e) {
			LogWriter.error(SoundTags.logTag, withLogPrefix("stop()"), e);
		}

		// The listener is called on whichever thread ran stop2.
		if(listener != null) listener.onFinished();
	}

	private void showFinishedToast() {
		try {
			Toast.makeText(context, "Закончено", Toast.LENGTH_SHORT).show();
		} catch(Exception ex) {
			// Just ignore
		}
	}

	private void showPlayerError(Exception e) {
		try {
			Toast.makeText(context, "Ошибка плеера: " + e.toString(), Toast.LENGTH_LONG).show();
		} catch(Exception ex) {
			// Just ignore
		}
	}

	private void showCompletionError(Exception e) {
		try {
			Toast.makeText(context, "Ошибка завершения: " + e.toString(), Toast.LENGTH_LONG).show();
		} catch(Exception ex) {
			// Just ignore
		}
	}

	/**
	 * Builds, for example, "SoundPlayer_ding@1b6d3586: play()", tagging each log line with the
	 * sound name and instance hash.
	 */
	private String withLogPrefix(String message) {
		return "SoundPlayer_" + soundName + "@" + Integer.toHexString(hashCode()) + ": " + message;
	}

	private void showErrorToast(int what, int extra) {
		try {
			Toast.makeText(context, "Ошибка плеера2: " + what + ", " + extra, Toast.LENGTH_LONG).show();
		} catch(Exception ex) {
			// Just ignore
		}
	}

	public String getSoundName() {return soundName;}

	public boolean isPlaying() {return playing;}

	/**
	 * Hides the API-level choice between audio focus and stream solo; callers pass true to take
	 * over and false to give back.
	 */
	private interface AudioSoloPolicy {
		void applySolo(AudioManager am, int streamId, boolean silence);
	}

	@TargetApi(Build.VERSION_CODES.FROYO)
	private static class AudioFocusController implements AudioSoloPolicy, AudioManager.OnAudioFocusChangeListener {
		/**
		 * Last requested state and arguments, kept so that a focus change can reapply them.
		 */
		private boolean      solo = false;
		private AudioManager audioManager;
		private int          streamType;

		/**
		 * Reacts to any focus change by reapplying the last request: while solo is true, focus is
		 * requested again, and after a release it is abandoned again.
		 */
		@Override
		public void onAudioFocusChange(int focusChange) {
			LogWriter.debug(SoundTags.logTag, "AudioFocus focusChange = " + focusChange);
			applySolo(audioManager, streamType, solo);
		}

		@Override
		public void applySolo(AudioManager am, int streamId, boolean request) {
			// Запоминаем желаемое состояние, чтобы восстановить его при смене фокуса
			solo = request;
			audioManager = am;
			streamType = streamId;
			// From Android M on, transient focus is requested or abandoned with this object as
			// listener; older versions solo the stream with setStreamSolo instead.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				int result = request ? am.requestAudioFocus(this, streamId, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) : am.abandonAudioFocus(this);
				LogWriter.debug(SoundTags.logTag, "AudioFocus result = " + result + "; solo = " + request);
			} else {
				am.setStreamSolo(streamId, request);
				LogWriter.debug(SoundTags.logTag, "AudioFocus solo = " + request);
			}
		}
	}
}
