package ipd.zcalliance.merchant.materialshowcaseview;

import android.content.Context;
import android.view.View;

/**
 * The showcase view that the listeners and the animation factory are handed; nothing shows one
 * yet.
 */
public class MaterialShowcaseView extends View {

    public MaterialShowcaseView(Context context) {
        super(context);
    }
}
