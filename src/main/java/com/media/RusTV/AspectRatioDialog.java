/*
 * Builds an aspect-ratio picker dialog from a radio group, with one radio per aspect mode. The
 * constructor checks the radio whose tag matches the current aspect value. Clicking or focusing a
 * radio is handled by listener objects that get this dialog and the radio. Those listeners can
 * reach the ClickDialog and the selection path through the static helpers. Subclasses decide what
 * happens when an aspect is chosen, through two abstract callbacks.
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

public abstract class AspectRatioDialog extends AlertDialog.Builder implements DialogInterface.OnClickListener {
    private Context context;
    private View view;
    private RadioGroup group;
    private ClickDialog clickDialog;

    /**
     * Labels for the last four options are at indices 0 to 3; index 4 is passed to
     * getSystemService to get the LayoutInflater.
     */
    private static final String[] strings= { decodeChars(encodeChars("")), decodeChars(encodeChars("")), decodeChars(encodeChars("")), decodeChars(encodeChars("")), decodeChars(encodeChars(""))};

    public AspectRatioDialog(Context context, ClickDialog clickDialog, int currentAspectVal) {
        super(context);
        this.context = context;
        this.clickDialog = clickDialog;

        LayoutInflater factory = (LayoutInflater) context.getSystemService(strings[4]);
        view = factory.inflate(R.layout.change_aspect_ratio, null);
        setCancelable(true);
        setTitle(R.string.aspect_ratio);
        setView(view);

        group = (RadioGroup) view.findViewById(R.id.servers);

        //Устанавливаем значения для кнопок переключения формата
        addOption(0, 0, this.context.getResources().getString(R.string.surface_best_fit));
        // Each radio's id equals its position in the group, which selectItem relies on; the
        // Integer tag carries the aspect value.
        addOption(1, 1, this.context.getResources().getString(R.string.surface_fit_horizontal));
        addOption(2, 2, this.context.getResources().getString(R.string.surface_fit_vertical));
        addOption(3, 3, this.context.getResources().getString(R.string.surface_fill));
        addOption(4, 4, strings[0]);
        // The radio order and the aspect values differ here: ids 5, 6 and 7 carry aspects 6, 7 and
        // 5.
        addOption(5, 6, strings[2]);
        addOption(6, 7, strings[3]);
        addOption(7, 5, strings[1]);
        addOption(8, 8, this.context.getResources().getString(R.string.surface_original));
        
        group.clearCheck();
        // findViewWithTag matches by equals, so the int is boxed to an Integer and compared with
        // each radio's Integer tag, e.g. currentAspectVal 5 finds the radio with id 7.
        RadioButton button = (RadioButton) group.findViewWithTag(currentAspectVal);
        if (button != null) {
            button.setChecked(true);
            button.setSelected(true);
        }

        // If no radio has the current aspect, this checks id 0, which is the best-fit radio added
        // first.
        group.check(button != null ? button.getId() : 0);
    }

    static ClickDialog getClickDialog(AspectRatioDialog dialog) {
        return dialog.clickDialog;
    }
	
	private void selectItem(int index){
		// The index is a child position; because radios were added in id order, index 7 gives the
		// radio tagged with aspect 5.
		RadioButton button = (RadioButton) group.getChildAt(index);
        if (button != null) {
            int aspect = (Integer) button.getTag();
            onAspectApplied(clickDialog, aspect);
        }
	}

    static void applySelection(AspectRatioDialog dialog, int index) {
        dialog.selectItem(index);
    }
    
    // XOR-decodes an obfuscated string with a repeating five-value key
    private static String decodeChars(char [] chars)
    {
    	// Each char is XORed with a key picked by its position modulo 5, so positions 0 and 5
    	// share key 93; the array is changed in place.
    	for(int j=0;chars.length>j;j++)
    	{
    		int key;
    		switch(j%5)
    		{
    			case 0:
    				key=93;
    				break;
    			case 1:
    				key=63;
    				break;
    			case 2:
    				key=116;
    				break;
    			case 3:
    				key=110;
    				break;
    			default:
    				key=88;
    				break;
    		}
    		chars[j]=(char)(key^chars[j]);
    	}
    	return new String(chars).intern();
    }
    
    private static char[] encodeChars(String string)
    {
    	char[] chars=string.toCharArray();
    	// Arrays of any length other than one come back unchanged; a single char is XORed with
    	// 0x58.
    	if(chars.length!=1)return chars;
    	chars[0]=(char)(0x58^chars[0]);
    	return chars;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dismissDialog(dialog);
    }

    /**
     * Adds the radio to the group before setting text and tag, then attaches focus and click
     * listeners that get this dialog and the radio.
     */
    public RadioButton addOption(int radioId, Integer aspect, String label) {
    	final RadioButton radioButton = new RadioButton(context);
    	radioButton.setId(radioId);
    	group.addView(radioButton);
    	radioButton.setText(label);
    	radioButton.setTag(aspect);
    	if (radioButton != null) {
    		radioButton.setOnFocusChangeListener(new RadioFocusListener(this, radioButton));
    		radioButton.setOnClickListener(new RadioButtonClickListener(this, radioButton));
    	}

    	return radioButton;
    }

    public void dismissDialog(DialogInterface dialog) {
        dialog.dismiss();
    }

    /**
     * Subclasses implement both callbacks; selectItem passes the chosen radio's aspect value to
     * onAspectApplied.
     */
    public abstract void onAspectSelected(ClickDialog clickDialog, int aspect);
    public abstract void onAspectApplied(ClickDialog clickDialog, int aspect);

}
