/*
 * Mutable value holder for one list row: a position index, a title, an icon drawable, a bitmap
 * image, and selected and focused flags. Every constructor funnels into the three-argument one, so
 * a missing title or icon defaults to null and a missing index defaults to -1. The image and both
 * flags start as null or false until they are set.
 */
package com.media.RusTV;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class ListItem {
   private Drawable icon;
   private Bitmap image;
   private int index;
   private boolean selected;
   private String title;
   private boolean focused;

   public ListItem() {
      this(-1, null, null);
   }

   public ListItem(int index, Drawable icon) {
      this(index, null, icon);
   }

   public ListItem(int index, String title) {
      this(index, title, null);
   }

   public ListItem(int index, String title, Drawable icon) {
      this.index = -1;
      this.title = title;
      this.icon = icon;
      this.index = index;
   }

   public ListItem(Drawable icon) {
      this(-1, null, icon);
   }

   public Drawable getIcon() {
      return this.icon;
   }

   public Bitmap getImage() {
      return this.image;
   }

   public int getIndex() {
      return this.index;
   }

   public String getTitle() {
      return this.title;
   }

   public boolean isFocused() {
      return this.focused;
   }

   public boolean isSelected() {
      return this.selected;
   }

   public void setFocused(boolean focused) {
      this.focused = focused;
   }

   public void setIcon(Drawable icon) {
      this.icon = icon;
   }

   public void setImage(Bitmap image) {
      this.image = image;
   }

   public void setIndex(int index) {
      this.index = index;
   }

   public void setSelected(boolean selected) {
      this.selected = selected;
   }

   public void setTitle(String title) {
      this.title = title;
   }
}
