/*
 * Contract for a highlight outline: draw paints onto a Canvas with an eraser Paint, sized by
 * padding and content height.
 */
package ipd.zcalliance.merchant.materialshowcaseview.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import ipd.zcalliance.merchant.materialshowcaseview.target.Target;

public interface Shape {
    void draw(Canvas canvas, Paint eraser, int padding, int contentHeight,int padtop);

    int getWidth();

    int getHeight();

    void updateTarget(Target target);
}
