/*
 * The skin: a colour name ("lightred", "lightgreen", "lightblue", "deepgreen", "deeppink") kept
 * in SpUtils under "skin_color". Every skinned resource is looked up by name: first
 * <name>_<skin> (for example icon_play_play_lightblue or skin_color_deeppink), then the plain
 * <name>; a name with neither leaves the view as it is. The background images of the skin grid
 * are the drawables skin_bg_0, skin_bg_1, ... (0 is the tile that picks an own image). The
 * callers post EventChangeSkinColor after setSkin and re-apply in their subscribers.
 */
package com.norronia.yueyue.electric.ui.skin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norronia.yueyue.electric.application.BaseApplication;
import com.norronia.yueyue.electric.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class SkinManager {

    private static final SkinManager instance = new SkinManager();

    private SkinManager() {
    }

    public static SkinManager getInstance() {
        return instance;
    }

    public String getSkin() {
        return SpUtils.getString("skin_color", "lightred");
    }

    public void setSkin(String skin) {
        SpUtils.putString("skin_color", skin);
    }

    /**
     * ARGB theme colour of the current skin.
     */
    public int getSkinColor() {
        return ContextCompat.getColor(context(), find("skin_color", "color"));
    }

    /**
     * Drawable ids of the background skins, in grid order.
     */
    public List<Integer> getSkinIds() {
        List<Integer> ids = new ArrayList<>();
        int id;
        while ((id = context().getResources().getIdentifier("skin_bg_" + ids.size(), "drawable",
                context().getPackageName())) != 0) {
            ids.add(id);
        }
        return ids;
    }

    /**
     * A shape background keeps its shape and takes the skin colour; any other background is
     * replaced by the plain colour.
     */
    public void applyBackgroundColor(View view) {
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setColor(getSkinColor());
        } else {
            view.setBackgroundColor(getSkinColor());
        }
    }

    public void applySkin(View view) {
        applyBackgroundColor(view);
    }

    public void applySkinBackground(View view) {
        applyBackgroundColor(view);
    }

    public void applyTextColor(TextView textView) {
        textView.setTextColor(getSkinColor());
    }

    /**
     * Gives every button of the group the colour list resName; without one, a checked button gets
     * the skin colour and the others keep their colour.
     */
    public void applyTextColor(RadioGroup group, String resName) {
        int id = find(resName, "color");
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof TextView) {
                TextView child = (TextView) group.getChildAt(i);
                child.setTextColor(id != 0 ? ContextCompat.getColorStateList(context(), id)
                        : new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}},
                        new int[]{getSkinColor(), child.getTextColors().getDefaultColor()}));
            }
        }
    }

    public void applyRadioTextColors(RadioGroup group, String resName) {
        applyTextColor(group, resName);
    }

    public void applyImageSrc(ImageView imageView, String resName) {
        int id = find(resName, "drawable");
        if (id != 0) {
            imageView.setImageResource(id);
        }
    }

    public void applyBackgroundRes(View view, String resName) {
        int id = find(resName, "drawable");
        if (id != 0) {
            view.setBackgroundResource(id);
        }
    }

    public void applyButtonDrawable(CompoundButton button, String resName) {
        int id = find(resName, "drawable");
        if (id != 0) {
            button.setButtonDrawable(id);
        }
    }

    public void applyCheckBoxSkin(CompoundButton button, String resName) {
        applyButtonDrawable(button, resName);
    }

    /**
     * Background resName; with skinText the text takes the skin colour as well.
     */
    public void applyTextStyle(TextView textView, String resName, boolean skinText) {
        applyBackgroundRes(textView, resName);
        if (skinText) {
            applyTextColor(textView);
        }
    }

    private int find(String name, String type) {
        String pkg = context().getPackageName();
        int id = context().getResources().getIdentifier(name + "_" + getSkin(), type, pkg);
        return id != 0 ? id : context().getResources().getIdentifier(name, type, pkg);
    }

    private static Context context() {
        return BaseApplication.instance;
    }
}
