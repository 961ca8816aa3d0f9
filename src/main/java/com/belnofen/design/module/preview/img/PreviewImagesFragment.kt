/*
 * Shows a list of preview images full screen in a swipeable pager, with drag-to-close, a
 * shared-element return transition and an optional save button. onViewCreated sets up edge-to-edge
 * drawing and then observes the view model's image list. Each emitted list builds a new
 * ImgPagerAdapter, wires page tracking into viewModel.mCurrentPos and registers a shared-element
 * callback. The adapter's cache of PhotoViews by position is the shared state that the drag
 * interceptor and the transition mapping both read. Saving picks between the original and the
 * watermarked URL according to the user's membership state.
 */
package com.belnofen.design.module.preview.img

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.app.SharedElementCallback
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.PopupInfo
import com.belnofen.design.R
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.common.model.PreviewImage
import com.belnofen.design.databinding.FragmentPreviewImagesBinding
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.components.photoview.PhotoView
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.common.utils.DownloadManagerUtil
import com.belnofen.design.infra.common.utils.DragViewCloseHelper
import com.belnofen.design.infra.event.bus.postEvent
import com.belnofen.design.infra.glide.ImageLoadUtil
import com.belnofen.design.infra.glide.listener.OnDownloadPicListener
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.module.user.info.member.MemberCenterActivity
import com.belnofen.design.ui.dialog.SelectDownloadWatermarkImgPopup

class PreviewImagesFragment : TIBaseVBFragment<FragmentPreviewImagesBinding>() {

    override val viewModel : PreviewImagesViewModel by viewModels()
    /**
     * Created only in initDragViewHelper, and only while the fragment is attached to an activity.
     */
    var mDragCloseHelper: DragViewCloseHelper? = null
    /**
     * Replaced on every emission of the image list; the drag interceptor and the shared-element
     * callback read its PhotoView cache.
     */
    var mImgPagerAdapter: ImgPagerAdapter? = null

