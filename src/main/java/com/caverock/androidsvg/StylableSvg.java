package com.caverock.androidsvg;

import android.graphics.drawable.PictureDrawable;

import java.util.List;

/**
 * A Class ensuring as stylable wrapper around SVG files.
 * Beware: so far only SVG files with colors inside CSS rules can be stylable! ('class="color3"')
 *
 */
public class StylableSvg {

    protected SVG mInternalSvg;

    public StylableSvg(SVG lInternalSvg) {
        mInternalSvg = lInternalSvg;
    }

    /**
     * Setter for colors
     */
    public void setColors(List<Integer> colors) {
        // Index i colors the CSS rule for class "color<i>", so the first entry goes to color0.
        // Entries must be non-null, as each is unboxed to int.
        for (int i = 0; i < colors.size(); i++)
        {
            this.setColor(i, colors.get(i));
        }
    }

    private void setColor(int layer, int value)
    {
        CSSParser.Rule ruleToEdit = null;

        // selector used to find element to colorize
        String selectorNameToColor = String.format("[class=%s%d]", "color", layer);

        // find rule into SVG document
        if (mInternalSvg == null) {
            return;
        }
        List<CSSParser.Rule> svg_rules = mInternalSvg.getCSSRules();
        // Only the first matching rule is edited. A layer with no rule is skipped silently.
        for (CSSParser.Rule rule : svg_rules) {
            if (rule != null && rule.selector != null && rule.selector.toString().contains(selectorNameToColor)) {
                ruleToEdit = rule;
                break;
            }
        }

        // set color
        if (ruleToEdit != null && ruleToEdit.style != null) {
            // The rule is changed in place, so this takes effect at the next render.
            ruleToEdit.style.fill = new SVG.Colour(value);
        }
    }

    /**
     * Convert this wrapped SVG file to a suitable PictureDrawable object.
     */
    public PictureDrawable getPicture()
    {
        // Returns null when no SVG is wrapped.
        if (mInternalSvg == null) {
            return null;
        } else {
            return new PictureDrawable(mInternalSvg.renderToPicture());
        }
    }
}
