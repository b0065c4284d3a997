/*
 * Builds the digital-art page once and reuses it. onCreateView inflates fragment_digitalart only
 * while rootView is null, then looks up the refresh layout through findCachedView and attaches the
 * shared load-more and refresh listener singletons. findCachedView answers from viewCache first
 * and otherwise searches rootView, storing each hit. onDestroyView empties the cache but keeps
 * rootView, so a later onCreateView returns the same view without wiring the listeners again.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.hjdemj.mhf.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class DigitalArtFragment extends Fragment {

    /**
     * Keys are view ids and only found views are stored, so an id that is not in the tree is
     * searched again on every call.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    public View rootView;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        if (this.rootView == null) {
            // Must be assigned before the lookups below, because findCachedView returns null while
            // rootView is unset and both listeners would then be skipped.
            this.rootView = inflater.inflate(R.layout.fragment_digitalart, container, false);
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) findCachedView(R.id.refreshLayout);
            if (smartRefreshLayout != null) {
                smartRefreshLayout.setOnLoadMoreListener(DigitalArtLoadMoreListener.instance);
            }
            SmartRefreshLayout smartRefreshLayout2 = (SmartRefreshLayout) findCachedView(R.id.refreshLayout);
            if (smartRefreshLayout2 != null) {
                smartRefreshLayout2.setOnRefreshListener(DigitalArtRefreshListener.instance);
            }
        }
        return this.rootView;
    }

    public View findCachedView(int i) {
        View findViewById;
        Map<Integer, View> cachedViews = this.viewCache;
        View view = cachedViews.get(Integer.valueOf(i));
        if (view == null) {

            View view2 = this.rootView;
            if (view2 == null) {
                view = null;
            } else {
                findViewById = view2.findViewById(i);
                if (findViewById == null) {
                    view = null;
                } else {
                    cachedViews.put(Integer.valueOf(i), findViewById);
                    view = findViewById;
                }
            }
        }
        return view;
    }
}
