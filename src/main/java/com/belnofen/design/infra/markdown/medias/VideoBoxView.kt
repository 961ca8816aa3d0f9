/*
 * Supplies the video form of the box container: it builds an anonymous BaseBoxView whose adapter
 * is a VideoBoxAdapter and whose callbacks are tied back to this container. Item clicks are logged
 * and then forwarded to the container's clickListener. Incoming lists are filtered before display.
 * Showing or hiding the box toggles this outer view's own visibility.
 */
package com.belnofen.design.infra.markdown.medias

import android.content.Context
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.infra.markdown.data.RichVideo
import com.belnofen.design.infra.markdown.medias.adpter.VideoBoxAdapter
import com.belnofen.design.infra.markdown.medias.base.BaseBoxView
import com.belnofen.design.infra.markdown.medias.base.BoxAdapter
import com.belnofen.design.infra.markdown.medias.base.BoxContainerView
import com.belnofen.design.infra.markdown.medias.base.OnBoxItemClickListener

/**
 * 视频的容器view
 */
class VideoBoxView(context: Context) : BoxContainerView<RichVideo>(context){


    /**
     * A new box view and adapter are created on every call, so each returned view has its own
     * click wiring.
     */
    override fun createBoxView(): BaseBoxView<RichVideo> {
        return object : BaseBoxView<RichVideo>(context){
            override fun createAdapter(): BoxAdapter<RichVideo> {
                return VideoBoxAdapter(context, object : OnBoxItemClickListener<RichVideo> {
                    override fun onItemClick(position: Int, isMore: Boolean, data: List<RichVideo>) {
                        TILog.d("senior","position:$position isMore:$isMore")
                       // clickListener is nullable; when it is unset, a tap is only logged and
                       // goes nowhere.
                       clickListener?.onItemClick(position,isMore,data)
                    }

                })
            }

            /**
             * A null list yields an empty list, and a new ArrayList is returned so the caller's
             * list is not changed. For example, scenes [1, 2, 2] leave two items.
             */
            override fun handleData(list: List<RichVideo>?): List<RichVideo> {
                val arr = ArrayList<RichVideo>()
                list?.forEach {
                    if(it.scene == 2){// 只保留 scene 为 2 的视频
                        arr.add(it)
                    }

                }
                return arr
            }


            // 控制的是外层容器的显隐
            override fun showBox(show:Boolean){
                // Visibility is written only when it differs from the current value.
                if(show){
                    if(this@VideoBoxView.visibility != VISIBLE){
                        this@VideoBoxView.visibility = VISIBLE
                    }
                }else{
                    if(this@VideoBoxView.visibility != GONE){
                        this@VideoBoxView.visibility = GONE
                    }
                }
            }

            /**
             * Fixed ratios handed to the base box view; they are returned as constants, not
             * computed.
             */
            override val radio: Float
                get() = 0.5956113f

            override val oneRadio: Float
                get() = 0.75f

        }
    }
}