    override fun createViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ) = FragmentPreviewImagesBinding.inflate(inflater, container, false)


    /**
     * Hands the URL to DownloadManagerUtil with a name generated from the image file type, under
     * "Images". Progress callbacks show the loading dialog, and completion or error closes it. The
     * completion toast includes the saved path only when the path is non-empty.
     */
    private fun downloadPic(url: String) {
        val downloadManager = DownloadManagerUtil.getInstance(App.context)
        val fileType = DownloadManagerUtil.FileType.IMAGE
        downloadManager.downloadFile(
            url,
            downloadManager.generateName(fileType, url),
            fileType,
            "Images",
            object : DownloadManagerUtil.DownloadListener {
                override fun onDownloadComplete(path: String?) {
                    viewModel.closeLoading()
                    if (!path.isNullOrEmpty()) {
                        showToast("下载完成,已保存到：$path", 3000L)
                        return
                    }
                    showToast("下载完成")
                }

                override fun onError(message: String) {
                    viewModel.closeLoading()
                    showToast("图片下载失败: $message")
                }

                override fun onProgress(progress: Int) {
                    // Called on every progress report whatever its value, so the dialog stays up
                    // for the whole download.
                    viewModel.showLoading("下载中...")
                }
            })
    }

    /**
     * Lets the window draw behind the system bars and then pads the root so content ends above the
     * navigation bar.
     */
    private fun immersionBar() {
        //沉浸式设置状态栏的颜色
        activity?.run {
            fullScreen(false)
            window?.run {
                WindowCompat.setDecorFitsSystemWindows(this, false)
                // isNavigationBarContrastEnforced only exists from API 29, hence the guard.
                if (Build.VERSION.SDK_INT>=29){
                    isNavigationBarContrastEnforced = false
                }
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                // 底部留出导航栏的高度
                ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
                    val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                    // Only the bottom padding is replaced, with the navigation-bar inset height;
                    // the insets are returned unconsumed so child views still receive them.
                    view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, navigationBars.bottom)
                    insets
                }


            }
        }
    }

    /**
     * Must run after the adapter is assigned, because intercept dereferences mImgPagerAdapter with
     * !!.
     */
    private fun initDragViewHelper() {
        activity?.let {
            mDragCloseHelper = DragViewCloseHelper(it)
            binding.apply {
                mDragCloseHelper?.run {
                    setShareElementMode(true)
                    setDragCloseViews(clyContent, vpImageViewer)
                    this.dragCloseListener = object : DragViewCloseHelper.DragCloseListener {
                        override fun intercept(): Boolean {
                            // Returning true while the current photo is zoomed leaves the gesture
                            // to the PhotoView for panning; for example, scale 1.5 intercepts,
                            // while scale 1.0 lets the drag-to-close start.
                            val photoView = mImgPagerAdapter!!.mPhotoViews[viewModel.mCurrentPos]
                            //intercept = false 不拦截
                            return photoView.scale < 0.99 || photoView.scale > 1.01
                        }

                        override fun dragClose(isScrollUp: Boolean) {
                            // Only an upward close reports the current page and finishes; other
                            // directions do nothing here.
                            if (isScrollUp) {
                                "DRAG_VIEW_CHANGE".postEvent(viewModel.mCurrentPos)
                                // Finishing is posted to the root's queue, so it runs after the
                                // event has been posted and the current callback returns.
                                binding.root.post {
                                    activity?.finishAfterTransition()
                                }
                            }
                        }

                        override fun dragCancel() {

                        }

                        override fun dragging(alpha: Float) {
                        }

                        override fun dragStart() {
                            "DRAG_VIEW_CHANGE".postEvent(viewModel.mStartPos)
                        }
                    }
                    setClickListener(object : DragViewCloseHelper.ClickListener {
                        override fun onClick(view: View, isDoubleClick: Boolean) {

                            TILog.d("点击----------DragViewCloseHelper")

                        }
                    })

                }
            }
        }
    }

    /**
     * Called once per list emission, so each emission adds another page-change listener to the
     * same ViewPager.
     */
    @SuppressLint("DefaultLocale")
    private fun setData(list: List<PreviewImage>) {
        activity?.let {
            // The long-click handler passed to the adapter is empty, so long presses are consumed
            // with no action.
            mImgPagerAdapter = ImgPagerAdapter(it, list) {
            }
            binding.apply {
                vpImageViewer.adapter = mImgPagerAdapter
                vpImageViewer.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int,
                    ) {

                    }

                    @SuppressLint("DefaultLocale")
                    override fun onPageSelected(position: Int) {
                        // Labels are 1-based; position 2 of a 10-item list shows "3 / 10".
                        tvCurrentPosition.text = String.format("%d / %d", position + 1, list.size)
                        viewModel.mCurrentPos = position
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }
                })

                // The initial label is set directly from mStartPos, so it is correct without
                // relying on a page-selection callback.
                tvCurrentPosition.text = String.format(
                    "%d / %d",
                    viewModel.mStartPos + 1,
                    list.size
                )

                vpImageViewer.currentItem = viewModel.mStartPos

                initDragViewHelper()

                // The button is only made visible and clickable when the view model allows saving.
                if(viewModel.mSaveEnable){
                    tvSaveImage.visible()
                    tvSaveImage.clickNoRepeat {
                        TILog.d("点击----------保存")
                        val userCenterInfo = UserAccountManager.getUserCenterInfo()

                        // Nothing happens when no user center info is available.
                        userCenterInfo?.let {
                            val currentItem = list[vpImageViewer.getCurrentItem()]

                            val watermarkUrl = currentItem.watermarkUrl
                            // With no watermark URL the original is always downloaded. Otherwise a
                            // member whose memberStatus is "effective" gets the original, and
                            // everyone else is offered the watermarked copy through the dialog.
                            if(watermarkUrl.isNullOrEmpty()){
                                downloadPic(list[binding.vpImageViewer.getCurrentItem()].imageUrl)
                            }else{

                                if(it.isMember){ // 是否是会员
                                    val memberStatus = it.memberStatus
                                    if(memberStatus == "effective"){ // 会员生效中
                                        downloadPic(list[binding.vpImageViewer.getCurrentItem()].imageUrl)
                                    }else{
                                        showSelectDownloadWatermarkImgDialog(watermarkUrl)
                                    }
                                }else {
                                    // 下载有水印的文件
                                    showSelectDownloadWatermarkImgDialog(watermarkUrl)
                                }
                            }
                        }
                    }
                }

            }
        }
    }
    /**
     * Builds a blurred, non-draggable popup bound to the activity's lifecycle and destroyed on
     * dismiss. Choice 0 downloads the watermarked file. Any other choice shows a membership toast
     * and opens the member center.
     */
    private fun showSelectDownloadWatermarkImgDialog(watermarkUrl:String) {
        activity?.let { it ->
            XPopup.Builder(context).apply {
                val popupInfo: PopupInfo = this.popupInfo
                // 设置作用域
                popupInfo.hostLifecycle = it.lifecycle
                hasBlurBg(true)
                popupInfo.isRequestFocus = false
                isDestroyOnDismiss(true)
                popupInfo.enableDrag = false
                popupInfo.navigationBarColor =
                    ContextCompat.getColor(requireContext(), R.color.color_27292B)
                val popupView = SelectDownloadWatermarkImgPopup(
                   it, watermarkUrl) { position ->
                    if (position==0){
                        downloadPic(watermarkUrl) // 下载带水印的文件
                    }else{
                        showToast("请先成为会员后下载")
                        // 跳转会员页
                        activity?.let {
                            MemberCenterActivity.start(it)
                        }
                    }
                }

                // The popup view is created directly, so the builder's configured popupInfo must
                // be attached to it by hand before show.
                popupView.popupInfo = popupInfo
                // 显示
                popupView.show()
            }
        }
    }

    /**
     * Finishing with a transition lets the return animation play; returning true marks the back
     * press as handled.
     */
    override fun handleBackPress(): Boolean {
        activity?.finishAfterTransition()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        immersionBar()
        subData()

    }


    /**
     * Every emission rebuilds the pager and replaces the enter shared-element callback; null
     * emissions are ignored.
     */
    private fun subData() {
        viewModel.previewImageList.observe(viewLifecycleOwner){ previewImageList->
            previewImageList?.let {
                setData(it)
                setEnterSharedElementCallback(object : SharedElementCallback() {
                    override fun onMapSharedElements(
                        names: MutableList<String?>,
                        sharedElements: MutableMap<String?, View?>,
                    ) {
                        //取当前的view
                        var elementName = it[viewModel.mCurrentPos].watermarkUrl
                        if (elementName.isNullOrEmpty()) {
                            elementName = it[viewModel.mCurrentPos].imageUrl
                        }
                        val selectedView = mImgPagerAdapter?.mPhotoViews?.get(viewModel.mCurrentPos)
                        // If the current page's view is not cached, the default mapping is left
                        // untouched.
                        if (selectedView == null) return
                        sharedElements.clear()
                        //参数二的key就是参数一的其中一个值,这两个参数最后会传递到下一个界面的transitionName。根据参数二的value会找到view对象，最终做动画
                        sharedElements[elementName] = selectedView
                        TILog.d("SceneTransitionAnimation:-----------setEnterSharedElementCallback elementName>> $elementName")
                    }
                })
            }
        }

    }
    /**
     * Pages are PhotoViews cached by position; the view itself serves as the page key object.
     */
    inner class ImgPagerAdapter(
        val context: Activity,
        val previewImageList: List<PreviewImage>,
        private val longClick: (PreviewImage) -> Unit,
    ) : PagerAdapter() {
        /**
         * Entries are never removed, so destroyed pages keep their views and instantiateItem
         * reuses them when the pages come back.
         */
        val mPhotoViews: SparseArray<PhotoView> = SparseArray<PhotoView>()

        override fun getCount(): Int {
            return previewImageList.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Only detaches the view from the pager; the cached instance stays in mPhotoViews.
            container.removeView(mPhotoViews[position])
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            var photoView = mPhotoViews[position]
            // The watermark URL wins when non-empty; otherwise the plain image URL is used for
            // both loading and the transition name.
            val elementName = previewImageList[position].watermarkUrl?.takeIf { it.isNotEmpty() } ?: previewImageList[position].imageUrl
            // A new view is built only the first time a position is shown; cached views skip
            // listener setup.
            if (photoView == null) {

                photoView = PhotoView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    adjustViewBounds = true
                    transitionName = elementName

                    //为了SceneTransitionAnimation做准备
                    TILog.d("SceneTransitionAnimation:---------instantiateItem elementName>> ${previewImageList[position]}")
                    setOnClickListener {
                        // A single tap closes the viewer with the return transition.
                        this@PreviewImagesFragment.activity?.finishAfterTransition()
                    }
                    setOnLongClickListener {
                        longClick(previewImageList[position])
                        true
                    }
                    mPhotoViews.put(position, this)
                }
            }
            val imageView = photoView!!
            // GIF paths go through loadGif and also hide the shared loading indicator.
            if(ImageLoadUtil.isGifByPath(elementName)){
                ImageLoadUtil.loadGif(context,elementName, imageView)
                binding.loading.gone()
            }else{
                // Only the start page loads the bitmap itself, with the loading indicator shown.
                // Other pages pass the PreviewImage object to loadImage rather than the URL.
                if (viewModel.mStartPos == position){
                    binding.loading.visible()
                    ImageLoadUtil.getBitmap(context,elementName, object : OnDownloadPicListener{
                        override fun onSuccess(bitmap: Bitmap) {

                            binding.loading.gone()
                            // Bitmaps larger than 6000 px on either side go through loadImage
                            // instead of being set directly; a 4000×7000 bitmap takes that path,
                            // while 4000×5000 is set as is.
                            if (bitmap.getWidth() > 6000 || bitmap.getHeight() > 6000) {
                                ImageLoadUtil.loadImage(elementName, imageView)
                            } else {
                                imageView.setImageBitmap(bitmap)
                            }
                        }

                        override fun onFail() {
                           showToast("加载图片失败")
                            binding.loading.gone()
                        }
                    })

                }else{
                    ImageLoadUtil.loadImage(
                        previewImageList[position],
                        imageView
                    )
                }
            }
            // Only the start page releases the activity's postponed enter transition, once its
            // view is about to draw.
            if (viewModel.mStartPos == position) {
                imageView.getViewTreeObserver().addOnPreDrawListener(
                    object : ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            // The listener removes itself first, so the transition is started only
                            // once per registration.
                            imageView.getViewTreeObserver().removeOnPreDrawListener(this)
                            //开始执行转场动画
                            if(ImageLoadUtil.isGifByPath(elementName)){
                                // For GIFs the start is delayed 100 ms.
                                imageView.postDelayed({
                                    activity?.startPostponedEnterTransition()
                                },100)
                            }else{
                                activity?.startPostponedEnterTransition()
                                TILog.d("SceneTransitionAnimation:---------startPostponedEnterTransition>> $position")
                            }

                            // Returning true lets the current frame draw.
                            return true
                        }
                    })
            }
            // Both adding the view and returning it are needed, because isViewFromObject compares
            // the page view with this returned object.
            container.addView(imageView)
            return imageView
        }
    }

}
