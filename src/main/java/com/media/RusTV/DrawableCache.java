/*
 * Holds a fixed set of UI drawables in static fields, so every caller of getInstance shares the
 * same images. loadDrawables must be called with a Context first; until then each getter returns
 * null. The instance is created lazily on the first getInstance call.
 */
package com.media.RusTV;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class DrawableCache
{
  private static DrawableCache instance = null;

  /**
   * The first call creates the instance; later calls return that same object.
   */
  public static DrawableCache getInstance()
  {
    if(instance == null)
      instance = new DrawableCache();
    return instance;
  }

  /**
   * These are static, so loaded drawables outlive the Context that loaded them and are shared by
   * every caller.
   */
  private static Drawable epgIcon = null, epgIconNoArchive = null;
  private static Drawable starOff = null;
  private static Drawable starOn = null;
  private static Drawable expanderBtnPressed = null;
  private static Drawable expanderBtn = null;
  private static Drawable deleteIcon = null;
  private static Drawable expander = null;
  private static Drawable pauseSel = null, pauseSelected = null, playPauseSel = null, playPauseSelected = null;


  public Drawable getExpanderBtn() {
    return expanderBtn;
  }

  public void loadDrawables(final Context caller)
  {

    // Each of these icons is loaded only while its field is null, so later calls with a different
    // Context keep the first drawables.
    if(epgIcon == null)
      epgIcon = caller.getResources().getDrawable(R.drawable.epg_icon);

    if(epgIconNoArchive == null)
        epgIconNoArchive = caller.getResources().getDrawable(R.drawable.epg_icon_no_archive);

    if(starOff == null)  
      starOff = caller.getResources().getDrawable(android.R.drawable.btn_star_big_off);
    
    if(starOn == null)  
      starOn = caller.getResources().getDrawable(android.R.drawable.btn_star_big_on);


    if(expanderBtnPressed == null)
      expanderBtnPressed = caller.getResources().getDrawable(R.drawable.expander_btn_pressed);

    if(expanderBtn == null)  
      expanderBtn = caller.getResources().getDrawable(R.drawable.expander_btn);

    if(deleteIcon == null)
      deleteIcon = caller.getResources().getDrawable(R.drawable.delete);

    if(expander == null)
      expander = caller.getResources().getDrawable(R.drawable.expander);

    // The four pause and play drawables are reloaded on every call, replacing the earlier
    // instances.
    pauseSel = caller.getResources().getDrawable(R.drawable.pause_sel);
    pauseSelected = caller.getResources().getDrawable(R.drawable.pause_selected);
    playPauseSel = caller.getResources().getDrawable(R.drawable.play_pause_sel);
    playPauseSelected = caller.getResources().getDrawable(R.drawable.play_pause_selected);
  }

  public Drawable getPauseSel() {
    return pauseSel;
  }

  public Drawable getPlayPauseSelected() {
    return playPauseSelected;
  }

  public Drawable getEpgIconNoArchive() {
    return epgIconNoArchive;
  }

  public Drawable getExpanderBtnPressed() {
    return expanderBtnPressed;
  }

  public Drawable getDeleteIcon() {
    return deleteIcon;
  }

  public Drawable getStarOff() {
    return starOff;
  }

  public Drawable getEpgIcon() {
    return epgIcon;
  }

  public Drawable getPlayPauseSel() {
    return playPauseSel;
  }

  public Drawable getStarOn() {
    return starOn;
  }

  public Drawable getExpander() {
    return expander;
  }

  public Drawable getPauseSelected() {
    return pauseSelected;
  }
}
