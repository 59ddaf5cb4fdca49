/*
 * Binds the class detail layout by looking up each view under a given root once, in bind, and
 * keeping the views as public fields for the fragment. The root itself is the NestedScrollView
 * that getRoot returns. The constructor is private, so bind is the only way to build one.
 */
package app.viewbindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.elravia.elravia.R;
import com.google.android.exoplayer2.ui.PlayerView;

import binding.LayoutBinding;

/** The class detail page (fragment_class_detail), its fields named as ClassDetailFragment reads them. */
public final class ClassDetailBinding implements LayoutBinding {
    @NonNull public final NestedScrollView nsvClassDetail;
    @NonNull public final ImageView previous;
    @NonNull public final ImageView bookmark;
    @NonNull public final ImageView close;
    @NonNull public final ImageView ivClassDetailVideoThumbnail;
    @NonNull public final PlayerView trailerPlayer;
    @NonNull public final ImageView trailerVolume;
    @NonNull public final View infoGroup;
    @NonNull public final TextView tvClassDetailTitle;
    @NonNull public final TextView tvClassDetailGenre;
    @NonNull public final TextView tvClassDetailSubtitle;
    @NonNull public final Button btnWatchTrailer;
    @NonNull public final ProgressBar pbClassDetailProgress;
    @NonNull public final Button btnClassDetailStart;
    @NonNull public final TextView tvClassDetailDescription;
    @NonNull public final View layoutClassDetailFeaturedMusic;
    @NonNull public final RecyclerView featuredMusicRecycler;
    @NonNull public final View layoutClassDetailCourse;
    @NonNull public final RecyclerView relatedCoursesRecycler;
    @NonNull public final View layoutClassDetailRelatedVideos;
    @NonNull public final TextView tvClassDetailRelatedSection;
    @NonNull public final RecyclerView relatedClassesRecycler;

    private ClassDetailBinding(@NonNull View root) {
        // The root is cast rather than searched, so the layout's top element must be a
        // NestedScrollView or bind throws ClassCastException.
        nsvClassDetail = (NestedScrollView) root;
        // Several fields are named apart from their ids. previous, bookmark and close come from
        // iv_class_detail_* ids, trailerPlayer from pv_class_detail_trailer, and btnWatchTrailer
        // from btn_class_detail_play_trailer. Renaming an id means changing the line here, not the
        // field.
        previous = root.findViewById(R.id.iv_class_detail_previous);
        bookmark = root.findViewById(R.id.iv_class_detail_bookmark);
        close = root.findViewById(R.id.iv_class_detail_close);
        ivClassDetailVideoThumbnail = root.findViewById(R.id.iv_class_detail_video_thumbnail);
        trailerPlayer = root.findViewById(R.id.pv_class_detail_trailer);
        trailerVolume = root.findViewById(R.id.iv_class_detail_trailer_volume);
        // infoGroup and the three layout_* sections are typed as plain View, so only View members
        // are reachable without a cast.
        infoGroup = root.findViewById(R.id.ll_class_detail_info);
        tvClassDetailTitle = root.findViewById(R.id.tv_class_detail_title);
        tvClassDetailGenre = root.findViewById(R.id.tv_class_detail_genre);
        tvClassDetailSubtitle = root.findViewById(R.id.tv_class_detail_subtitle);
        btnWatchTrailer = root.findViewById(R.id.btn_class_detail_play_trailer);
        pbClassDetailProgress = root.findViewById(R.id.pb_class_detail_progress);
        btnClassDetailStart = root.findViewById(R.id.btn_class_detail_start);
        tvClassDetailDescription = root.findViewById(R.id.tv_class_detail_description);
        layoutClassDetailFeaturedMusic = root.findViewById(R.id.layout_class_detail_featured_music);
        // The three recyclers are renamed too: featured music, related courses and related classes
        // come from the matching rv_class_detail_* ids.
        featuredMusicRecycler = root.findViewById(R.id.rv_class_detail_featured_music);
        layoutClassDetailCourse = root.findViewById(R.id.layout_class_detail_course);
        relatedCoursesRecycler = root.findViewById(R.id.rv_class_detail_related_courses);
        layoutClassDetailRelatedVideos = root.findViewById(R.id.layout_class_detail_related_videos);
        tvClassDetailRelatedSection = root.findViewById(R.id.tv_class_detail_related_section);
        relatedClassesRecycler = root.findViewById(R.id.rv_class_detail_related_classes);
    }

    @NonNull
    public static ClassDetailBinding bind(@NonNull View view) {
        // Each call builds a new binding and repeats every lookup; nothing is cached on the view.
        return new ClassDetailBinding(view);
    }

    @NonNull
    @Override
    public View getRoot() {
        return nsvClassDetail;
    }
}
