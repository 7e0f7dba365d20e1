/*
 * Supplies a ViewPager with one IssueImageDetailsView per image of an issue, plus a trailing empty
 * page for adding a photo when there are fewer than five pages. The views list holds the page
 * objects that are handed to the pager, so isViewFromObject and getItemPosition compare by
 * identity. Each page reports its clicks to this adapter, which turns the view into its current
 * index and forwards that index to the outer Callback.
 */
package com.obnono.android.snaglist.features.projects.issuedetails.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.obnono.android.snaglist.features.imagemanipulation.model.ImageDrawing
import com.obnono.android.snaglist.features.projects.model.Issue
import com.obnono.android.snaglist.services.images.ImageLoadingService

class PagerAdapter(val issue: Issue, val context: Context, val imageLoadingService: ImageLoadingService, callback: Callback?, val imageCrop: Boolean) : androidx.viewpager.widget.PagerAdapter(), IssueImageDetailsView.Callback {

    private val views = mutableListOf<IssueImageDetailsView>()

    val callback: Callback?

    init {
        this.callback = callback
        for (annotation in issue.imagesAndAnnotations) {
            addView(annotation.imageFilename, annotation.annotations)
        }
        // Add the last page for adding an image
        if (views.size < 5)
            addView(null, null)
    }


    override fun onRemoveClick(view: IssueImageDetailsView) {
        // The index is looked up at click time, so it reflects removals of earlier pages. A view
        // that is no longer in the list yields POSITION_NONE.
        callback?.onRemoveClick(getItemPosition(view))
    }


    override fun onChoosePhotoClick(view: IssueImageDetailsView) {
        callback?.onChoosePhotoClick(getItemPosition(view))
    }

    override fun onTakePhotoClick(view: IssueImageDetailsView) {
        callback?.onTakePhotoClick(getItemPosition(view))
    }

    override fun onAnnotatePhotoClick(view: IssueImageDetailsView) {
        callback?.onAnnotatePhotoClick(getItemPosition(view))
    }

    /**
     * Requires a non-empty list. The empty placeholder page is recognised by its null path.
     */
    private fun isLastImage(): Boolean {
        val lastImageView = views.last()
        return lastImageView.issueImagePath == null
    }

    fun addView(imagePath: String?, imageDrawings: List<ImageDrawing>?) {
        val view = IssueImageDetailsView(context, imageLoadingService, this, issue.id.toString(), imageCrop)
        view.issueDrawings = imageDrawings
        view.issueImagePath = imagePath
        if (views.isNotEmpty()) {
            // For example, with [A, empty], adding B gives [A, B], so the add page is replaced
            // rather than kept after the new image. With [A, B], adding C gives [A, B, C].
            if (isLastImage()) { // Replace the last image
                views.removeAt(views.lastIndex)
                views.add(view)
            } else {
                if (imagePath != null) {
                    views.add(view)
                } else {
                    views.add(view)
                }
            }
        } else {
            views.add(view)
        }
        // This is set after the view is in the list, so it receives its real position, and the
        // setter then draws the image and buttons.
        view.imageIndex = getItemPosition(view)
        notifyDataSetChanged()
    }

    fun removeView(position: Int) {
        views.removeAt(position)
        notifyDataSetChanged()
    }

    fun getView(position: Int): View {
        return views[position]
    }

    override fun getCount(): Int {
        return views.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = views[position]
        container.addView(view)

        return view
    }

    /**
     * Returning POSITION_NONE for a view not in the list lets the pager drop that page after
     * notifyDataSetChanged.
     */
    override fun getItemPosition(`object`: Any): Int {
        val count = count
        for (i in 0 until count) {
            val viewObject = views.get(i)
            if (`object` === viewObject) {
                return i
            }
        }
        return androidx.viewpager.widget.PagerAdapter.POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Positions are zero-based, so position 0 is titled View 1.
        return "View " + (position + 1)
    }

    interface Callback {
        fun onRemoveClick(index: Int)

        fun onAnnotatePhotoClick(index: Int)

        fun onChoosePhotoClick(index: Int)

        fun onTakePhotoClick(index: Int)
    }

}
