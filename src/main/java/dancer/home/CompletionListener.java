/*
 * Reacts to the end of MediaPlayer playback by updating one of two targets chosen at construction:
 * for a banner holder it calls showVideo(false), and for the sign-up congrats binding it makes the
 * cover image visible again.
 */
package dancer.home;

import android.media.MediaPlayer;

import com.elravia.elravia.databinding.FragmentSignUpCongratsBinding;

/**
 * Kind 0 holds a banner view holder and kind 1 the sign-up congrats binding; each constructor sets both
 * fields, so target always matches kind.
 */
public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final int kind;

    public final Object target;

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (this.kind) {
            // Reached for kind 1 and any value other than 0; the cast fails if target is not a
            // congrats binding.
            default: {
                Object object = this.target;
                FragmentSignUpCongratsBinding videoCardBinding = (FragmentSignUpCongratsBinding) object;
                // 0 is View.VISIBLE, so the cover shows once playback ends.
                videoCardBinding.ivSignUpCongratsCover.setVisibility(0);
                return;
            }
            case 0: {
                Object object = this.target;
                FeaturedBannerAdapter.BannerViewHolder bannerViewHolder = (FeaturedBannerAdapter.BannerViewHolder)object;
                bannerViewHolder.showVideo(false);
            }
        }
    }

    public CompletionListener(FeaturedBannerAdapter.BannerViewHolder bannerViewHolder) {
        this.kind = 0;
        this.target = bannerViewHolder;
    }

    public CompletionListener(FragmentSignUpCongratsBinding videoCardBinding) {
        this.kind = 1;
        this.target = videoCardBinding;
    }
}
