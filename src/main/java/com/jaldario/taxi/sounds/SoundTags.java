/*
 * Holds the log tag shared by the sound classes.
 */
package com.jaldario.taxi.sounds;

class SoundTags {

	static final String logTag = "Sounds";
}
