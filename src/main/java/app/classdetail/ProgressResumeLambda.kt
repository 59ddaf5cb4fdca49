/*
 * Puts saved progress on the progress bar and switches the start button to the resume label, but
 * only when the progress can resume; otherwise both stay unchanged.
 */
package app.classdetail

import com.elravia.elravia.R
import com.elravia.elravia.domain.model.VideoProgress

class ProgressResumeLambda(private val fragment: ClassDetailFragment) : Function1<VideoProgress, Unit> {
    override fun invoke(progress: VideoProgress) = with(fragment) {
        if (progress.canResume) {
            binding.pbClassDetailProgress.progress = progress.displayProgress.toInt()
            binding.btnClassDetailStart.text = getString(R.string.label_resume_class)
        }
    }
}
