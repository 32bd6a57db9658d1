/*
 * Builds and shows an anchored popup menu of clickable rows, one per ListItem, with an arrow
 * pointing at the anchor view. addItem inflates a row for each item into the tracks container,
 * adds a separator before it in horizontal mode, and gives each row an OnRowClickListener carrying
 * its row position and the item's own index. show measures the content and picks an x that keeps
 * the popup on screen. It places the popup above or below the anchor, on whichever side has more
 * room, and shrinks the scroller when the content is taller than that space. measureCompleted then
 * places the arrow, picks an animation style and displays the window.
 */
package com.media.RusTV;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActionMenuPopup extends BasePopup implements PopupWindow.OnDismissListener {

    private static final String SERVICE_NAME = decodeString(toDecodeChars(""));

    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;

    /**
     * The ALIGN_* values choose the animation family in applyAnimation; ALIGN_AUTO, the default
     * set in the constructor, chooses left, center or right from where the arrow falls on screen.
     */
    public static final int ALIGN_AUTO = 5;
    public static final int ALIGN_CENTER = 3;
    public static final int ALIGN_LEFT = 1;
    public static final int ALIGN_REFLECT = 4;
    public static final int ALIGN_RIGHT = 2;
    private View contentRoot;
    /**
     * When true, onDismiss skips the Finishable; show resets it to false on every call.
     */
    private boolean suppressDismiss;
    private ImageView arrowDown;
    private ImageView arrowUp;
    /**
     * Next child position in tracksContainer; it advances once per row and once per separator, so
     * it counts views, not items.
     */
    private int insertIndex;
    private int orientation;
    private LayoutInflater inflater;
    private int alignMode;
    private List<ListItem> items = new ArrayList<ListItem>();
    /**
     * Number of rows added so far; it becomes the row position given to the click listener and
     * decides whether a separator is needed.
     */
    private int itemCount;
    /**
     * Popup width measured on the first show and reused afterwards; zero means not yet measured,
     * so rows added after the first show do not change the width used for horizontal placement.
     */
    private int cachedWidth = 0;
    private ViewGroup tracksContainer;
    private ProgramSelectionCallback actionListener;
    private Finishable dismissListener;
    private ScrollView scroller;

    public ActionMenuPopup(Context context) {
        this(context, ORIENTATION_VERTICAL);
    }

    /**
     * The inflater must be fetched before setLayout, which uses it; a horizontal popup gets the
     * vertical layout instead when ChannelsActivity.branchFlag is nonzero.
     */
    public ActionMenuPopup(Context context, int orientation) {
        super(context);

        this.orientation = orientation;
        inflater = (LayoutInflater) context.getSystemService(SERVICE_NAME);

        if(this.orientation == ORIENTATION_HORIZONTAL) {
            setLayout(R.layout.popup_horizontal);
            if (ChannelsActivity.branchFlag != 0) {
                setLayout(R.layout.popup_vertical);
            }
        } else {
            setLayout(R.layout.popup_vertical);
        }

        alignMode = ALIGN_AUTO;
        itemCount = 0;
    }

    /**
     * Static accessor so other classes in the package can reach the action listener.
     */
    static ProgramSelectionCallback getActionListener(ActionMenuPopup actionMenuPopup) {
        return actionMenuPopup.actionListener;
    }
    
    /**
     * Shows the arrow named by direction and hides the other one; the left margin centers the
     * arrow on xOffset, so xOffset 100 with a 20-pixel arrow gives a margin of 90. The width is
     * read from arrowUp for both arrows.
     */
    private void positionArrow(int direction, int xOffset) {
        ImageView requestedArrow = direction == R.id.arrow_up ? arrowUp : arrowDown;
        ImageView oppositeArrow = direction == R.id.arrow_up ? arrowDown : arrowUp;

        int arrowWidth = arrowUp.getMeasuredWidth();

        requestedArrow.setVisibility(ImageView.VISIBLE);

        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) requestedArrow.getLayoutParams();
        param.leftMargin = xOffset - arrowWidth / 2;

        oppositeArrow.setVisibility(ImageView.INVISIBLE);
    }
    
    /**
     * isBottom true means the popup sits above the anchor, so the PopUp styles are used, otherwise
     * the PopDown ones. When branchFlag is zero, each explicit align case returns after setting
     * its style; when it is nonzero the cases fall through and the last style set wins.
     */
    private void applyAnimation(int viewportWidth, int anchorCenterX, boolean isBottom)
    {
        int popDownRight = R.style.Animations_PopDownMenu_Right;
        int popUpRight = R.style.Animations_PopUpMenu_Right;
        int popDownLeft = R.style.Animations_PopDownMenu_Left;
        int popUpLeft = R.style.Animations_PopUpMenu_Left;
        int popDownCenter = R.style.Animations_PopDownMenu_Center;
        int popUpCenter = R.style.Animations_PopUpMenu_Center;
        int popDownReflect = R.style.Animations_PopDownMenu_Reflect;
        int popUpReflect = R.style.Animations_PopUpMenu_Reflect;
        
        // Left edge of the arrow in screen x. For ALIGN_AUTO on a 1280-wide screen the thresholds
        // are 320 and 960: 200 picks left, 500 picks center, 1000 picks right.
        int arrowPosLeft = anchorCenterX - arrowUp.getMeasuredWidth() / 2;

        switch (alignMode) {
            case ALIGN_LEFT:
                popupWindow.setAnimationStyle(isBottom ? popUpLeft : popDownLeft);
                if (ChannelsActivity.branchFlag == 0) { 
                    return;
                }

            case ALIGN_RIGHT:                
                popupWindow.setAnimationStyle(isBottom ? popUpRight : popDownRight);
                if (ChannelsActivity.branchFlag == 0) {
                    return;
                }

            case ALIGN_CENTER:
                popupWindow.setAnimationStyle(isBottom ? popUpCenter : popDownCenter);
                
                if (ChannelsActivity.branchFlag == 0) {
                    return;
                }

            case ALIGN_REFLECT:
                popupWindow.setAnimationStyle(isBottom ? popUpReflect: popDownReflect);
                if (ChannelsActivity.branchFlag == 0) {
                    return;
                }
            case ALIGN_AUTO:
                if (arrowPosLeft <= viewportWidth / 4) {
                    popupWindow.setAnimationStyle(isBottom ? popUpLeft : popDownLeft);
                    if (ChannelsActivity.branchFlag == 0) {
                        return;
                    }
                }

                if (arrowPosLeft > viewportWidth / 4 && arrowPosLeft < viewportWidth / 4 * 3) {
                    popupWindow.setAnimationStyle(isBottom ? popUpCenter : popDownCenter);
                    if (ChannelsActivity.branchFlag == 0) {
                        return;
                    }
                }

                popupWindow.setAnimationStyle(isBottom ? popUpRight : popDownRight);
                break;
            }
        }
    
    /**
     * Returns the value it stores so a caller can use it inline; setting true before a dismissal
     * keeps onDismiss from calling the Finishable.
     */
    static boolean setSuppressDismiss(ActionMenuPopup actionMenuPopup, boolean suppress) {
        actionMenuPopup.suppressDismiss = suppress;
        return suppress;
    }
    
    // XOR-decodes an obfuscated string literal with a repeating 5-value key
    private static String decodeString(char[] chars) {
        for (int i = 0, n = chars.length; n > i; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 18;
                    break;
                case 1:
                    key = 32;
                    break;
                case 2:
                    key = 33;
                    break;
                case 3:
                    key = 40;
                    break;
                default:
                    key = 93;
                    break;
            }
            // Changes the array in place; toDecodeChars passes a fresh array from toCharArray, so
            // no caller data is altered.
            chars[i] = (char) (key ^ chars[i]);
        }
 
        return new String(chars).intern();
    }
    
    /**
     * A one-character input is XORed with 0x5d here, before decodeString applies its own key to
     * it.
     */
    private static char[] toDecodeChars(String s) {
        char [] c = s.toCharArray();            
 
        if (c.length == 1) {
            c[0] ^= 0x5d;
        }
        
        return c;
    }
    
    /**
     * Compares by reference, then removes through List.remove. Only the list entry goes: the row
     * view in tracksContainer, itemCount and insertIndex are left as they are. When branchFlag is
     * nonzero it returns before any removal.
     */
    public void removeItem(ListItem item) {
        boolean found = false;

        Iterator<ListItem> iterator = items.iterator();

        while (iterator.hasNext()) {
            ListItem current = iterator.next();
            if (ChannelsActivity.branchFlag != 0) {
                return;
            }
            if (current == item) {
                found = true;
                if (ChannelsActivity.branchFlag == 0) {
                    break;
                }
            }
            if (ChannelsActivity.branchFlag != 0) {
                break;
            }
        }

        if (found) {
            items.remove(item);
        }
    }

    /**
     * Installs this popup as the window's dismiss listener, so the Finishable is reached only
     * through onDismiss; until this is called no dismiss handling is set.
     */
    public void setDismissListener(Finishable listener) {
        setOnDismissListener(this);

        dismissListener = listener;
    }

    public void setActionListener(ProgramSelectionCallback listener) {
        actionListener = listener;
    }

    /**
     * Every layout passed must contain the tracks, both arrows and the scroller, because later
     * calls use all four. Calling it after addItem leaves the rows already added in the discarded
     * container.
     */
    public void setLayout(int layout) {
        contentRoot = inflater.inflate(layout, null);
        tracksContainer = (ViewGroup) contentRoot.findViewById(R.id.tracks);
        arrowDown = (ImageView) contentRoot.findViewById(R.id.arrow_down);
        arrowUp = (ImageView) contentRoot.findViewById(R.id.arrow_up);
        scroller = (ScrollView) contentRoot.findViewById(R.id.scroller);
        contentRoot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(contentRoot);
    }

    /**
     * A null icon or title hides its view; when branchFlag is nonzero both views are hidden even
     * when present.
     */
    public void addItem(ListItem item) {

        items.add(item);

        String title = item.getTitle();
        Drawable icon = item.getIcon();

        View container;

        if (orientation == ORIENTATION_HORIZONTAL) {
            container = inflater.inflate(R.layout.action_item_horizontal, null);
            if (ChannelsActivity.branchFlag != 0) {
                container = inflater.inflate(R.layout.action_item_vertical, null);
            }
        } else {
            container = inflater.inflate(R.layout.action_item_vertical, null);
        }

        ImageView img = (ImageView) container.findViewById(R.id.iv_icon);
        TextView text = (TextView) container.findViewById(R.id.tv_title);

        if (icon != null) {
            img.setImageDrawable(icon);
            if (ChannelsActivity.branchFlag != 0) {
                img.setVisibility(View.GONE);
            }
        } else {
            img.setVisibility(View.GONE);
        }

        if (title != null) {
            text.setText(title);
            if (ChannelsActivity.branchFlag != 0) {
                text.setVisibility(View.GONE);
            }
        } else {
            text.setVisibility(View.GONE);
        }

        // index is the zero-based row position taken before itemCount grows; actionId is the
        // item's own index, and the click listener gets both.
        final int index = itemCount;
        final int actionId = item.getIndex();

        container.setPadding(2, 8, 2, 8);
        container.setOnClickListener(new OnRowClickListener(this, index, actionId));
        container.setFocusable(true);
        container.setClickable(true);

        // Every horizontal row except the first gets a separator before it, so three items occupy
        // positions 0 to 4 as row, separator, row, separator, row.
        if (orientation == ORIENTATION_HORIZONTAL && itemCount != 0) {
            View separator = inflater.inflate(R.layout.horiz_separator, null);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.FILL_PARENT);

            separator.setLayoutParams(params);
            separator.setPadding(5, 0, 5, 0);

            tracksContainer.addView(separator, insertIndex);

            insertIndex++;
        }

        tracksContainer.addView(container, insertIndex);
        itemCount++;
        insertIndex++;
    }

    public void setAlignMode(int align) {
        alignMode = align;
    }

    /**
     * Uses insertion order in items and throws IndexOutOfBoundsException for an index out of
     * range.
     */
    public ListItem getItem(int index) {
        return items.get(index);
    }

    @Override
    public void onDismiss() {
        if (!suppressDismiss && dismissListener != null) {
            dismissListener.finish();
        }
    }

    public void show(View anchor) {
        // setupPopup throws if no content view was set, so a layout must already be in place.
        setupPopup();

        suppressDismiss = false;

        int popupX, popupY, arrowX;

        boolean isBottom;

        int[] location = new int[2];

        anchor.getLocationOnScreen(location);

        Rect anchorRect = new Rect(location[0], location[1], location[0] + anchor.getWidth(), location[1]
                + anchor.getHeight());

        contentRoot.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        int rootHeight = contentRoot.getMeasuredHeight();

        if (cachedWidth == 0) {
            cachedWidth = contentRoot.getMeasuredWidth();
        }

        int viewWidth = windowManager.getDefaultDisplay().getWidth();
        int viewHeight = windowManager.getDefaultDisplay().getHeight();

        // Right overflow: the popup's right edge is aligned with the anchor's, clamped at 0. With
        // a 1280 screen, an anchor at left 1100 and 100 wide, and a 300-wide popup, popupX is 1100
        // - 200 = 900 and arrowX is 1150 - 900 = 250.
        if (anchorRect.left + cachedWidth > viewWidth && ChannelsActivity.branchFlag == 0) {
            popupX = anchorRect.left - (cachedWidth - anchor.getWidth());

            if (popupX < 0) {
                popupX = 0;
            }

            arrowX = anchorRect.centerX() - popupX;
        } else {
            // An anchor wider than the popup centers the popup under it (left-aligned when
            // branchFlag is nonzero); otherwise the left edges match. arrowX is always the anchor
            // center measured from popupX.
            if (anchor.getWidth() > cachedWidth) {
                popupX = anchorRect.centerX() - cachedWidth / 2;
                if (ChannelsActivity.branchFlag != 0) {
                    popupX = anchorRect.left;
                }
            } else {
                popupX = anchorRect.left;
            }
            arrowX = anchorRect.centerX() - popupX;
        }

        int availHeightTop = anchorRect.top;
        int availHeightBottom = viewHeight - anchorRect.bottom;

        // More room above than below puts the popup above the anchor, with the down arrow.
        isBottom = availHeightTop > availHeightBottom;

        if (isBottom) {
            // Content taller than the space above: y is fixed at 15 and the scroller is limited to
            // the anchor top minus the anchor height.
            if (rootHeight > anchorRect.top) {
                popupY = 15;
                scroller.getLayoutParams().height = anchorRect.top - anchor.getHeight();
                if (ChannelsActivity.branchFlag == 0) {
                    measureCompleted(isBottom ? R.id.arrow_down : R.id.arrow_up, arrowX, anchorRect, viewWidth,
                            popupX, popupY, anchor);
                    return;
                }
            }
            // The popup's bottom edge meets the anchor's top edge.
            popupY = anchorRect.top - rootHeight;
            if (ChannelsActivity.branchFlag == 0) {
                measureCompleted(isBottom ? R.id.arrow_down : R.id.arrow_up, arrowX, anchorRect, viewWidth,
                        popupX, popupY, anchor);
                return;
            }
        }

        // Placement below the anchor, reached when isBottom is false or when branchFlag is
        // nonzero.
        popupY = anchorRect.bottom;

        // Limits the scroller to the space below the anchor so the popup does not run off the
        // screen.
        if (rootHeight > viewHeight - anchorRect.bottom) {
            scroller.getLayoutParams().height = viewHeight - anchorRect.bottom;
        }

        measureCompleted(isBottom ? R.id.arrow_down : R.id.arrow_up, arrowX, anchorRect, viewWidth,
                popupX, popupY, anchor);
    }

	/**
	 * The arrow goes first, then the animation, then the window is shown. isBottom is recomputed
	 * from direction, so an arrow_down direction always gets the PopUp styles.
	 */
	@SuppressWarnings("deprecation")
    private void measureCompleted(int direction, int xOffset, Rect anchorRect, int viewportWidth, int popupX,
            int popupY, View anchor) {
        positionArrow(direction, xOffset);
        applyAnimation(viewportWidth, anchorRect.centerX(), direction == R.id.arrow_down);

        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, popupX, popupY);
    }
}
