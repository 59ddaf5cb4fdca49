/*
 * Groups a profile section of four cards, each with a picture, plus an empty-state label, an
 * overview label and a "view all" link. The views are passed in ready to use. The four cards and
 * four images are packed into lists so callers can fill the slots in a loop.
 */
package app.viewbindings;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Arrays;
import java.util.List;

import binding.LayoutBinding;

/**
 * A profile overview section of four pictures: variant 0 the recent badges
 * (item_profile_achievements), variant 1 the favourite instructors
 * (item_profile_favorite_instructors). tvProfileViewAllFavorites is the section's "view all" link.
 */
public final class ProfileSectionBinding implements LayoutBinding {
    /**
     * Tells the two section layouts apart; it is set once and only read by callers.
     */
    public final int variant;
    public final ConstraintLayout root;
    /**
     * The list holds card1 to card4 in argument order, so index i here and in images refers to the
     * same slot. Arrays.asList gives a fixed-size list: set works, but add or remove throws
     * UnsupportedOperationException.
     */
    public final List<CardView> cards;
    public final List<AppCompatImageView> images;
    public final AppCompatTextView tvSectionEmpty;
    public final AppCompatTextView tvSectionOverview;
    public final AppCompatTextView tvProfileViewAllFavorites;

    public ProfileSectionBinding(ConstraintLayout root, CardView card1, CardView card2, CardView card3,
            CardView card4, AppCompatImageView image1, AppCompatImageView image2, AppCompatImageView image3,
            AppCompatImageView image4, AppCompatTextView tvSectionEmpty, AppCompatTextView tvSectionOverview,
            AppCompatTextView tvViewAll, int variant) {
        this.variant = variant;
        this.root = root;
        this.cards = Arrays.asList(card1, card2, card3, card4);
        this.images = Arrays.asList(image1, image2, image3, image4);
        this.tvSectionEmpty = tvSectionEmpty;
        this.tvSectionOverview = tvSectionOverview;
        // The link passed as tvViewAll is stored under this name for both variants, so variant 0
        // keeps it here too.
        this.tvProfileViewAllFavorites = tvViewAll;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
