/*
 * Callback for a detached MaterialShowcaseView, with a flag saying whether it was dismissed.
 */
package ipd.zcalliance.merchant.materialshowcaseview;

public interface IDetachedListener {
    void onShowcaseDetached(MaterialShowcaseView showcaseView, boolean wasDismissed);
}
