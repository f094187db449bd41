/*
 * Builds each category row in code: a vertical LinearLayout with a TextView for the group name and
 * icon above a TagFlowLayout of tags. The three arrays are parallel and read by the same row
 * position; getItemCount follows group, so images and buddy need at least group.length entries.
 * Each bind hands the flow layout a fresh TagAdapter, which rebuilds all its tag views, and every
 * tag's click passes its own text to ClassifyActivity.onTag.
 */
package ipd.zcalliance.merchant.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ipd.zcalliance.merchant.activity.main.ClassifyActivity;
import ipd.zcalliance.merchant.view.flowlayout.TagAdapter;
import ipd.zcalliance.merchant.view.flowlayout.TagFlowLayout;

/**
 * A row per category group: its icon and name, then its tags; a tapped tag goes back to the
 * activity's onTag.
 */
public class ClassifyAdapter extends RecyclerView.Adapter<ClassifyAdapter.ViewHolder> {

    /**
     * Serves both as the Context for every view made here and as the receiver of tag taps.
     */
    private ClassifyActivity activity;
    private int[] images;
    private String[] group;
    private String[][] buddy;

    public ClassifyAdapter(ClassifyActivity activity, int[] images, String[] group, String[][] buddy) {
        this.activity = activity;
        this.images = images;
        this.group = group;
        this.buddy = buddy;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.VERTICAL);
        // Padding and spacing values here are raw pixels, not dp.
        row.setPadding(32, 24, 32, 24);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tvGroup = new TextView(activity);
        tvGroup.setTextSize(16);
        tvGroup.setCompoundDrawablePadding(16);
        TagFlowLayout tags = new TagFlowLayout(activity);
        tags.setPadding(0, 16, 0, 0);
        row.addView(tvGroup);
        row.addView(tags);
        return new ViewHolder(row, tvGroup, tags);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvGroup.setText(group[position]);
        // The resource id goes to the left slot; 0 in the other three slots means no drawable
        // there.
        holder.tvGroup.setCompoundDrawablesWithIntrinsicBounds(images[position], 0, 0, 0);
        holder.tags.setAdapter(new TagAdapter<String>(buddy[position]) {
            @Override
            public View getView(TagFlowLayout parent, int position, final String s) {
                TextView tag = new TextView(activity);
                tag.setText(s);
                tag.setPadding(24, 8, 24, 8);
                tag.setBackgroundColor(0xFFEEEEEE);
                // The text captured for this tag is what onTag receives, so a tag showing X calls
                // onTag("X").
                tag.setOnClickListener(v -> activity.onTag(s));
                return tag;
            }
        });
    }

    @Override
    public int getItemCount() {
        return group.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvGroup;
        TagFlowLayout tags;

        ViewHolder(View itemView, TextView tvGroup, TagFlowLayout tags) {
            super(itemView);
            this.tvGroup = tvGroup;
            this.tags = tags;
        }
    }
}
