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
    private static final int TYPEFACE_MONOSPACE = 3;
    private static final int TYPEFACE_SANS = 1;
    private static final int TYPEFACE_SERIF = 2;
    private static final int[] TEXT_ATTRS = new int[]{android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle, android.R.attr.textColor};
    private static final int[] TEXT_APPEARANCE_ATTRS = new int[]{android.R.attr.textAppearance};
    private Rect bounds;
    private StaticLayout layout;
    private Path path;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    private CharSequence text = "";
    private TextPaint paint;
    private Resources resources;
    private ColorStateList textColor;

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
        float f = Layout.getDesiredWidth(text, paint);
        layout = new StaticLayout(text, paint, (int) f, alignment, 1.0F, 0.0F, false);
        bounds.set(0, 0, layout.getWidth(), layout.getHeight());
        invalidateSelf();
    }

    private boolean updateColor(int[] state) {
        boolean flag = false;
        int i = textColor.getColorForState(state, Color.WHITE);
        if (paint.getColor() != i) {
            flag = true;
            paint.setColor(i);
        }
        return flag;
    }

    public TextDrawable(Context context) {
        int flag = ChannelsActivity.guardFlag;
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
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(TEXT_APPEARANCE_ATTRS);
        int appearanceId = typedArray.getResourceId(0, -1);
        typedArray.recycle();
        TypedArray tAraay;
        if (appearanceId != -1) {
            tAraay = context.obtainStyledAttributes(appearanceId, TEXT_ATTRS);
        } else {
            tAraay = null;
        }
        if (tAraay != null) {
            readAttributes:
            {
                for (int k = 0; k < tAraay.getIndexCount(); k++) {
                    int index = tAraay.getIndex(k);
                    if (flag != 0)
                        break readAttributes;
                    switch (index) {
                        case 0:
                            textSize = tAraay.getDimensionPixelSize(index, textSize);
                            break;
                        case 1:
                            typefaceIndex = tAraay.getInt(index, typefaceIndex);
                            break;
                        case 2:
                            styleIndex = tAraay.getInt(index, styleIndex);
                            break;
                        case 3:
                            colors = tAraay.getColorStateList(index);
                            break;
                        default:
                            break;
                    }
                }
                tAraay.recycle();
            }
        }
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
        setTypefaceAndStyle(typeface, styleIndex);
    }

    private void applyTextSize(float textSize) {
        if (textSize != paint.getTextSize()) {
            paint.setTextSize(textSize);
            updateLayout();
        }
    }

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

    public int getIntrinsicHeight() {
        int i;
        if (bounds.isEmpty())
            i = -1;
        else
            i = bounds.bottom - bounds.top;
        return i;
    }

    public int getIntrinsicWidth() {
        int i;
        if (bounds.isEmpty())
            i = -1;
        else
            i = bounds.right - bounds.left;

        return i;
    }

    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public boolean isStateful() {
        return textColor.isStateful();
    }

    protected void onBoundsChange(Rect bounds) {
        this.bounds.set(bounds);
    }

    protected boolean onStateChange(int[] state) {
        return updateColor(state);
    }

    public void setAlpha(int alpha) {
        if (paint.getAlpha() != alpha)
            paint.setAlpha(alpha);
    }

    public void setColorFilter(ColorFilter colorFilter) {
        if (paint.getColorFilter() != colorFilter) {
            paint.setColorFilter(colorFilter);
        }
    }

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

    public void setText(CharSequence text) {
        CharSequence obj;
        if (text == null)
            obj = "";
        else
            obj = text;
        this.text = obj;
        updateLayout();
    }

    public float getTextSize() {
        return paint.getTextSize();
    }

    public void setTextSizeUnit(int unit, float size) {
        applyTextSize(TypedValue.applyDimension(unit, size, resources.getDisplayMetrics()));
    }

    public void setTextSizeSp(float size) {
        setTextSizeUnit(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setTextColor(int color) {
        setTextColorList(ColorStateList.valueOf(color));
    }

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

    public void setTypefaceAndStyle(Typeface typeface, int style) {
        int i = ChannelsActivity.guardFlag;
        if (style > 0) {
            if (typeface == null) {
                typeface = Typeface.defaultFromStyle(style);
                if(i != 0)
                    typeface = Typeface.create(typeface, style);
            } else {
                typeface = Typeface.create(typeface, style);
            }
            setTypeface(typeface);

            int fakeStyle = style & (~(typeface != null ? typeface.getStyle() : 0));
            paint.setFakeBoldText((fakeStyle & Typeface.BOLD) != 0);
            paint.setTextSkewX((fakeStyle & Typeface.ITALIC) != 0 ? -0.25F : 0.0F);

            if(i == 0)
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
