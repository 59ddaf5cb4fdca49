/*
 * Pushes home screen data from lifecycle observations into the adapters and section views of a
 * HomeFragment. The kind chosen at construction picks the handler: kind 0 takes a HomeGeneralInfo
 * and refreshes every list and the banners, while any other kind takes a pair of a Video and a
 * Boolean and adds or removes that video in the watchlist. Both handlers read the fragment's
 * adapter fields, which must be set before the first change arrives, since a null adapter ends the
 * call in a throw.
 */
package dancer.home;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;

import com.elravia.elravia.domain.model.FeaturedBanner;
import com.elravia.elravia.domain.model.HomeGeneralInfo;
import com.elravia.elravia.domain.model.Video;
import com.elravia.elravia.presentation.dancer.home.HomeFragment;
import com.google.android.material.tabs.TabLayout;

import eg.h_2;

import fg.t_2;

import g0.t0_2;

import app.text.CommonUtils;

import viewbindings.HomeBinding;
import app.viewbindings.ScreenBinding;

import wg.i_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HomeObserver implements Observer {
    public final HomeFragment fragment;

    /**
     * Selects the handler in onChanged: 0 for the full home payload, any other value for a single
     * watchlist change.
     */
    public final int kind;

    @Override
    public final void onChanged(Object object) {
        switch (this.kind) {
            default: {
                HomeFragment homeFragment = this.fragment;
                // pair.c is the video and pair.d says whether it should now be in the watchlist;
                // the casts throw if the pair holds other types.
                h_2 pair = (h_2) object;
                i_2[] delegatedProperties = HomeFragment.delegatedProperties;
                t0_2.f((Object)homeFragment, "this$0");
                Video video = (Video) pair.c;
                boolean inWatchlist = (Boolean) pair.d;
                ListAdapter watchlistAdapter = homeFragment.watchlistAdapter;
                if (watchlistAdapter == null) {
                    t0_2.q("watchlistAdapter");
                    throw null;
                }
                // ListAdapter's getCurrentList is read-only, so edits are made on the list t_2.P0
                // returns; it is cast to ArrayList below and must accept add and remove by index.
                List currentList = watchlistAdapter.getCurrentList();
                t0_2.e(currentList, "watchlistAdapter.currentList");
                List list = t_2.P0(currentList);
                ArrayList arrayList = (ArrayList) list;
                Iterator iterator2 = arrayList.iterator();
                // index of the video in the current watchlist, or -1 if absent
                int index = 0;
                // For videoIds [7, 3, 9] and a video with id 3 the loop breaks with index 1; for
                // id 5 the iterator runs out and index becomes -1.
                while (true) {
                    if (!iterator2.hasNext()) {
                        index = -1;
                        break;
                    }
                    if (((Video) iterator2.next()).videoId == video.videoId) {
                        break;
                    }
                    index++;
                }
                // Adds only when the video is wanted but not listed, so a repeated true for a
                // listed video changes nothing; new entries go to position 0, the front of the
                // watchlist.
                if (inWatchlist && index < 0) {
                    arrayList.add(0, video);
                    ListAdapter adapter = homeFragment.watchlistAdapter;
                    if (adapter == null) {
                        t0_2.q("watchlistAdapter");
                        throw null;
                    }
                    // The same edited list object goes to the adapter for display and to the view
                    // model's updateWatchlist.
                    adapter.submitList(list);
                    homeFragment.getViewModel().updateWatchlist(list);
                    // Only after an insert, a runnable built from the fragment is posted to
                    // contentView, so it runs on a later pass of the UI thread's queue rather than
                    // inside this callback.
                    homeFragment.getBinding2().contentView.post(new androidx.activity.d_2(homeFragment));
                }
                // Removes only when the video is listed but no longer wanted; the two conditions
                // never both hold, so at most one edit happens per event.
                if (!inWatchlist && index >= 0) {
                    arrayList.remove(index);
                    ListAdapter adapter = homeFragment.watchlistAdapter;
                    if (adapter == null) {
                        t0_2.q("watchlistAdapter");
                        throw null;
                    }
                    adapter.submitList(list);
                    homeFragment.getViewModel().updateWatchlist(list);
                }
                // Runs on every event, even with no edit, so the section's visibility follows
                // whether the list is empty after this change.
                homeFragment.getBinding2().watchlistSection.setVisibility(CommonUtils.toFlagBit(!arrayList.isEmpty()));
                return;
            }
            case 0: {
                HomeFragment homeFragment = this.fragment;
                HomeGeneralInfo info = (HomeGeneralInfo) object;
                i_2[] delegatedProperties = HomeFragment.delegatedProperties;
                t0_2.f((Object)homeFragment, "this$0");
                // Adapters are filled in this fixed order; if one is still null the method throws
                // there, leaving earlier adapters updated and later adapters, the banners and all
                // section visibility untouched.
                ListAdapter adapter = homeFragment.zoomAdapter;
                if (adapter != null) {
                    adapter.submitList(info.zoomVideos);
                } else {
                    t0_2.q("zoomAdapter");
                    throw null;
                }
                adapter = homeFragment.keepWatchingAdapter;
                if (adapter != null) {
                    adapter.submitList(info.inProgressVideos);
                } else {
                    t0_2.q("keepWatchingAdapter");
                    throw null;
                }
                adapter = homeFragment.watchlistAdapter;
                if (adapter != null) {
                    adapter.submitList(info.watchlistVideos);
                } else {
                    t0_2.q("watchlistAdapter");
                    throw null;
                }
                adapter = homeFragment.styleAdapter;
                if (adapter != null) {
                    adapter.submitList(info.styles);
                } else {
                    t0_2.q("styleAdapter");
                    throw null;
                }
                adapter = homeFragment.instructorAdapter;
                if (adapter != null) {
                    adapter.submitList(info.instructors);
                } else {
                    t0_2.q("instructorAdapter");
                    throw null;
                }
                adapter = homeFragment.recommendedAdapter;
                if (adapter != null) {
                    adapter.submitList(info.recommendedVideos);
                } else {
                    t0_2.q("recommendedAdapter");
                    throw null;
                }
                adapter = homeFragment.favoriteAdapter;
                if (adapter != null) {
                    adapter.submitList(info.favoriteInstructorVideos);
                } else {
                    t0_2.q("favoriteAdapter");
                    throw null;
                }
                adapter = homeFragment.collectionAdapter;
                if (adapter != null) {
                    adapter.submitList(info.collections);
                } else {
                    t0_2.q("collectionAdapter");
                    throw null;
                }
                adapter = homeFragment.latestVideoAdapter;
                if (adapter != null) {
                    adapter.submitList(info.latestVideos);
                } else {
                    t0_2.q("latestVideoAdapter");
                    throw null;
                }
                adapter = homeFragment.popularAdapter;
                if (adapter != null) {
                    adapter.submitList(info.popularVideos);
                } else {
                    t0_2.q("popularAdapter");
                    throw null;
                }
                // The banner adapter is not fed through submitList: its banners field is replaced
                // outright and notifyDataSetChanged rebinds every item, with no diffing.
                FeaturedBannerAdapter featuredBannerAdapter = homeFragment.featuredBannerAdapter;
                if (featuredBannerAdapter != null) {
                    List<FeaturedBanner> list = info.featuredBanners;
                    t0_2.f(list, "data");
                    featuredBannerAdapter.banners = list;
                    featuredBannerAdapter.notifyDataSetChanged();
                } else {
                    t0_2.q("featuredBannerAdapter");
                    throw null;
                }
                // secondView depends on there being any banner, while the TabLayout in firstView
                // depends on there being more than one, so a single banner gives the tabs a
                // different toFlagBit value than the container.
                ScreenBinding featuredBannerView = homeFragment.featuredBannerView;
                if (featuredBannerView != null) {
                    ((ConstraintLayout)featuredBannerView.secondView).setVisibility(CommonUtils.toFlagBit(!info.featuredBanners.isEmpty()));
                    ((TabLayout)featuredBannerView.firstView).setVisibility(CommonUtils.toFlagBit(info.featuredBanners.size() > 1));
                } else {
                    t0_2.q("featuredBannerView");
                    throw null;
                }
                // Each section's visibility is set from the emptiness of the same list its adapter
                // was just given above.
                HomeBinding binding = homeFragment.getBinding2();
                binding.zoomSection.setVisibility(CommonUtils.toFlagBit(!info.zoomVideos.isEmpty()));
                binding.keepWatchingSection.setVisibility(CommonUtils.toFlagBit(!info.inProgressVideos.isEmpty()));
                binding.watchlistSection.setVisibility(CommonUtils.toFlagBit(!info.watchlistVideos.isEmpty()));
                binding.styleSection.setVisibility(CommonUtils.toFlagBit(!info.styles.isEmpty()));
                binding.instructorSection.setVisibility(CommonUtils.toFlagBit(!info.instructors.isEmpty()));
                binding.recommendedSection.setVisibility(CommonUtils.toFlagBit(!info.recommendedVideos.isEmpty()));
                binding.favoriteSection.setVisibility(CommonUtils.toFlagBit(!info.favoriteInstructorVideos.isEmpty()));
                binding.collectionSection.setVisibility(CommonUtils.toFlagBit(!info.collections.isEmpty()));
                binding.latestVideoSection.setVisibility(CommonUtils.toFlagBit(!info.latestVideos.isEmpty()));
                binding.popularSection.setVisibility(CommonUtils.toFlagBit(!info.popularVideos.isEmpty()));
                return;
            }
        }
    }

    /**
     * kind is stored with no range check; only 0 is special and every other value selects the
     * watchlist handler.
     */
    public HomeObserver(HomeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
