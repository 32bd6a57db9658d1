/*
 * Caches an archive row's views and is stored as that row's tag.
 */
package com.media.RusTV.adapter;

import android.view.View;
import android.widget.TextView;

public class ArchiveViewHolder {
        public View recInfoView;
        public TextView timeView;
        public TextView descriptionView;
    }
