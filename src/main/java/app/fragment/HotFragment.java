/*
 * Shows a grid of items held by a VideoAdapter and sends item clicks to HotItemClickListener. The
 * adapter is built lazily on the first getAdapter call and then kept, so the RecyclerView and the
 * click listener share one instance and one data list. The view is inflated only while rootView is
 * null, so later onCreateView calls return the same view without setting up the list again;
 * onDestroyView clears viewCache and leaves rootView in place.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.video.VideoAdapter;

import androidx.fragment.app.Fragment;

import com.hjdemj.mhf.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class HotFragment extends Fragment {
    public View rootView;
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Each getAdapter call returns this one instance; HotItemClickListener indexes this same
     * adapter's data by the clicked position.
     */
    public final Lazy adapterLazy = kotlin.LazyKt.lazy(() -> new VideoAdapter());

    public final VideoAdapter getAdapter() {
        return (VideoAdapter) this.adapterLazy.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        if (this.rootView == null) {
            View view = inflater.inflate(R.layout.fragment_hot, container, false);
            this.rootView = view;

            if (view != null) {
                view = view.findViewById(R.id.recyclerView);
            }
            RecyclerView recyclerView = null;
            RecyclerView listView = (RecyclerView) view;
            if (listView != null) {
                listView.setAdapter(getAdapter());
            }
            // The recycler view is found again from rootView; both lookups reach the same view, so
            // the adapter and the grid layout end up on one list.
            View view2 = this.rootView;
            if (view2 != null) {
                recyclerView = (RecyclerView) view2.findViewById(R.id.recyclerView);
            }
            RecyclerView listView2 = recyclerView;
            if (listView2 != null) {
                // Three columns per row; getContext() supplies the context.
                listView2.setLayoutManager(new GridLayoutManager(getContext(), 3));
            }
            getAdapter().setOnItemClickListener(new HotItemClickListener(this));
        }
        return this.rootView;
    }
}
