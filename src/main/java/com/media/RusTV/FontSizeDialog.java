/*
 * Builds a font-size picker dialog. It has one radio for each entry in the font_sizes_entries
 * array, tagged with the string at the same index in font_sizes_values. The radio whose value
 * equals the saved font size starts checked. After all radios are added, each gets a click
 * listener that receives this dialog and the radio. Subclasses handle the chosen size through
 * onFontSelected.
 */
package com.media.RusTV;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.media.RusTV.service.ClickDialog;

public abstract class FontSizeDialog extends AlertDialog.Builder implements DialogInterface.OnClickListener {
    private Context context;
    private ClickDialog clickDialog;
    private View view;
    private RadioGroup group;

    /**
     * Service name passed to getSystemService to get the LayoutInflater.
     */
    private static final String inflaterName=decodeChars(encodeChars(""));

    public FontSizeDialog(Context context, ClickDialog clickDialog) {
        super(context);
        this.context = context;
        this.clickDialog = clickDialog;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(inflaterName);
        view = inflater.inflate(R.layout.change_font_size, null);
        setCancelable(true);
        setTitle(R.string.font_size);
        setView(view);

        group = (RadioGroup) view.findViewById(R.id.sizes);

        // equals is called on this value below, so it must not be null here.
        String savedSize = AppUtils.getSavedFontSize(this.context);

        String[] sizes = this.context.getResources().getStringArray(R.array.font_sizes_entries);
        String[] values = this.context.getResources().getStringArray(R.array.font_sizes_values);

        // The entries and values arrays are paired by index, so values must be at least as long as
        // sizes, e.g. a third entry reads values[2] as its tag.
        for (int i = 0; i < sizes.length; ++i) {
            RadioButton button = (RadioButton) inflater.inflate(R.layout.radiobutton_layout, null);
            button.setId(i);
            group.addView(button);
            button.setText(sizes[i]);
            button.setTag(values[i]);
            // If no value equals the saved size, no radio starts checked.
            if (savedSize.equals(values[i])) {
                button.setChecked(true);
            }
        }

        // This runs after the first loop, so every radio gets its listener and each child index
        // matches the id set above.
        for (int i=0; i<group.getChildCount(); ++i)
        {
            RadioButton button = (RadioButton) group.getChildAt(i);
            if (button != null) {
                button.setOnClickListener(new RadioOptionClickListener(this, button));
            }
        }
    }

    static ClickDialog getClickDialog(FontSizeDialog dialog) {
        return dialog.clickDialog;
    }

    // XOR-decodes an obfuscated string with a repeating five-value key
    private static String decodeChars(char [] chars)
    {
    	// Same position-keyed XOR as the other dialogs, but with its own five keys; the array is
    	// changed in place.
    	for(int j=0;chars.length>j;j++)
    	{
    		int key;
    		switch(j%5)
    		{
    			case 0:
    				key=31;
    				break;
    			case 1:
    				key=61;
    				break;
    			case 2:
    				key=57;
    				break;
    			case 3:
    				key=76;
    				break;
    			default:
    				key=86;
    				break;
    		}
    		chars[j]=(char)(key^chars[j]);
    	}
    	return new String(chars).intern();
    }
    
    private static char[] encodeChars(String string)
    {
    	char[] chars=string.toCharArray();
    	// A single char is XORed with 0x56; arrays of any other length come back unchanged.
    	if(chars.length!=1)return chars;
    	chars[0]=(char)(0x56^chars[0]);
    	return chars;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dismissDialog(dialog);
    }

    public void dismissDialog(DialogInterface dialog) {
        dialog.dismiss();
    }

    /**
     * Subclasses implement this to act on a chosen size; the radios carry value strings from
     * font_sizes_values as tags.
     */
    public abstract void onFontSelected(ClickDialog clickDialog, String fontSize);

}
