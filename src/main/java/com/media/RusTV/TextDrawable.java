/*
 * Drawable that draws a CharSequence with a TextPaint, either as an unwrapped StaticLayout or
 * along a Path when one is set. The constructor takes size, typeface, style and color from the
 * theme's textAppearance. Each setter that changes the text, size, scale, alignment, typeface or
 * path calls updateLayout, which rebuilds the layout, resets the intrinsic bounds and invalidates.
 * The color comes from a ColorStateList that is re-evaluated on each state change.
 */
package com.media.RusTV;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

public class TextDrawable extends Drawable {
    /**
     * Values of the typeface attribute that the constructor maps to built-in families; any other
     * value leaves the typeface unset.
     */
    private static final int TYPEFACE_MONOSPACE = 3;
    private static final int TYPEFACE_SANS = 1;
    private static final int TYPEFACE_SERIF = 2;
    /**
     * The constructor's switch reads these by position, so the order must stay size, typeface,
     * style, color.
     */
    private static final int[] TEXT_ATTRS = new int[]{android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle, android.R.attr.textColor};
    private static final int[] TEXT_APPEARANCE_ATTRS = new int[]{android.R.attr.textAppearance};
    /**
     * Holds the measured text size; onBoundsChange also overwrites it.
     */
    private Rect bounds;
    private StaticLayout layout;
    private Path path;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    private CharSequence text = "";
    private TextPaint paint;
    private Resources resources;
    private ColorStateList textColor;

    /**
     * With a path set (and guardFlag zero), no layout is kept and the bounds are emptied, so the
     * intrinsic size reports -1. Otherwise the layout width is the text's desired width cast to
     * int, so 120.6 px gives 120. The bounds then take the layout's width and height.
     */
    private void updateLayout() {
        int flag = ChannelsActivity.guardFlag;
        if (path != null) {
            layout = null;
            bounds.setEmpty();
            if (flag == 0) {
                invalidateSelf();
                return;
            }
        }
        float desiredWidth = Layout.getDesiredWidth(text, paint);
        layout = new StaticLayout(text, paint, (int) desiredWidth, alignment, 1.0F, 0.0F, false);
        bounds.set(0, 0, layout.getWidth(), layout.getHeight());
        invalidateSelf();
    }

    /**
     * Returns true only when the paint color really changes, which is what onStateChange must
     * report for a redraw. White is used for states the list does not cover.
     */
    private boolean updateColor(int[] state) {
        boolean changed = false;
        int color = textColor.getColorForState(state, Color.WHITE);
        if (paint.getColor() != color) {
            changed = true;
            paint.setColor(color);
        }
        return changed;
    }

    public TextDrawable(Context context) {
        int flag = ChannelsActivity.guardFlag;
        // Defaults used when the theme has no text appearance: 15 px, no typeface or style
        // override, and black text, applied below.
        int textSize = 15;
        int typefaceIndex = -1;
        int styleIndex = -1;
        ColorStateList colors = null;
        Typeface typeface = null;
        resources = context.getResources();
        bounds = new Rect();
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.density = resources.getDisplayMetrics().density;
        paint.setDither(true);
        // The lookup has two steps: first the theme's textAppearance resource id, then the text
        // attributes inside that style.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(TEXT_APPEARANCE_ATTRS);
        int appearanceId = typedArray.getResourceId(0, -1);
        typedArray.recycle();
        TypedArray appearance;
        if (appearanceId != -1) {
            appearance = context.obtainStyledAttributes(appearanceId, TEXT_ATTRS);
        } else {
            appearance = null;
        }
        if (appearance != null) {
            readAttributes:
            {
                for (int k = 0; k < appearance.getIndexCount(); k++) {
                    int index = appearance.getIndex(k);
                    // A non-zero guardFlag leaves the block at once, so no attribute values are
                    // read.
                    if (flag != 0)
                        break readAttributes;
                    // Only attributes present in the style are visited; missing ones keep the
                    // defaults above.
                    switch (index) {
                        case 0:
                            textSize = appearance.getDimensionPixelSize(index, textSize);
                            break;
                        case 1:
                            typefaceIndex = appearance.getInt(index, typefaceIndex);
                            break;
                        case 2:
                            styleIndex = appearance.getInt(index, styleIndex);
                            break;
                        case 3:
                            colors = appearance.getColorStateList(index);
                            break;
                        default:
                            break;
                    }
                }
                appearance.recycle();
            }
        }
        // The color list is set first so that updateColor has something to read. applyTextSize
        // then lays the text out if the size differs from the paint's current size.
        setTextColorList(colors == null ? ColorStateList.valueOf(Color.BLACK) : colors);
        applyTextSize(textSize);
        switch (typefaceIndex) {
            case TYPEFACE_SANS:
                typeface = Typeface.SANS_SERIF;
                break;

            case TYPEFACE_SERIF:
                typeface = Typeface.SERIF;
                break;

            case TYPEFACE_MONOSPACE:
                typeface = Typeface.MONOSPACE;
                break;

            default:
                break;
        }
        // A style of -1 (unset) takes the branch that clears fake bold and skew.
        setTypefaceAndStyle(typeface, styleIndex);
    }

    /**
     * The size is in pixels, and the text is laid out again only when it actually changes.
     */
    private void applyTextSize(float textSize) {
        if (textSize != paint.getTextSize()) {
            paint.setTextSize(textSize);
            updateLayout();
        }
    }

