/*
 * Lists the tracks of one player renderer as checkable rows and turns clicks into a pending
 * choice: renderer disabled (none), no override (auto), or a
 * DefaultTrackSelector.SelectionOverride that names one group and its tracks. init stores the
 * selector and renderer and calls buildViews, which reads the current mapped track info. Row
 * clicks reach onItemClicked through TrackSelectionClickListener, and the dialog's OK button
 * reaches applySelection through TrackDialogClickListener. createDialog fills static fields,
 * including the ChannelsActivity that applySelection reports to, so every instance shares the
 * values of the most recent dialog.
 */
package com.media.RusTV;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.util.Assertions;

import java.util.Arrays;

public class TrackSelectionView extends LinearLayout {
   /**
    * Static and set by createDialog; applySelection reports to whichever activity the latest
    * createDialog stored.
    */
   private static ChannelsActivity activity;
   private static int channelIndex;
   private static int playerIndex;
   /**
    * The last group and track clicked through selectTrack; createDialog resets both to -999.
    */
   private static int selectedGroup;
   private static int selectedTrack;
   private static int trackType;
   private boolean allowMultiple;
   private final TrackSelectionClickListener clickListener;
   /**
    * One row per track, indexed [group][track] in the same order as trackGroups;
    * updateCheckedStates walks this array.
    */
   private CheckedTextView[][] checkedViews;
   /**
    * Pending state: disabled set to true means the none row; disabled false with a null
    * selectionOverride means auto.
    */
   private boolean disabled;
   private final CheckedTextView autoOption;
   private final LayoutInflater inflater;
   private final CheckedTextView noneOption;
   private int rendererIndex;
   @Nullable
   private DefaultTrackSelector.SelectionOverride selectionOverride;
   /**
    * The theme's selectableItemBackground resource id, or 0 when the theme does not define it.
    */
   private final int selectableBackground;
   private DefaultTrackSelector trackSelector;
   private TrackGroupArray trackGroups;
   private TrackLabelFormatter trackNameProvider;

   public TrackSelectionView(Context context) {
      this(context, null);
   }

