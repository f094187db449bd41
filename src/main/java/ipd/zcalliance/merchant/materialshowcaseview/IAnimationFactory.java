package ipd.zcalliance.merchant.materialshowcaseview;

import android.graphics.Point;
import android.view.View;

/**
 * Animation hooks a MaterialShowcaseView relies on. The start and end listeners below let callers
 * act once an animation begins or finishes.
 */
public interface IAnimationFactory {


    /**
     * Interface to listen, when the startToPosition animation has ended
     */
    public interface AnimationEndListener {
        void onAnimationEnd();
    }

    /**
     * Interface to listen, when the startToPosition animation starts
     */
    public interface AnimationStartListener {
        void onAnimationStart();
    }

    /**
     * Moves the showcase's target to the given point.
     */
    void animateTargetToPoint(MaterialShowcaseView showcaseView, Point point);

    /**
     * Fade in view by animating the alpha property of the View.
     *
     * @param view
     * @param duration - Time the animation runs
     * @param startListener - interface to listen, when animation starts.
     *                        This will be run in the animation thread
     */
    void fadeInView(View view, long duration, AnimationStartListener startListener);

    /**
     * Fade out view by animating the alpha property of the View.
     *
     * @param view
     * @param duration - Time the animation runs
     * @param endListener - interface to listen, when animation ends.
     *                        This will be run in the animation thread
     */
    void fadeOutView(View view, long duration, AnimationEndListener endListener);
}
