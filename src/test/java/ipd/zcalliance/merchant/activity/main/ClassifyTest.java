/*
 * Tests the category picker opened from the edit-goods screen. A tapped tag must come back and
 * appear in the classify row, and the back icon must cancel and leave the row unchanged.
 * TagFlowLayout must wrap its tags into rows no wider than itself. Each activity is built
 * separately, so results are handed from the picker to the editor with receiveResult.
 */
package ipd.zcalliance.merchant.activity.main;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ipd.zcalliance.merchant.R;
import ipd.zcalliance.merchant.view.flowlayout.TagAdapter;
import ipd.zcalliance.merchant.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClassifyTest {

    /**
     * Opens the picker from the edit screen's classify row.
     */
    private static ClassifyActivity openPicker(EditComActivity edit) {
        // The click must start ClassifyActivity for a result, and the picker is built from that
        // same intent so it sees whatever the editor put in it.
        edit.findViewById(R.id.rlClassify).performClick();
        ShadowActivity.IntentForResult started = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(ClassifyActivity.class.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(ClassifyActivity.class, started.intent).setup().get();
    }

    private static TextView classify(EditComActivity edit) {
        return edit.findViewById(R.id.tvClassify);
    }

    @Test
    public void tappedTagIsShownOnTheEditScreen() {
        EditComActivity edit = Robolectric.buildActivity(EditComActivity.class).setup().get();
        ClassifyActivity picker = openPicker(edit);
        RecyclerView list = picker.findViewById(R.id.lvClassify);
        assertEquals(12, list.getAdapter().getItemCount());

        // Creating and binding a holder for position 1 gives that row directly, without scrolling,
        // and it is expected to be the fruit group with five tags, the third being banana.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, 1);
        ViewGroup row = (ViewGroup) holder.itemView;
        TextView group = (TextView) row.getChildAt(0);
        assertEquals("新鲜水果", group.getText().toString());
        // Index 0 of getCompoundDrawables is the left drawable, so the group title must carry a
        // left icon.
        assertNotNull(group.getCompoundDrawables()[0]);
        TagFlowLayout tags = (TagFlowLayout) row.getChildAt(1);
        assertEquals(5, tags.getChildCount());
        TextView banana = (TextView) tags.getChildAt(2);
        assertEquals("香蕉", banana.getText().toString());

        banana.performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker's own intent serves as the request, so the editor matches the result to the
        // request it made.
        shadowOf(edit).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("香蕉", classify(edit).getText().toString());
    }

    @Test
    public void backIconClosesThePickerAndTheEditScreenKeepsItsTag() {
        EditComActivity edit = Robolectric.buildActivity(EditComActivity.class).setup().get();
        classify(edit).setText("苹果");
        ClassifyActivity picker = openPicker(edit);
        picker.findViewById(R.id.ivTool_Back).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        // A cancelled result carries no data, so the editor must keep the text set before the
        // picker opened.
        shadowOf(edit).receiveResult(picker.getIntent(), Activity.RESULT_CANCELED, null);
        assertEquals("苹果", classify(edit).getText().toString());
    }

    @Test
    public void tagFlowLayoutWrapsTagsIntoRowsWithinItsWidth() {
        TagFlowLayout layout = new TagFlowLayout(RuntimeEnvironment.getApplication());
        layout.setAdapter(new TagAdapter<String>(new String[]{"全部蔬菜", "精品蔬菜", "青菜", "红萝卜", "白萝卜", "萝卜", "有点意思"}) {
            @Override
            public View getView(TagFlowLayout parent, int position, String s) {
                TextView tag = new TextView(parent.getContext());
                tag.setText(s);
                return tag;
            }
        });
        // The width is three times the first tag's natural width plus 40 px, and the checks below
        // need the seven tags to wrap under it without any tag ending past it.
        int width = 3 * measuredWidth(layout, 0) + 40;
        layout.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, width, layout.getMeasuredHeight());

        View first = layout.getChildAt(0);
        View last = layout.getChildAt(6);
        // A top below the first tag's bottom places the last tag on a later row, and the measured
        // height must reach down to it.
        assertTrue(last.getTop() > first.getBottom());
        assertTrue(layout.getMeasuredHeight() >= last.getBottom());
        for (int i = 0; i < layout.getChildCount(); i++) {
            assertTrue(layout.getChildAt(i).getRight() <= width);
        }
    }

    /**
     * An unconstrained measure lets each child report its natural width before the real,
     * exact-width pass.
     */
    private static int measuredWidth(TagFlowLayout layout, int child) {
        layout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return layout.getChildAt(child).getMeasuredWidth();
    }
}
