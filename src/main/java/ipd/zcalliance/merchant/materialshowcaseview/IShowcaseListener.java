/*
 * Callbacks fired when a MaterialShowcaseView is displayed and when it is dismissed.
 */
package ipd.zcalliance.merchant.materialshowcaseview;

public interface IShowcaseListener {
    void onShowcaseDisplayed(MaterialShowcaseView showcaseView);

    void onShowcaseDismissed(MaterialShowcaseView showcaseView);
}