   public TrackSelectionView(Context context, @Nullable AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public TrackSelectionView(Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      // Reads one attribute and recycles the TypedArray right away, as TypedArray requires.
      TypedArray attributes = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
      this.selectableBackground = attributes.getResourceId(0, 0);
      attributes.recycle();
      this.inflater = LayoutInflater.from(context);
      this.clickListener = new TrackSelectionClickListener(this);
      this.trackNameProvider = new TrackNameProvider(this.getResources());
      // Children 0 to 2 are the none row, a divider and the auto row. buildViews removes only
      // children from index 3 on, so this order must stay. Both rows stay disabled until
      // buildViews finds track info, and the none row starts hidden.
      this.noneOption = (CheckedTextView)this.inflater.inflate(android.R.layout.simple_list_item_single_choice, this, false);
      this.noneOption.setBackgroundResource(this.selectableBackground);
      this.noneOption.setText(R.string.exo_track_selection_none);
      this.noneOption.setEnabled(false);
      this.noneOption.setFocusable(true);
      this.noneOption.setOnClickListener(this.clickListener);
      this.noneOption.setVisibility(View.GONE);
      this.addView(this.noneOption);
      this.addView(this.inflater.inflate(R.layout.exo_list_divider, this, false));
      this.autoOption = (CheckedTextView)this.inflater.inflate(android.R.layout.simple_list_item_single_choice, this, false);
      this.autoOption.setBackgroundResource(this.selectableBackground);
      this.autoOption.setText(R.string.exo_track_selection_auto);
      this.autoOption.setEnabled(false);
      this.autoOption.setFocusable(true);
      this.autoOption.setOnClickListener(this.clickListener);
      this.addView(this.autoOption);
   }

   /**
    * Static bridge that lets TrackDialogClickListener call the private applySelection.
    */
   static void applyFromDialog(TrackSelectionView view) {
      view.applySelection();
   }

   /**
    * Copies into an array one slot longer and puts track last: [1, 3] with 4 gives [1, 3, 4].
    */
   private static int[] appendTrack(int[] tracks, int track) {
      int[] result = Arrays.copyOf(tracks, tracks.length + 1);
      result[result.length - 1] = track;
      return result;
   }

   /**
    * Starts from the selector's current parameters so that other settings survive, sets the
    * renderer's disabled flag, then either installs the override or clears the overrides, and
    * commits with setParameters. The activity receives the channel index plus the override's group
    * and first track (-1 for an override with no tracks), or -3 and -3 when disabled, or -2 and -2
    * for auto.
    */
   private void applySelection() {
      int disabledTrack = -3;
      DefaultTrackSelector.ParametersBuilder builder = this.trackSelector.buildUponParameters();
      builder.setRendererDisabled(this.rendererIndex, this.disabled);
      if(this.selectionOverride != null) {
         int groupIndex = this.selectionOverride.groupIndex;
         int trackIndex = this.selectionOverride.tracks.length > 0 ? this.selectionOverride.tracks[0] : -1;
         builder.setSelectionOverride(this.rendererIndex, this.trackGroups, this.selectionOverride);
         activity.onTrackSelected(channelIndex, groupIndex, trackIndex);
         if(ChannelsActivity.branchFlag != 0) {
            builder.clearSelectionOverrides(this.rendererIndex);
            activity.onTrackSelected(channelIndex, this.disabled ? -3 : -2, !this.disabled ? -2 : disabledTrack);
         }
      } else {
         builder.clearSelectionOverrides(this.rendererIndex);
         activity.onTrackSelected(channelIndex, this.disabled ? -3 : -2, !this.disabled ? -2 : disabledTrack);
      }

      this.trackSelector.setParameters(builder);
   }

   private void buildViews() {
      int flag = ChannelsActivity.branchFlag;
      // Walks from the last child down, so a removal never shifts an index still to be visited;
      // with branchFlag at zero it stops at index 3 and keeps the three fixed rows.
      int childIndex = this.getChildCount() - 1;
      MappingTrackSelector.MappedTrackInfo trackInfo;
      // Drop the track rows, keeping the none option, the divider and the auto option.
      while(true) {
         removeRows: {
            if(childIndex >= 3) {
               this.removeViewAt(childIndex);
               --childIndex;
               if(flag != 0) {
                  break removeRows;
               }

               continue;
            }

            if(this.trackSelector == null) {
               trackInfo = null;
               break;
            }
         }

         trackInfo = this.trackSelector.getCurrentMappedTrackInfo();
         break;
      }

      // Reached only with a selector whose mapped track info exists; otherwise the code at the end
      // disables the none and auto rows and leaves just the three fixed rows.
      if(this.trackSelector != null && trackInfo != null) {
         this.noneOption.setEnabled(true);
         this.autoOption.setEnabled(true);
         this.trackGroups = trackInfo.getTrackGroups(this.rendererIndex);
         DefaultTrackSelector.Parameters parameters = this.trackSelector.getParameters();
         // The pending state starts from what the selector already holds, so reopening the list
         // shows the current choice.
         this.disabled = parameters.getRendererDisabled(this.rendererIndex);
         this.selectionOverride = parameters.getSelectionOverride(this.rendererIndex, this.trackGroups);
         this.checkedViews = new CheckedTextView[this.trackGroups.length][];
         int groupIndex = 0;

         groupLoop:
         while(true) {
            int trackIndex = groupIndex;

            trackLoop:
            while(trackIndex < this.trackGroups.length) {
               TrackGroup group = this.trackGroups.get(groupIndex);
               if(flag != 0) {
                  break;
               }

               // Multiple-choice rows need allowMultiple, more than one track in the group, and
               // some adaptive switching support from the renderer; otherwise the rows are
               // single-choice.
               boolean multipleChoice = this.allowMultiple && this.trackGroups.get(groupIndex).length > 1 && trackInfo.getAdaptiveSupport(this.rendererIndex, groupIndex, false) != RendererCapabilities.ADAPTIVE_NOT_SUPPORTED;
               this.checkedViews[groupIndex] = new CheckedTextView[group.length];
               trackIndex = 0;

               while(trackIndex < group.length) {
                  if(flag != 0) {
                     continue trackLoop;
                  }

                  // Each group starts with a divider, so two groups of 2 tracks and 1 track give 8
                  // children: none, divider, auto, divider, two rows, divider, one row.
                  if(trackIndex == 0) {
                     this.addView(this.inflater.inflate(R.layout.exo_list_divider, this, false));
                  }

                  int layout;
                  if(multipleChoice) {
                     layout = android.R.layout.simple_list_item_multiple_choice;
                  } else {
                     layout = android.R.layout.simple_list_item_single_choice;
                  }

                  CheckedTextView trackView = (CheckedTextView)this.inflater.inflate(layout, this, false);
                  trackView.setBackgroundResource(this.selectableBackground);
                  trackView.setText(this.trackNameProvider.formatTrackName(group.getFormat(trackIndex)));
                  // Only tracks that the renderer reports as FORMAT_HANDLED get focus, a (group,
                  // track) tag and the click listener. selectTrack depends on that tag; the other
                  // rows stay disabled and untagged.
                  if(trackInfo.getTrackSupport(this.rendererIndex, groupIndex, trackIndex) == C.FORMAT_HANDLED) {
                     trackView.setFocusable(true);
                     trackView.setTag(Pair.create(groupIndex, trackIndex));
                     trackView.setOnClickListener(this.clickListener);
                     if(flag != 0) {
                        trackView.setFocusable(false);
                        trackView.setEnabled(false);
                     }
                  } else {
                     trackView.setFocusable(false);
                     trackView.setEnabled(false);
                  }

                  this.checkedViews[groupIndex][trackIndex] = trackView;
                  this.addView(trackView);
                  ++trackIndex;
                  if(flag != 0) {
                     break;
                  }
               }

               ++groupIndex;
               if(flag == 0) {
                  continue groupLoop;
               }

               break;
            }

            // Sets the check marks from the loaded pending state once every group has been built.
            this.updateCheckedStates();
            return;
         }
      }

      this.noneOption.setEnabled(false);
      this.autoOption.setEnabled(false);
   }

   /**
    * Returns a copy without track that is one element shorter, so track must occur exactly once:
    * [1, 3, 4] without 3 gives [1, 4].
    */
   private static int[] removeTrack(int[] tracks, int track) {
      int flag = ChannelsActivity.branchFlag;
      int[] result = new int[tracks.length - 1];
      int length = tracks.length;
      int index = 0;
      int count = 0;

      while(index < length) {
         if(flag != 0) {
            return tracks;
         }

         int value = tracks[index];
         int nextCount;
         if(value != track) {
            nextCount = count + 1;
            result[count] = value;
         } else {
            nextCount = count;
         }

         ++index;
         if(flag != 0) {
            break;
         }

         count = nextCount;
      }

      return result;
   }

   private void selectNone() {
      this.disabled = true;
      this.selectionOverride = null;
   }

   /**
    * The none row follows disabled, and the auto row is checked for a live renderer with no
    * override. A track row is checked when the override names its group and contains its track.
    */
   private void updateCheckedStates() {
      int flag = ChannelsActivity.branchFlag;
      this.noneOption.setChecked(this.disabled);
      this.autoOption.setChecked(!this.disabled && this.selectionOverride == null);
      int groupIndex = 0;

      while(groupIndex < this.checkedViews.length) {
         int trackIndex = 0;

         while(true) {
            if(trackIndex < this.checkedViews[groupIndex].length) {
               if(flag != 0) {
                  break;
               }

               this.checkedViews[groupIndex][trackIndex].setChecked(this.selectionOverride != null && this.selectionOverride.groupIndex == groupIndex && this.selectionOverride.containsTrack(trackIndex));
               ++trackIndex;
               if(flag == 0) {
                  continue;
               }
            }

            ++groupIndex;
            break;
         }

         if(flag != 0) {
            return;
         }
      }
   }

   /**
    * Stores the activity, channel, track type and player index in the static fields and resets the
    * remembered group and track to -999. It then inflates the dialog layout and initialises the
    * embedded view with the selector and renderer. OK applies the pending selection; Cancel has no
    * listener, so the dialog only closes and nothing changes. The returned pair lets the caller
    * adjust the view, for example with setAllowMultiple, before showing the dialog.
    */
   public static Pair<AlertDialog, TrackSelectionView> createDialog(ChannelsActivity channelsActivity, CharSequence title, DefaultTrackSelector selector, int renderer, int channel, int type, int player) {
      activity = channelsActivity;
      trackType = type;
      playerIndex = player;
      channelIndex = channel;
      selectedGroup = -999;
      selectedTrack = -999;
      AlertDialog.Builder builder = new AlertDialog.Builder(channelsActivity);
      View dialogView = LayoutInflater.from(builder.getContext()).inflate(R.layout.exo_track_selection_dialog, null);
      TrackSelectionView selectionView = (TrackSelectionView)dialogView.findViewById(R.id.exo_track_selection_view);
      selectionView.init(selector, renderer);
      TrackDialogClickListener dialogClickListener = new TrackDialogClickListener(selectionView);
      AlertDialog dialog = builder.setTitle(title).setView(dialogView).setPositiveButton(android.R.string.ok, dialogClickListener).setNegativeButton(android.R.string.cancel, null).create();
      return Pair.create(dialog, selectionView);
   }

   /**
    * Static bridge that lets TrackSelectionClickListener call the private onItemClicked.
    */
   static void handleClick(TrackSelectionView view, View clicked) {
      view.onItemClicked(clicked);
   }

   private void onItemClicked(View view) {
      int flag = ChannelsActivity.branchFlag;
      // With branchFlag at zero, each click takes exactly one path (none, auto or a track row),
      // and the check marks are refreshed afterwards.
      if(view == this.noneOption) {
         this.selectNone();
         if(flag == 0) {
            this.updateCheckedStates();
            return;
         }
      }

      if(view == this.autoOption) {
         this.clearSelection();
         if(flag != 0) {
            this.selectTrack(view);
         }
      } else {
         this.selectTrack(view);
      }

      this.updateCheckedStates();
   }

   /**
    * Reads the (group, track) tag set in buildViews, so it must only be called for handled track
    * rows.
    */
   private void selectTrack(View view) {
      int flag = ChannelsActivity.branchFlag;
      this.disabled = false;
      Pair tag = (Pair)view.getTag();
      int groupIndex = (Integer)tag.first;
      int trackIndex = (Integer)tag.second;
      selectedGroup = groupIndex;
      selectedTrack = trackIndex;
      // With no override yet, a different group, or single choice, the clicked track alone becomes
      // the override.
      if(this.selectionOverride == null || this.selectionOverride.groupIndex != groupIndex || !this.allowMultiple) {
         this.selectionOverride = new DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex);
         if(flag == 0) {
            return;
         }
      }

      int length = this.selectionOverride.length;
      int[] tracks = this.selectionOverride.tracks;
      // The row's checked state still shows the state from before this click, because only
      // updateCheckedStates changes it. A checked track that is the only one empties the choice
      // into none; otherwise the track is removed, so with [1, 3] a click on 3 leaves [1]. An
      // unchecked row is appended, so [1, 3] plus 4 gives [1, 3, 4].
      if(((CheckedTextView)view).isChecked()) {
         if(length == 1) {
            this.selectionOverride = null;
            this.disabled = true;
            if(flag == 0) {
               return;
            }
         }

         int[] remaining = removeTrack(tracks, trackIndex);
         this.selectionOverride = new DefaultTrackSelector.SelectionOverride(groupIndex, remaining);
         if(flag == 0) {
            return;
         }
      }

      int[] extended = appendTrack(tracks, trackIndex);
      this.selectionOverride = new DefaultTrackSelector.SelectionOverride(groupIndex, extended);
   }

   private void clearSelection() {
      this.disabled = false;
      this.selectionOverride = null;
   }

   /**
    * Must run before any click or apply, because applySelection reads trackSelector; the rows are
    * rebuilt from the selector's current state.
    */
   public void init(DefaultTrackSelector selector, int renderer) {
      this.trackSelector = selector;
      this.rendererIndex = renderer;
      this.buildViews();
   }

   public void setAllowMultiple(boolean allow) {
      // Rebuilds only on a change, because the row layout (single or multiple choice) depends on
      // this flag.
      if(this.allowMultiple != allow) {
         this.allowMultiple = allow;
         this.buildViews();
      }

   }

   /**
    * Hides the row with GONE instead of removing it, so the child indexes that buildViews relies
    * on stay the same.
    */
   public void setNoneOptionVisible(boolean visible) {
      int visibility;
      if(visible) {
         visibility = View.VISIBLE;
      } else {
         visibility = View.GONE;
      }

      this.noneOption.setVisibility(visibility);
   }

   public void setTrackNameProvider(TrackLabelFormatter formatter) {
      // checkNotNull throws on null; the rebuild relabels every track row with the new formatter.
      this.trackNameProvider = Assertions.checkNotNull(formatter);
      this.buildViews();
   }
}
