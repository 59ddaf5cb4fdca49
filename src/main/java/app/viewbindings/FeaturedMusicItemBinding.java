/*
 * Binds one featured-music row. bind looks up the order number, thumbnail, song and artist views
 * under the given root, and getRoot hands that root back.
 */
package app.viewbindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elravia.elravia.R;

import binding.LayoutBinding;

/** One song of a class's featured music (item_featured_music). */
public final class FeaturedMusicItemBinding implements LayoutBinding {
    /**
     * Private, unlike the other fields, so callers reach the row view only through getRoot.
     */
    @NonNull private final View root;
    @NonNull public final TextView tvFeaturedMusicItemOrder;
    @NonNull public final ImageView ivFeaturedMusicItemThumbnail;
    @NonNull public final TextView tvFeaturedMusicItemSongName;
    @NonNull public final TextView tvFeaturedMusicItemArtistName;

    private FeaturedMusicItemBinding(@NonNull View root) {
        this.root = root;
        tvFeaturedMusicItemOrder = root.findViewById(R.id.tv_featured_music_item_order);
        ivFeaturedMusicItemThumbnail = root.findViewById(R.id.iv_featured_music_item_thumbnail);
        tvFeaturedMusicItemSongName = root.findViewById(R.id.tv_featured_music_item_song_name);
        tvFeaturedMusicItemArtistName = root.findViewById(R.id.tv_featured_music_item_artist_name);
    }

    @NonNull
    public static FeaturedMusicItemBinding bind(@NonNull View view) {
        // Each call builds a new binding and repeats the four lookups.
        return new FeaturedMusicItemBinding(view);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
