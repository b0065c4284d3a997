/*
 * Moves ListActivity's viewpager to a new page whenever the radio group's checked button changes.
 * The checked button's id is used directly as the page index, so those ids must equal valid page
 * positions.
 */
package app.listener;

import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.hjdemj.mhf.R;
import com.obbenix.myvideodemo.ui.ListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ListTabChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final ListActivity activity;

    public ListTabChangeListener(ListActivity listActivity) {
        this.activity = listActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        ListActivity listActivity = this.activity;
        Intrinsics.checkNotNullParameter(listActivity, "this$0");
        ((ViewPager) listActivity.findViewById(R.id.viewpager)).setCurrentItem(checkedId);
    }
}
