/*
 * A RadioButton whose typeface is chosen in XML: the three-argument constructor reads the
 * text_font styled attributes, initTextType maps the integer at index 4 to one of twenty font
 * files under the assets font folder and applies it, and the TypedArray is then recycled. The
 * shorter constructors delegate with null attributes and a zero default style. A value of -1,
 * which is the default when the attribute is absent, or any number outside 0–19 leaves the
 * button's default typeface.
 */
package com.ixnobex.kunleencaipiao.update.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.ixnobex.kunleencaipiao.R;

/**
 * 单选按钮组件，扩展了可以设置字体的功能。
 */
public class RadioButtonFont extends RadioButton {

    //使用roboto字体
    private static final int ROBOTO_BLACK = 0;
    private static final int ROBOTO_BLACK_ITALIC = 1;
    private static final int ROBOTO_BOLD = 2;
    private static final int ROBOTO_BOLD_CONDENSED = 3;
    private static final int ROBOTO_BOLD_CONDENSED_ITALIC = 4;
    private static final int ROBOTO_BOLD_ITALIC = 5;
    private static final int ROBOTO_CONDENSED = 6;
    private static final int ROBOTO_CONDENSED_ITALIC = 7;
    private static final int ROBOTO_ITALIC = 8;
    private static final int ROBOTO_LIGHT = 9;
    private static final int ROBOTO_LIGHT_ITALIC = 10;
    private static final int ROBOTO_MEDIUM = 11;
    private static final int ROBOTO_MEDIUM_ITALIC = 12;
    private static final int ROBOTO_REGULAR = 13;
    private static final int Roboto_THIN = 14;
    private static final int Roboto_THIN_ITALIC = 15;

    //使用思源黑体字
    private static final int SOURCE_HANSANS_CBOLD = 16;
    private static final int SOURCE_HANSANS_CMEDIUM = 17;
    private static final int SOURCE_HANSANS_CNORMAL = 18;
    private static final int SOURCE_HANSANS_CREGULAR = 19;

    /**
     * Holds the raw attribute value, -1 until it is read. The constants above must equal the
     * integers the XML attribute uses, because only an equal value picks a font: 0–15 select
     * Roboto files and 16–19 select Source Han Sans files.
     */
    private int textFontType = -1;

    /**
     * This is the inflation constructor; it passes defStyleAttr 0, so no default style attribute
     * is consulted.
     */
    public RadioButtonFont(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioButtonFont(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // defStyleRes 0 means there is no fallback style resource. initTextType must read the
        // array before recycle, and the array may not be touched after that call.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.text_font, defStyleAttr, 0);
        initTextType(typedArray);
        typedArray.recycle();

    }

    public RadioButtonFont(Context context) {
        this(context, null);
    }

    /**
     * Each matching case creates a new Typeface from the asset file. Typeface.createFromAsset
     * throws a RuntimeException when the named file is absent from assets, which would make
     * constructing the button fail.
     */
    private void initTextType(TypedArray typedArray) {
        // 索引4为text_font样式中的字体类型属性
        this.textFontType = typedArray.getInt(4, -1);
        // For example, an attribute value of 11 selects font/Roboto-Medium.ttf, while -1 or 20
        // matches no case, so setTypeface is never called and the typeface set by the base class
        // stays.
        switch (this.textFontType) {
            case ROBOTO_BLACK:
                // this.getContext() and getContext() in these cases are the same call; the paths
                // are relative to the assets root, so the files live in assets/font.
                setTypeface(Typeface.createFromAsset(this.getContext().getAssets(), "font/Roboto-Black.ttf"));
                break;
            case ROBOTO_BLACK_ITALIC:
                setTypeface(Typeface.createFromAsset(this.getContext().getAssets(), "font/Roboto-BlackItalic.ttf"));
                break;
            case ROBOTO_BOLD:
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/Roboto-Bold.ttf"));
                break;
            case ROBOTO_BOLD_CONDENSED:
                setTypeface(Typeface.createFromAsset(this.getContext().getAssets(), "font/Roboto-BoldCondensed.ttf"));
                break;
            case ROBOTO_BOLD_CONDENSED_ITALIC:
                setTypeface(Typeface.createFromAsset(this.getContext().getAssets(), "font/Roboto-BoldCondensedItalic.ttf"));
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
            // The four Source Han Sans files are OpenType .otf, while the Roboto files are .ttf;
            // createFromAsset loads both kinds from the same asset folder.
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
