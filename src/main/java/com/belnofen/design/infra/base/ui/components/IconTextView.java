/*
 * A TextView that draws glyphs from a font file in assets, optionally on a circular background
 * that changes with state. The typeface name comes from the constructor argument or, failing that,
 * from the iconAsset style attribute, with .ttf appended. Both setTextColor overrides track the
 * normal text colors, so onFocusChanged can switch to the focus color and back. The round
 * background appears only after enableCircleBackground is called.
 */
package com.belnofen.design.infra.base.ui.components;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belnofen.design.infra.base.ui.R;

@SuppressLint({"AppCompatCustomView"})
public class IconTextView extends TextView {
    private int bgNormalColor;
    private int bgPressedColor;
    private boolean isTextColorChangeByFocus = true;
    private float mCircleSize = 50.0f;
    // The last color list set through the overrides; it is restored when focus is lost.
    private ColorStateList textNormalColor;
    private int textFocusColor;

    public IconTextView(Context context) {
        this(context, null, 0, null);
    }

    // Drops the alpha channel before painting, so a half-transparent input such as 0x80FF0000
    // gives a fully opaque red circle.
    private Drawable createCircleDrawable(int color) {
        int opaque = opaque(color);
        ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
        Paint paint = shapeDrawable.getPaint();
        paint.setAntiAlias(true);
        paint.setColor(opaque);
        return shapeDrawable;
    }

    // A StateListDrawable uses the first matching entry, so the two specific state sets must come
    // before the empty set. The empty set matches every state and serves as the normal-color
    // fallback.
    private StateListDrawable createFillDrawable() {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{16842908}, createCircleDrawable(this.bgPressedColor));
        stateListDrawable.addState(new int[]{16842919}, createCircleDrawable(this.bgPressedColor));
        stateListDrawable.addState(new int[0], createCircleDrawable(this.bgNormalColor));
        return stateListDrawable;
    }

    private int opaque(int color) {
        return Color.rgb(Color.red(color), Color.green(color), Color.blue(color));
    }

    @TargetApi(16)
    private void updateBackground() {
        setBackground(new LayerDrawable(new Drawable[]{createFillDrawable()}));
    }

    public void disableTextColorChangeByFocus() {
        this.isTextColorChangeByFocus = false;
    }

    public void enableCircleBackground(int bgNormalColor, int bgPressedColor) {
        this.bgNormalColor = bgNormalColor;
        this.bgPressedColor = bgPressedColor;
        setGravity(17);
        updateBackground();
    }

    @Override // android.widget.TextView, android.view.View
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (this.isTextColorChangeByFocus) {
            if (gainFocus) {
                // Calls super directly so the focus color is not saved into textNormalColor, which
                // the int override would otherwise do.
                super.setTextColor(this.textFocusColor);
            } else {
                setTextColor(this.textNormalColor);
            }
        }
    }

    @Override // android.widget.TextView
    public void setTextColor(int color) {
        super.setTextColor(color);
        // After the super call, getTextColors returns a list built from the single color, which
        // keeps textNormalColor current.
        this.textNormalColor = getTextColors();
    }

    public void setTypeface(String assetName) {
        // Appends .ttf to the name, so callers pass the name without its extension. A missing
        // asset makes createFromAsset throw.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), assetName + ".ttf"));
    }

    public IconTextView(Context context, String assetName) {
        this(context, null, 0, assetName);
    }

    public IconTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, null);
    }

    @Override // android.widget.TextView
    public void setTextColor(ColorStateList colorStateList) {
        super.setTextColor(colorStateList);
        this.textNormalColor = colorStateList;
    }

    public IconTextView(Context context, AttributeSet attributeSet, int defStyleAttr, String assetName) {
        super(context, attributeSet, defStyleAttr);
        // The array is recycled once the attribute has been read. The constructor's asset name
        // wins over the attribute, and when neither is set the default typeface stays.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.IconTextView);
        String string = typedArray.getString(R.styleable.IconTextView_iconAsset);
        typedArray.recycle();
        if (!TextUtils.isEmpty(assetName)) {
            setTypeface(Typeface.createFromAsset(context.getAssets(), assetName + ".ttf"));
        } else if (!TextUtils.isEmpty(string)) {
            setTypeface(Typeface.createFromAsset(context.getAssets(), string + ".ttf"));
        }
        // Reads the colors after super has applied any inflated text color, so losing focus
        // restores that color.
        this.textNormalColor = getTextColors();
        this.textFocusColor = ContextCompat.getColor(context, R.color.color_white);
    }
}
