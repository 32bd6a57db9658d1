package com.media.RusTV;

import com.google.android.exoplayer2.Format;

/**
 * Интерфейс для получения названия дорожки.
 */
public interface TrackLabelFormatter {
    String formatTrackName(Format format);
}
