/*
 * Shows a transparent, undimmed loading dialog whose ring fills linearly over loadDuration, then
 * draws a check over checkDuration before it closes itself. show() starts the fill animation. When
 * the fill ends, it swaps in the check message and, only if the dialog is still showing, starts
 * the check phase, which calls onFinish first. Both animators are built on first use and kept in
 * fields, so a later show() restarts the same objects. dismiss() cancels whichever animator is
 * still running.
 */
package app.loading

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import app.dialog2.MessageDialog
import app.util5.dpToPxFloat
import app.util5.setTextOrHide
import dialog2.CommonDialog
import dialog2.R
import widget.drawable.ProgressLayerDrawable

class LoadingDialog(
    context: Context,
    loadDuration: Long,
    loadMessage: CharSequence?,
    checkDuration: Long = 300,
    checkMessage: CharSequence? = null,
    onFinish: (() -> Unit)? = null,
) : CommonDialog(context, MessageDialog()) {

    /**
     * Holds the constructor arguments together so the animation callbacks read one fixed set of
     * settings.
     */
    private data class Config(
        val loadDuration: Long,
        val loadMessage: CharSequence?,
        val checkDuration: Long,
        val checkMessage: CharSequence?,
        val onFinish: (() -> Unit)?,
    )
    private var checkAnimator: Animator? = null
    private var dismissAnimator: Animator? = null
    private val config = Config(
        loadDuration = loadDuration,
        loadMessage = loadMessage,
        checkDuration = checkDuration,
        checkMessage = checkMessage,
        onFinish = onFinish,
    )

    /**
     * Built on the first animation frame; it installs itself as the background of progress_view,
     * with the progress ring turned 180 degrees.
     */
    private val backgroundDrawable by lazy{
        ProgressLayerDrawable().apply {
            progressDrawable.apply {
                setStrokeWidth2(2.dpToPxFloat())
                setPaintColor(Color.parseColor("#FFFFFF"))
                updatePaint(BackgroundPaintSetter)
                rotation = 180f
            }
            checkDrawable.apply {
                setStrokeWidth2(2.dpToPxFloat())
                setPaintColor(Color.parseColor("#FFFFFF"))
            }
            findViewById<View>(R.id.progress_view)?.background = this
        }
    }

    private fun startDismissAnimation() {
        config.onFinish?.invoke()
        // A checkDuration of zero or less skips the check animation and closes the dialog at once,
        // after onFinish has run.
        if (config.checkDuration > 0) {
            dismissAnimator?.run {
                start()
            } ?: ValueAnimator.ofInt(0, 100).apply {
                addUpdateListener { animation ->
                    backgroundDrawable?.checkDrawable?.setProgress(
                        animation.animatedValue as Int
                    )
                }
                duration = config.checkDuration
                interpolator = AccelerateDecelerateInterpolator()
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Closing the dialog is tied to the end of the check animation.
                        dismiss()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                })
            }.also { animator ->
                dismissAnimator = animator
                animator.start()
            }

        } else {
            dismiss()
        }
    }

    private fun startCheckAnimation() {
        checkAnimator?.run {
            start()
        } ?: ValueAnimator.ofInt(0, 100).apply {
            // Linear timing makes the percent proportional to elapsed time, e.g. 50 at 500 ms when
            // loadDuration is 1000.
            addUpdateListener { animation ->
                backgroundDrawable?.progressDrawable?.percent =
                    animation.animatedValue as Int
            }
            duration = config.loadDuration
            interpolator = LinearInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    getMessageView()?.setTextOrHide(config.loadMessage)
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Only a non-empty checkMessage replaces the text; null or empty keeps the
                    // load message.
                    config.checkMessage?.run {
                        if (length > 0) {
                            getMessageView()?.setTextOrHide(this)
                        }
                    }
                    // Cancelling an Animator also delivers onAnimationEnd, and dismiss() closes
                    // the window before cancelling, so this check stops the check phase after an
                    // early dismiss.
                    if (isShowing) {
                        startDismissAnimation()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }.also { animator ->
            checkAnimator = animator
            animator.start()
        }
    }

    init {
        params.apply {
            setLayoutRes(R.layout.dialog_loading)
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
            // Height is taken from the dialog_padding dimension resource.
            setHeight(context.resources.getDimensionPixelSize(R.dimen.dialog_padding))
            setBackgroundTransparent(true)
        }
        // Zero dim leaves the screen behind the dialog unshaded.
        window?.setDimAmount(0.0f)
    }

    override fun dismiss() {
        super.dismiss()
        // Cancelling after super.dismiss() means the end callback sees isShowing as false.
        checkAnimator?.takeIf { it.isRunning }?.cancel()
        dismissAnimator?.takeIf { it.isRunning }?.cancel()
    }

    override fun show() {
        super.show()
        // Runs after super.show() so the message view and progress view exist when the first frame
        // and start callback touch them.
        startCheckAnimation()
    }
}
