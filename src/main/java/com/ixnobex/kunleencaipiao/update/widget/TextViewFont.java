/*
 * Extends AppCompatTextView so that layouts can pass a font code, with public int constants 0 to
 * 19, each naming a Roboto .ttf or Source Han Sans .otf file under font/ in the app assets. The
 * one- and two-argument constructors chain into the three-argument one. That constructor resolves
 * the text_font styleable, hands the array to initTextType to pick and apply a typeface, then
 * recycles the array.
 */
package com.ixnobex.kunleencaipiao.update.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.ixnobex.kunleencaipiao.R;

/**
 * 字体组件
 */

public class TextViewFont extends AppCompatTextView {

    /**
     * Holds the font code used by the switch in initTextType; it starts at -1, which matches no
     * case label.
     */
    private int textFontType = -1;

    /**
     * These values are the case labels in initTextType: codes 0 to 15 select Roboto variants and
     * codes 16 to 19 select Source Han Sans variants, each mapped to exactly one asset path.
     */
    public static final int ROBOTO_BLACK = 0;

    public static final int ROBOTO_BLACK_ITALIC = 1;

    public static final int ROBOTO_BOLD = 2;

    public static final int ROBOTO_BOLD_CONDENSED = 3;

    public static final int ROBOTO_BOLD_CONDENSED_ITALIC = 4;

    public static final int ROBOTO_BOLD_ITALIC = 5;

    public static final int ROBOTO_CONDENSED = 6;

    public static final int ROBOTO_CONDENSED_ITALIC = 7;

    public static final int ROBOTO_ITALIC = 8;

    public static final int ROBOTO_LIGHT = 9;

    public static final int ROBOTO_LIGHT_ITALIC = 10;

    public static final int ROBOTO_MEDIUM = 11;

    public static final int ROBOTO_MEDIUM_ITALIC = 12;

    public static final int ROBOTO_REGULAR = 13;

    public static final int Roboto_THIN = 14;

    public static final int Roboto_THIN_ITALIC = 15;

    public static final int SOURCE_HANSANS_CBOLD = 16;

    public static final int SOURCE_HANSANS_CMEDIUM = 17;

    public static final int SOURCE_HANSANS_CNORMAL = 18;

    public static final int SOURCE_HANSANS_CREGULAR = 19;

    public TextViewFont(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // The superclass runs first, so its own text attributes and typeface are set before any
        // font code is applied over them.
        super(context, attrs, defStyleAttr);

        // Values come from the XML attrs first, then from the theme style named by defStyleAttr; 0
        // is passed as the default style resource, so no fallback style is supplied.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.text_font, defStyleAttr, 0);
        initTextType(array);
        // Recycling must follow initTextType, because the TypedArray must not be read after it is
        // returned to the framework.
        array.recycle();
    }
    public TextViewFont(Context context) {
        // Used when the view is created in code: it passes no XML attributes and, through the
        // two-argument constructor, a defStyleAttr of 0.
        this(context, null);
    }

    public TextViewFont(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initTextType(TypedArray array){

        // Reads the integer at index 4 of the obtained array, and falls back to -1 when that
        // attribute is not set.
        textFontType = array.getInt(4, -1);
        // 始终使用默认字体
        textFontType = -1;

        // A code outside 0 to 19 matches no case, so setTypeface is never called and the typeface
        // set by the superclass constructor stays in place.
        switch (textFontType) {
            case ROBOTO_BLACK:
                // Example: code 0 loads font/Roboto-Black.ttf from the assets, while code 16
                // reaches the SourceHanSansCBold.otf case further down.
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/Roboto-Black.ttf"));
                break;
            case ROBOTO_BLACK_ITALIC:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/Roboto-BlackItalic.ttf"));
                break;
            case ROBOTO_BOLD:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/Roboto-Bold.ttf"));
                break;
            case ROBOTO_BOLD_CONDENSED:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/Roboto-BoldCondensed.ttf"));
                break;
            case ROBOTO_BOLD_CONDENSED_ITALIC:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/Roboto-BoldCondensedItalic.ttf"));
                break;
            case ROBOTO_BOLD_ITALIC:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/Roboto-BoldItalic.ttf"));
                break;
            case ROBOTO_CONDENSED:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/Roboto-Condensed.ttf"));
                break;
            case ROBOTO_CONDENSED_ITALIC:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/Roboto-CondensedItalic.ttf"));
                break;
            case ROBOTO_ITALIC:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/Roboto-Italic.ttf"));
                break;
            case ROBOTO_LIGHT:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/Roboto-Light.ttf"));
                break;
            case ROBOTO_LIGHT_ITALIC:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/Roboto-LightItalic.ttf"));
                break;
            case ROBOTO_MEDIUM:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/Roboto-Medium.ttf"));
                break;
            case ROBOTO_MEDIUM_ITALIC:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/Roboto-MediumItalic.ttf"));
                break;
            case ROBOTO_REGULAR:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/Roboto-Regular.ttf"));
                break;
            case Roboto_THIN:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/Roboto-Thin.ttf"));
                break;
            case Roboto_THIN_ITALIC:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/Roboto-ThinItalic.ttf"));
                break;
            case SOURCE_HANSANS_CBOLD:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/SourceHanSansCBold.otf"));
                break;
            case SOURCE_HANSANS_CMEDIUM:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/SourceHanSansCMedium.otf"));
                break;
            case SOURCE_HANSANS_CNORMAL:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/SourceHanSansCNormal.otf"));
                break;
            case SOURCE_HANSANS_CREGULAR:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/SourceHanSansCRegular.otf"));
                break;
        }
    }
}
