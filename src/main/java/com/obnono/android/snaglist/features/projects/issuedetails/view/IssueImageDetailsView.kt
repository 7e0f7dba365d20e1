/*
 * Shows one issue photo page: it inflates its layout, binds its child views, and on every
 * assignment to imageIndex reloads the image and drawing overlay from issueImagePath and
 * issueDrawings and sets the button visibility. When a path is set, only remove and annotate are
 * shown. When there is no path, only choose and take photo are shown. Each button click goes to
 * the callback together with this view, so the receiver can work out which page was clicked.
 * issueImagePath and issueDrawings must be set before imageIndex, because its setter reads them.
 */
package com.obnono.android.snaglist.features.projects.issuedetails.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.obnono.android.snaglist.R
import com.obnono.android.snaglist.features.imagemanipulation.model.ImageDrawing
import com.obnono.android.snaglist.features.imagemanipulation.view.DrawableImageView
import com.obnono.android.snaglist.services.images.ImageLoadingService

class IssueImageDetailsView : RelativeLayout {

    @BindView(R.id.choosePhotoButton)
    lateinit var choosePhotoButton: TextView

    @BindView(R.id.annotatePhotoButton)
    lateinit var annotatePhotoButton: TextView

    @BindView(R.id.removePhotoButton)
    lateinit var removePhotoButton: TextView

    @BindView(R.id.takePhotoButton)
    lateinit var takePhotoButton: TextView

    @BindView(R.id.issueImage)
    lateinit var issueImage: DrawableImageView

    /**
     * Both are lateinit and are set only by the five-argument constructor. A view built through
     * the other constructors must have them assigned before imageIndex is set, or the refresh
     * throws.
     */
    lateinit var imageLoadingService: ImageLoadingService
    lateinit var callback: Callback

    var imageIndex: Int = 0
        set(value) {
            field = value
            updateImageVisibility()
        }

    lateinit var issueId: String

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.view_issue_details_image, this)
        ButterKnife.bind(this)
    }

    var imageCrop: Boolean = true

    var issueImagePath: String? = null

    var issueDrawings: List<ImageDrawing>? = null

    constructor(context: Context, imageLoadingService: ImageLoadingService, callback: Callback, issueId: String, imageCrop: Boolean) : this(context, null) {
        this.imageLoadingService = imageLoadingService
        this.callback = callback
        this.issueId = issueId
        this.imageCrop = imageCrop
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private fun updateImageVisibility() {
        imageLoadingService.loadInto(issueImagePath, -1, issueImage)
        issueImage.setDrawings(issueImagePath, issueDrawings, imageCrop)

        val hasImage = issueImagePath != null
        removePhotoButton.visibility = if (hasImage) View.VISIBLE else View.GONE
        annotatePhotoButton.visibility = if (hasImage) View.VISIBLE else View.GONE
        choosePhotoButton.visibility = if (hasImage) View.GONE else View.VISIBLE
        takePhotoButton.visibility = if (hasImage) View.GONE else View.VISIBLE

        // Listeners are set again on each refresh, and each one replaces the previous listener on
        // that button, so a click is reported once however often imageIndex is assigned.
        removePhotoButton.setOnClickListener { callback.onRemoveClick(this) }
        annotatePhotoButton.setOnClickListener { callback.onAnnotatePhotoClick(this) }
        choosePhotoButton.setOnClickListener { callback.onChoosePhotoClick(this) }
        takePhotoButton.setOnClickListener { callback.onTakePhotoClick(this) }
    }

    interface Callback {
        fun onRemoveClick(view: IssueImageDetailsView)

        fun onAnnotatePhotoClick(view: IssueImageDetailsView)

        fun onChoosePhotoClick(view: IssueImageDetailsView)

        fun onTakePhotoClick(view: IssueImageDetailsView)
    }
}
