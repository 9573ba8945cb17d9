/*
 * EditText that shows known emoticon names as inline images. Each non-empty setText builds one
 * alternation pattern from AppInitializer.emoticonNames and finds every name in the text. Each
 * name found is covered with an ImageSpan decoded from its resource in
 * AppInitializer.emoticonResources. The name's characters stay in the text under the image. Any
 * failure while spanning falls back to the plain text.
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
import android.widget.EditText;

import com.norronia.yueyue.electric.util.AppInitializer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情显示的edittext
 * <p/>
 */
public class EmoticonsEditText extends EditText {

    public EmoticonsEditText(Context context) {
        super(context);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Quotes each name so regex characters in it match literally. Names are tried in list order,
     * so a name that is a prefix of a later one wins at the same position. An empty list reduces
     * the pattern to a lone ")", which fails to compile and is caught in applySpans.
     */
    private Pattern buildPattern() {
        StringBuilder patternString = new StringBuilder(AppInitializer.emoticonNames.size() * 3);
        patternString.append('(');
        for (int i = 0; i < AppInitializer.emoticonNames.size(); i++) {
            String s = AppInitializer.emoticonNames.get(i);
            patternString.append(Pattern.quote(s));
            patternString.append('|');
        }
        patternString.replace(patternString.length() - 1, patternString.length(), ")");

        return Pattern.compile(patternString.toString());
    }


    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null or empty text is passed through unchanged.
        if (!TextUtils.isEmpty(text)) {
            super.setText(applySpans(text), type);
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
                // A name with no resource entry stays as plain text.
                if (AppInitializer.emoticonResources.containsKey(matcher.group())) {
                    int id = AppInitializer.emoticonResources.get(matcher.group());
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), id);  // load the emoticon image
                    if (bitmap != null) {
                        ImageSpan imageSpan = new ImageSpan(getContext(), bitmap);  //create a ImageSpan
                        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of a name
                        // outside its image span.
                        spannableString.setSpan(imageSpan, matcher.start(), matcher.end(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  // replace the name with its image
                    }
                }
            }
            return spannableString;
        } catch (Exception e) {
            // Any exception here, such as a pattern that fails to compile, shows the text without
            // images.
            return text;
        }
    }

}
