/*
 * TextView counterpart of EmoticonsEditText that draws known emoticon names as images. When
 * emoticonsEnabled is true, each non-empty setText rebuilds a pattern from
 * AppInitializer.emoticonNames. Each name found is covered by an ImageSpan from
 * AppInitializer.emoticonResources. With the flag off, or with empty text, the text is set exactly
 * as given.
 */
package com.norronia.yueyue.electric.widget.emotion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norronia.yueyue.electric.util.AppInitializer;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 支持显示表情的textview
 */
public class EmoticonsTextView extends TextView{

    /**
     * Read on every setText call. Changing it affects only text set afterwards, not text already
     * shown.
     */
    boolean emoticonsEnabled = true;
    public EmoticonsTextView(Context context) {
        super (context);
        new ArrayList<> ();
    }

    public EmoticonsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super (context, attrs, defStyleAttr);
        new ArrayList<> ();
    }

    public EmoticonsTextView(Context context, AttributeSet attrs) {
        super (context, attrs);
        new ArrayList<> ();
    }

    /**
     * Rebuilt on every setText, so changes to AppInitializer.emoticonNames take effect the next
     * time text is set. Each name is quoted to match literally, and the trailing bar is replaced
     * by the closing parenthesis.
     */
    private Pattern buildPattern() {
        StringBuilder patternString = new StringBuilder(AppInitializer.emoticonNames.size() * 3);
        patternString.append('(');
        for (int i = 0; i<AppInitializer.emoticonNames.size(); i++) {
            String s = AppInitializer.emoticonNames.get(i);
            patternString.append(Pattern.quote(s));
            patternString.append('|');
        }
        patternString.replace(patternString.length() - 1, patternString.length(), ")");
        return Pattern.compile(patternString.toString());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Both the disabled case and the empty-text case hand the text to TextView untouched.
        if (emoticonsEnabled) {
            if (!TextUtils.isEmpty(text)) {
                super.setText(applySpans(text), type);

            } else {
                super.setText(text, type);
            }
        } else {
            super.setText(text, type);
        }
    }

    private CharSequence applySpans(CharSequence text) {
        try {
            Spannable spannableString = new SpannableStringBuilder(text);
            Pattern p = buildPattern();  // matches any of the known emoticon names
            Matcher matcher = p.matcher(text);// create a matcher
            while (matcher.find()) {   // each emoticon name found in the text
                if (AppInitializer.emoticonResources.containsKey(matcher.group())) {
                    int id = AppInitializer.emoticonResources.get(matcher.group());
                    // decodeResource returns null when the resource cannot be decoded as a bitmap,
                    // and such names stay as text.
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), id);  // load the emoticon image
                    if (bitmap != null) {
                        ImageSpan imageSpan = new ImageSpan(getContext(), bitmap);  //create a ImageSpan
                        // For example, in "hi [smile]!" with the name [smile], the span covers
                        // offsets 3 to 10. The characters remain, so getText and length still
                        // include the name.
                        spannableString.setSpan(imageSpan, matcher.start(), matcher.end(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  // replace the name with its image
                    }
                }
            }
            return spannableString;
        } catch (Exception e) {
            // Any exception while spanning shows the text without images.
            return text;
        }
    }

}
