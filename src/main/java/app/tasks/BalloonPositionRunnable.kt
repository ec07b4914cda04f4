/*
 * Runs one of two deferred tasks chosen by tag, casting the three constructor arguments to the
 * types that task needs. Tag 0 registers a ViewListener and its Executor in a ViewRegistry's
 * listener group. Any other tag places a balloon's arrow image in stages. It may first switch the
 * balloon between TOP and BOTTOM by comparing its content's screen position with the anchor. It
 * then mirrors start and end sides when balloon.x.U is set. Finally it rotates the arrow, moves it
 * onto the matching edge of balloon.y.d, and shows or hides it.
 */
package app.tasks

import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.core.ViewListener
import app.tooltip.BalloonAlignment
import app.viewsupport.ViewHelper
import com.skydoves.balloon.Balloon
import java.util.concurrent.Executor

class BalloonPositionRunnable(val target: Any, val anchor: Any,
                              val view: Any, val tag: Int) : Runnable {
    override fun run() {
        when (tag) {
            0 -> {
                val viewRegistry = target as ViewRegistry
                val executor = anchor as Executor
                val listener = view as ViewListener
                val group = viewRegistry.listenerGroup
                // The listener goes into the list and is mapped to its executor as a pair;
                // EventRunnable's tag 0 removes both, which keeps the two collections in step.
                group.listeners.add(listener)
                group.executors.put(listener, executor)
            }
            else -> {
                val balloon = target as Balloon
                val anchor = anchor as View
                val imageView = view as AppCompatImageView

                // Only the TOP/BOTTOM check is skipped when balloon.x.q is 2; the arrow placement
                // below runs either way.
                if (balloon.x.q != 2) {
                    val hitRect = Rect()
                    anchor.getGlobalVisibleRect(hitRect)

                    val location =
                        intArrayOf(0, 0)
                    balloon.z.contentView.getLocationOnScreen(location)
                    // location[1] is the content's top edge. Example: with TOP, a content top of
                    // 400 and an anchor bottom of 420 gives 400 < 420, so the alignment switches
                    // to BOTTOM; a content top of 500 leaves it unchanged.
                    if (balloon.x.r === BalloonAlignment.TOP && location[1] < hitRect.bottom) {
                        balloon.x.a(BalloonAlignment.BOTTOM)
                    } else if (balloon.x.r === BalloonAlignment.BOTTOM && location[1] > hitRect.top) {
                        balloon.x.a(BalloonAlignment.TOP)
                    }
                    balloon.o()
                }

                var alignment = balloon.x.r
                // Right-to-left layouts swap the start and end sides
                if (balloon.x.U) {
                    // The swap and the branches below match on ordinal, so reordering the
                    // BalloonAlignment constants changes which alignments are mirrored and how
                    // each is drawn.
                    when (alignment.ordinal) {
                        2, 4 -> alignment = BalloonAlignment.END
                        3, 5 -> alignment = BalloonAlignment.START
                    }
                }

                // Ordinals 2 and 4 put the arrow on the start side, 3 and 5 on the end side
                when (alignment.ordinal) {
                    // Each branch sets x and y before building the foreground, because balloon.e
                    // is given imageView.x or imageView.y.
                    0 -> {
                        imageView.rotation = 180f
                        imageView.x = balloon.j(anchor)
                        // One pixel inside the body's bottom edge, so arrow and body overlap; d.y
                        // 200 and height 80 give 279.
                        imageView.y = balloon.y.d.y + balloon.y.d.height - 1
                        val elevation =
                            balloon.x.t
                        ViewHelper.ElevationApi.setElevation(imageView, elevation)
                        if (balloon.x.m) {
                            val foreground =
                                BitmapDrawable(
                                    imageView.resources,
                                    balloon.e(
                                        imageView,
                                        imageView.x,
                                        balloon.y.d.height.toFloat()
                                    )
                                )
                            imageView.foreground = foreground
                        }
                    }
                    1 -> {
                        imageView.rotation = 0f
                        imageView.x = balloon.j(anchor)
                        imageView.y =
                            balloon.y.d.y - balloon.x.n + 1
                        if (balloon.x.m) {
                            val foreground =
                                BitmapDrawable(
                                    imageView.resources,
                                    balloon.e(imageView, imageView.x, 0f)
                                )
                            imageView.foreground = foreground
                        }
                    }
                    2, 4 -> {
                        imageView.rotation = -90f
                        // Same overlap on the left edge: d.x 50 and n 24 give 27.
                        imageView.x =
                            balloon.y.d.x - balloon.x.n + 1
                        imageView.y = balloon.k(anchor)
                        if (balloon.x.m) {
                            val foreground =
                                BitmapDrawable(
                                    imageView.resources,
                                    balloon.e(imageView, 0f, imageView.y)
                                )
                            imageView.foreground = foreground
                        }
                    }
                    3, 5 -> {
                        imageView.rotation = 90f
                        // The right edge minus one: d.x 50 and width 300 give 349.
                        imageView.x =
                            balloon.y.d.x + balloon.y.d.width - 1
                        imageView.y = balloon.k(anchor)
                        if (balloon.x.m) {
                            val foreground =
                                BitmapDrawable(
                                    imageView.resources,
                                    balloon.e(imageView, balloon.y.d.width.toFloat(), imageView.y)
                                )
                            imageView.foreground = foreground
                        }
                    }
                    else -> {
                    }
                }
                val arrowVisible =
                    balloon.x.k
                // Ordinals matched by no branch leave rotation and position unchanged but still
                // reach this visibility update.
                imageView.visibility = if (arrowVisible) View.VISIBLE else View.GONE
            }
        }
    }
}
