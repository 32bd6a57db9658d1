/*
 * Star button that holds a Program. It starts with the on star, and setProgram only stores the
 * program without changing the icon, so callers pick the star with showActiveIcon or
 * showInactiveIcon.
 */
package com.media.RusTV;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.media.RusTV.service.Program;

public class FavoriteProgramButton extends ImageView {
    private Program program = null;

    public FavoriteProgramButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setImageDrawable(DrawableCache.getInstance().getStarOn());
        // Padding in raw pixels.
        this.setPadding(6, 2, 12, 2);
        this.program = null;
    }
    public void showActiveIcon(){
        this.setImageDrawable(DrawableCache.getInstance().getStarOn());
    }
    public void setProgram(Program program){
        this.program = program;
    }
    public void showInactiveIcon(){
        this.setImageDrawable(DrawableCache.getInstance().getStarOff());
    }
    public Program getProgram(){
        return this.program;
    }
}
