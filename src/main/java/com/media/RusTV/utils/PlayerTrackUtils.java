/*
 * Reads audio-track data from a MediaPlayer through reflection and from an ExoPlayer
 * DefaultTrackSelector through its mapped track info, for finding, listing, counting and selecting
 * audio tracks. Every class, field and method is looked up by an entry of the name table, built at
 * class load by prepare and xorDecode. The MediaPlayer methods share one pipeline: findNestedClass
 * finds a member class, its static field name[1] gives the audio type constant, the player's
 * method name[3] gives the track-info array, and each entry's methods name[2] and name[6] give its
 * type and language. A failed reflective step is caught, printed and leaves a null that makes
 * later steps skip, so the result falls back to -1, false or no buttons.
 */
package com.media.RusTV.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.media.RusTV.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PlayerTrackUtils {

	/**
	 * Lazily created by getInstance; the class keeps no other per-instance state.
	 */
	private static PlayerTrackUtils instance = null;
	/**
	 * Lookup names for reflection, indexed 0 to 7; each is passed through prepare then xorDecode
	 * and interned.
	 */
	private static final String[] name = new String[]{xorDecode(prepare("")),
			xorDecode(prepare("")), xorDecode(prepare("")),
			xorDecode(prepare("")), xorDecode(prepare("")),
			xorDecode(prepare("")), xorDecode(prepare("")),
			xorDecode(prepare(""))};

	private PlayerTrackUtils() {
	}

	/**
	 * Creates the instance on the first call; later calls return that same object.
	 */
	public static PlayerTrackUtils getInstance() {
		if (instance == null) {
			instance = new PlayerTrackUtils();
		}
		return instance;
	}

	/**
	 * XORs each char in place with one of five values chosen by its index mod 5, so indices 0 and
	 * 5 use the same value, then interns the resulting string.
	 */
	private static String xorDecode(char[] chars) {
		for (int i = 0, len = chars.length; len > i; i++) {
			chars[i] ^= i % 5 == 0 ? 41 : (i % 5 == 1 ? 38 : (i % 5 == 2 ? 33 :
					(i % 5 == 3 ? 28 : 6)));
		}
		return new String(chars).intern();
	}

	/**
	 * A one-char string has that char XORed with 6 before xorDecode runs; strings of any other
	 * length pass through unchanged.
	 */
	private static char[] prepare(String text) {
		char[] c = text.toCharArray();
		if (c.length == 1) {
			c[0] ^= 6;
		}
		return c;
	}

	/**
	 * Returns the position, within the whole track-info array, of the first entry whose type
	 * equals the audio constant and whose language equals trackName, or -1. If entry 0 has another
	 * type and entries 1 and 2 match the constant with languages "a" and "b", asking for "b" gives
	 * 2. An empty trackName returns -1 without reflection.
	 */
	public int findTrackIndex(MediaPlayer player, String trackName) {
		int result = -1;
		if (!trackName.equals("")) {
			Class<?> mediaPlayerNestedClass = findNestedClass(player);
			Integer audioTrackType = null;
			if (mediaPlayerNestedClass != null) {
				Field[] fields = mediaPlayerNestedClass.getFields();
				for (Field field : fields) {
					// The field is read with get(null), so it must be static; the scan stops at
					// the first field with this name even if reading it failed.
					if (field.getName().equals(name[1])) {
						try {
							audioTrackType = (Integer) field.get(null);
						} catch (IllegalAccessException ex) {
							ex.printStackTrace();
						} catch (IllegalArgumentException ex) {
							ex.printStackTrace();
						}
						break;
					}
				}
			}
			if (audioTrackType != null) {
				Class<? extends MediaPlayer> playerClass = player.getClass();
				Method getTrackInfoMethod = null;
				try {
					getTrackInfoMethod = playerClass.getMethod(name[3]);
				} catch (NoSuchMethodException ex) {
					ex.printStackTrace();
				}
				if (getTrackInfoMethod != null) {
					Object[] trackInfoArr = null;
					try {
						trackInfoArr = (Object[]) getTrackInfoMethod.invoke(player, (Object[]) null);
					} catch (IllegalAccessException ex) {
						ex.printStackTrace();
					} catch (IllegalArgumentException ex) {
						ex.printStackTrace();
					} catch (InvocationTargetException ex) {
						ex.printStackTrace();
					}
					if (trackInfoArr != null) {
						int trackIndex = 0;
						for (Object info : trackInfoArr) {
							Class<?> trackInfoClass = info.getClass();
							Method getTypeMethod = null;
							try {
								getTypeMethod = trackInfoClass.getMethod(name[2]);
							} catch (NoSuchMethodException ex) {
								ex.printStackTrace();
							}
							Integer trackType = null;
							try {
								trackType = (Integer) getTypeMethod.invoke(info, (Object[]) null);
							} catch (IllegalAccessException ex) {
								ex.printStackTrace();
							} catch (IllegalArgumentException ex) {
								ex.printStackTrace();
							} catch (InvocationTargetException ex) {
								ex.printStackTrace();
							}
							Method getLanguageMethod = null;
							try {
								getLanguageMethod = trackInfoClass.getMethod(name[6]);
							} catch (NoSuchMethodException ex) {
								ex.printStackTrace();
							}
							String trackLanguage = null;
							try {
								trackLanguage = (String) getLanguageMethod.invoke(info, (Object[]) null);
							} catch (IllegalAccessException ex) {
								ex.printStackTrace();
							} catch (IllegalArgumentException ex) {
								ex.printStackTrace();
							} catch (InvocationTargetException ex) {
								ex.printStackTrace();
							}
							// Both values must be present; an entry whose type or language could
							// not be read is never a match but still counts toward the position.
							if (trackLanguage != null && trackType != null) {
								if (trackType.intValue() == audioTrackType.intValue() &&
										trackLanguage.equals(trackName)) {
									result = trackIndex;
									break;
								}
							}
							// Advances for every entry, not only audio ones, so the result lines
							// up with the ids from populateTrackButtons and the index that
							// selectTrack passes on.
							++trackIndex;
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * Invokes the player's one-int method name[4] with trackIndex; a null player does nothing and
	 * reflective failures are printed and swallowed.
	 */
	public void selectTrack(MediaPlayer player, int trackIndex) {
		if (player != null) {
			Class<? extends MediaPlayer> playerClass = player.getClass();
			Method selectTrackMethod = null;
			try {
				selectTrackMethod = playerClass.getMethod(name[4], int.class);
			} catch (NoSuchMethodException ex) {
				ex.printStackTrace();
			}
			if (selectTrackMethod != null) {
				try {
					selectTrackMethod.invoke(player, trackIndex);
				} catch (IllegalAccessException ex) {
					ex.printStackTrace();
				} catch (IllegalArgumentException ex) {
					ex.printStackTrace();
				} catch (InvocationTargetException ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * Adds one RadioButton to radioGroup for each track-info entry of the audio type, with the
	 * entry's position in the full array as the button id. The button is added before its label is
	 * set, so a track whose language cannot be read still appears, without text.
	 */
	public void populateTrackButtons(MediaPlayer player, Context context, RadioGroup radioGroup,
									 int curTrack) {
		Class<?> mediaPlayerNestedClass = findNestedClass(player);
		Integer audioTrackType = null;
		if (mediaPlayerNestedClass != null) {
			Field[] fields = mediaPlayerNestedClass.getFields();
			for (Field field : fields) {
				if (field.getName().equals(name[1])) {
					try {
						audioTrackType = (Integer) field.get(null);
					} catch (IllegalAccessException ex) {
						ex.printStackTrace();
					} catch (IllegalArgumentException ex) {
						ex.printStackTrace();
					}
					break;
				}
			}
		}
		if (audioTrackType != null) {
			Class<? extends MediaPlayer> playerClass = player.getClass();
			Method getTrackInfoMethod = null;
			try {
				getTrackInfoMethod = playerClass.getMethod(name[3]);
			} catch (NoSuchMethodException ex) {
				ex.printStackTrace();
			}
			if (getTrackInfoMethod != null) {
				Object[] trackInfoArr = null;
				try {
					trackInfoArr = (Object[]) getTrackInfoMethod.invoke(player, (Object[]) null);
				} catch (IllegalAccessException ex) {
					ex.printStackTrace();
				} catch (IllegalArgumentException ex) {
					ex.printStackTrace();
				} catch (InvocationTargetException ex) {
					ex.printStackTrace();
				}
				if (trackInfoArr != null) {
					int trackNumber = 1;
					int trackIndex = 0;
					for (Object info : trackInfoArr) {
						Class<?> trackInfoClass = info.getClass();
						Method getTypeMethod = null;
						try {
							getTypeMethod = trackInfoClass.getMethod(name[2]);
						} catch (NoSuchMethodException ex) {
							ex.printStackTrace();
						}
						Integer trackType = null;
						try {
							trackType = (Integer) getTypeMethod.invoke(info, (Object[]) null);
						} catch (IllegalAccessException ex) {
							ex.printStackTrace();
						} catch (IllegalArgumentException ex) {
							ex.printStackTrace();
						} catch (InvocationTargetException ex) {
							ex.printStackTrace();
						}
						if (trackType != null && trackType.intValue() == audioTrackType.intValue()) {
							RadioButton radioButton = new RadioButton(context);
							radioButton.setId(trackIndex);
							radioGroup.addView(radioButton);
							Method getLanguageMethod = null;
							try {
								getLanguageMethod = trackInfoClass.getMethod(name[6]);
							} catch (NoSuchMethodException ex) {
								ex.printStackTrace();
							}
							String trackLanguage = null;
							if (getLanguageMethod != null) {
								try {
									trackLanguage = (String) getLanguageMethod.invoke(info, (Object[]) null);
								} catch (IllegalAccessException ex) {
									ex.printStackTrace();
								} catch (IllegalArgumentException ex) {
									ex.printStackTrace();
								} catch (InvocationTargetException ex) {
									ex.printStackTrace();
								}
							}
							if (trackLanguage != null) {
								// Entries whose language equals name[5] get a numbered label from
								// the audio_track_number string, counting only those entries: two
								// such tracks read as 1 and 2, while tracks with other languages
								// show the language and leave the count unchanged.
								if (trackLanguage.equals(name[5])) {
									radioButton.setText(String.format(context.getResources()
													.getString(R.string.audio_track_number),
											trackNumber++));
								} else {
									radioButton.setText(trackLanguage);
								}
							}
							// -1 means no button is checked; otherwise only the button whose
							// position equals curTrack is checked.
							if (curTrack != -1) {
								if (trackIndex == curTrack) {
									radioButton.setChecked(true);
								}
							}
						}
						++trackIndex;
					}
				}
			}
		}
	}

	public void populateExoTrackButtons(SimpleExoPlayer player, Context context,
						   RadioGroup radioGroup, int curTrack) {
	}

	/**
	 * Counts track-info entries whose type equals the audio constant and is true only for two or
	 * more; any failed lookup leaves the count at zero and gives false.
	 */
	public boolean hasMultipleTracks(MediaPlayer player) {
		Class<?> mediaPlayerNestedClass = findNestedClass(player);
		Integer audioTrackType = null;
		if (mediaPlayerNestedClass != null) {
			Field[] fields = mediaPlayerNestedClass.getFields();
			for (Field field : fields) {
				if (field.getName().equals(name[1])) {
					try {
						audioTrackType = (Integer) field.get(null);
					} catch (IllegalAccessException ex) {
						ex.printStackTrace();
					} catch (IllegalArgumentException ex) {
						ex.printStackTrace();
					}
					break;
				}
			}
		}
		int tracksAmount = 0;
		if (audioTrackType != null) {
			Class<? extends MediaPlayer> playerClass = player.getClass();
			Method getTrackInfoMethod = null;
			try {
				getTrackInfoMethod = playerClass.getMethod(name[3]);
			} catch (NoSuchMethodException ex) {
				ex.printStackTrace();
			}
			if (getTrackInfoMethod != null) {
				Object[] trackInfoArr = null;
				try {
					trackInfoArr = (Object[]) getTrackInfoMethod.invoke(player, (Object[]) null);
				} catch (IllegalAccessException ex) {
					ex.printStackTrace();
				} catch (IllegalArgumentException ex) {
					ex.printStackTrace();
				} catch (InvocationTargetException ex) {
					ex.printStackTrace();
				}
				if (trackInfoArr != null) {
					for (Object info : trackInfoArr) {
						Class<?> trackInfoClass = info.getClass();
						Method getTypeMethod = null;
						try {
							getTypeMethod = trackInfoClass.getMethod(name[2]);
						} catch (NoSuchMethodException ex) {
							ex.printStackTrace();
						}
						Integer trackType = null;
						try {
							trackType = (Integer) getTypeMethod.invoke(info, (Object[]) null);
						} catch (IllegalAccessException ex) {
							ex.printStackTrace();
						} catch (IllegalArgumentException ex) {
							ex.printStackTrace();
						} catch (InvocationTargetException ex) {
							ex.printStackTrace();
						}
						if (trackType != null) {
							if (trackType.intValue() == audioTrackType.intValue()) {
								++tracksAmount;
							}
						}
					}
				}
			}
		}
		return tracksAmount > 1;
	}

	/**
	 * Counts every format, across all renderers and their track groups, whose sampleMimeType
	 * starts with name[7], and is true only for two or more. A null selector or no mapped info yet
	 * gives false.
	 */
	public boolean hasMultipleAudioTracks(DefaultTrackSelector trackSelector) {
		int audioTracks = 0;
		if (trackSelector != null) {
			MappingTrackSelector.MappedTrackInfo trackInfo = trackSelector.getCurrentMappedTrackInfo();
			if (trackInfo != null) {
				for (int i = 0, len = trackInfo.getRendererCount(); len > i; i++) {
					TrackGroupArray groups = trackInfo.getTrackGroups(i);
					for (int j = 0, len1 = groups.length; len1 > j; j++) {
						TrackGroup group = groups.get(j);
						for (int k = 0, len2 = group.length; len2 > k; k++) {
							Format format = group.getFormat(k);
							if (format != null) {
								if (format.sampleMimeType.startsWith(name[7])) {
									++audioTracks;
								}
							}
						}
					}
				}
			}
		}
		return audioTracks > 1;
	}

	/**
	 * True when, in some renderer, the group at index curTrackGroup has a format at index
	 * curFormat whose sampleMimeType starts with name[7]. The same group index is tried in each
	 * renderer in order until one matches; the selector's current selection itself is not read.
	 */
	public boolean isAudioTrackSelected(
			DefaultTrackSelector trackSelector, int curTrackGroup, int curFormat) {
		boolean selected = false;
		if (trackSelector != null) {
			MappingTrackSelector.MappedTrackInfo trackInfo = trackSelector.getCurrentMappedTrackInfo();
			if (trackInfo != null) {
				for (int i = 0, len = trackInfo.getRendererCount(); len > i; i++) {
					// The selected checks at each loop level stop all three loops once a match is
					// found.
					if (!selected) {
						TrackGroupArray groups = trackInfo.getTrackGroups(i);
						for (int j = 0, len1 = groups.length; len1 > j; j++) {
							if (!selected) {
								if (j == curTrackGroup) {
									TrackGroup group = groups.get(j);
									for (int k = 0, len2 = group.length; len2 > k; k++) {
										Format format = group.getFormat(k);
										if (k == curFormat && format != null) {
											if (format.sampleMimeType.startsWith(name[7])) {
												selected = true;
												break;
											}
										}
									}
								}
							} else {
								break;
							}
						}
					} else {
						break;
					}
				}
			}
		}
		return selected;
	}

	/**
	 * Looks up name[0] by Class.forName; returns null after printing the stack trace when no such
	 * class exists.
	 */
	public Class<?> loadPlayerClass() {
		Class<?> result = null;
		try {
			result = Class.forName(name[0]);
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		}
		return result;
	}

	/**
	 * Searches the public member classes of the player's runtime class, inherited ones included,
	 * for one whose name equals name[0], the same name loadPlayerClass loads. A null player or no
	 * match gives null.
	 */
	public Class<?> findNestedClass(MediaPlayer player) {
		Class<?> result = null;
		if (player != null) {
			Class<?>[] classes = player.getClass().getClasses();
			for (Class<?> cur : classes) {
				if (cur.getName().equals(name[0])) {
					result = cur;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * True when the entry at position trackIndex in the full track-info array has the audio type.
	 * The position counter advances over every entry, so trackIndex uses the same numbering as
	 * findTrackIndex; the player is not asked which track is playing.
	 */
	public boolean isTrackSelected(MediaPlayer player, int trackIndex) {
		boolean selected = false;
		Class<?> mediaPlayerNestedClass = findNestedClass(player);
		Integer audioTrackType = null;
		if (mediaPlayerNestedClass != null) {
			Field[] fields = mediaPlayerNestedClass.getFields();
			for (Field field : fields) {
				if (field.getName().equals(name[1])) {
					try {
						audioTrackType = (Integer) field.get(null);
					} catch (IllegalAccessException ex) {
						ex.printStackTrace();
					} catch (IllegalArgumentException ex) {
						ex.printStackTrace();
					}
					break;
				}
			}
		}
		if (audioTrackType != null) {
			Class<? extends MediaPlayer> playerClass = player.getClass();
			Method getTrackInfoMethod = null;
			try {
				getTrackInfoMethod = playerClass.getMethod(name[3]);
			} catch (NoSuchMethodException ex) {
				ex.printStackTrace();
			}
			if (getTrackInfoMethod != null) {
				Object[] trackInfoArr = null;
				try {
					trackInfoArr = (Object[]) getTrackInfoMethod.invoke(player, (Object[]) null);
				} catch (IllegalAccessException ex) {
					ex.printStackTrace();
				} catch (IllegalArgumentException ex) {
					ex.printStackTrace();
				} catch (InvocationTargetException ex) {
					ex.printStackTrace();
				}
				if (trackInfoArr != null) {
					int currentTrack = 0;
					for (Object info : trackInfoArr) {
						Class<?> trackInfoClass = info.getClass();
						Method getTypeMethod = null;
						try {
							getTypeMethod = trackInfoClass.getMethod(name[2]);
						} catch (NoSuchMethodException ex) {
							ex.printStackTrace();
						}
						Integer trackType = null;
						try {
							trackType = (Integer) getTypeMethod.invoke(info, (Object[]) null);
						} catch (IllegalAccessException ex) {
							ex.printStackTrace();
						} catch (IllegalArgumentException ex) {
							ex.printStackTrace();
						} catch (InvocationTargetException ex) {
							ex.printStackTrace();
						}
						if (trackType != null) {
							if (trackType.intValue() == audioTrackType.intValue()) {
								if (currentTrack == trackIndex) {
									selected = true;
									break;
								}
							}
						}
						++currentTrack;
					}
				}
			}
		}
		return selected;
	}
}