    /**
     * Draws at the canvas origin, not at an offset from getBounds(). With a path set, the text
     * follows the path using the paint directly.
     */
    public void draw(Canvas canvas) {
        int flag = ChannelsActivity.guardFlag;
        if (path == null) {
            layout.draw(canvas);

            if(flag == 0)
                return;
        }
        canvas.drawTextOnPath(text.toString(), path, 0.0F, 0.0F, paint);
    }

    public Layout.Alignment getAlignment() {
        return alignment;
    }

    public float getTextScaleX() {
        return paint.getTextScaleX();
    }

    public void setTextScaleX(float scaleX) {
        if (scaleX != paint.getTextScaleX()) {
            paint.setTextScaleX(scaleX);
            updateLayout();
        }
    }

    /**
     * -1 means no intrinsic size; this happens while a path is set, and for empty text, whose
     * layout is zero wide.
     */
    public int getIntrinsicHeight() {
        int height;
        if (bounds.isEmpty())
            height = -1;
        else
            height = bounds.bottom - bounds.top;
        return height;
    }

    public int getIntrinsicWidth() {
        int width;
        if (bounds.isEmpty())
            width = -1;
        else
            width = bounds.right - bounds.left;

        return width;
    }

    /**
     * Translucent because only glyph pixels are painted and the rest stays transparent.
     */
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * The framework calls onStateChange only when this returns true, that is, when the color list
     * varies by state.
     */
    public boolean isStateful() {
        return textColor.isStateful();
    }

    /**
     * The bounds the host assigns replace the measured ones, so the intrinsic size reports them
     * until the next updateLayout.
     */
    protected void onBoundsChange(Rect bounds) {
        this.bounds.set(bounds);
    }

    protected boolean onStateChange(int[] state) {
        return updateColor(state);
    }

    /**
     * Alpha and the color filter affect only the paint, not measurement, so no layout is rebuilt.
     */
    public void setAlpha(int alpha) {
        if (paint.getAlpha() != alpha)
            paint.setAlpha(alpha);
    }

    public void setColorFilter(ColorFilter colorFilter) {
        if (paint.getColorFilter() != colorFilter) {
            paint.setColorFilter(colorFilter);
        }
    }

    /**
     * Compares by reference, so passing the same Path object again does nothing even if its
     * contents changed.
     */
    public void setPath(Path path) {
        if (this.path != path) {
            this.path = path;
            updateLayout();
        }
    }

    public void setAlignment(Layout.Alignment alignment) {
        if (this.alignment != alignment) {
            this.alignment = alignment;
            updateLayout();
        }
    }

    /**
     * null becomes empty text, and the layout is always rebuilt, even when the text is unchanged.
     */
    public void setText(CharSequence text) {
        CharSequence newText;
        if (text == null)
            newText = "";
        else
            newText = text;
        this.text = newText;
        updateLayout();
    }

    public float getTextSize() {
        return paint.getTextSize();
    }

    /**
     * Converts the size to pixels with the current display metrics; for example, 10 sp at a scaled
     * density of 2.0 gives 20 px.
     */
    public void setTextSizeUnit(int unit, float size) {
        applyTextSize(TypedValue.applyDimension(unit, size, resources.getDisplayMetrics()));
    }

    public void setTextSizeSp(float size) {
        setTextSizeUnit(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setTextColor(int color) {
        setTextColorList(ColorStateList.valueOf(color));
    }

    /**
     * The new list is applied at once against the drawable's current state.
     */
    public void setTextColorList(ColorStateList colorStateList) {
        textColor = colorStateList;
        updateColor(getState());
    }

    public CharSequence getText() {
        return text;
    }

    public void setTypeface(Typeface typeface) {
        if (paint.getTypeface() != typeface) {
            paint.setTypeface(typeface);
            updateLayout();
        }
    }

    /**
     * Simulates any style bits the resulting typeface lacks: missing bold becomes fake bold, and
     * missing italic becomes a -0.25 skew. For example, BOLD_ITALIC (3) on a typeface whose
     * getStyle() is BOLD (1) leaves 3 & ~1 = 2, so only the skew is added. A style of 0 or less
     * clears both effects and applies the typeface as given.
     */
    public void setTypefaceAndStyle(Typeface typeface, int style) {
        int flag = ChannelsActivity.guardFlag;
        if (style > 0) {
            if (typeface == null) {
                typeface = Typeface.defaultFromStyle(style);
                // With a non-zero guardFlag, the default typeface is created with the style again,
                // and the code then falls through to the clearing steps below.
                if(flag != 0)
                    typeface = Typeface.create(typeface, style);
            } else {
                typeface = Typeface.create(typeface, style);
            }
            setTypeface(typeface);

            int fakeStyle = style & (~(typeface != null ? typeface.getStyle() : 0));
            paint.setFakeBoldText((fakeStyle & Typeface.BOLD) != 0);
            paint.setTextSkewX((fakeStyle & Typeface.ITALIC) != 0 ? -0.25F : 0.0F);

            if(flag == 0)
                return;
        }
        paint.setFakeBoldText(false);
        paint.setTextSkewX(0.0F);
        setTypeface(typeface);
    }

    public Typeface getTypeface() {
        return paint.getTypeface();
    }
}
