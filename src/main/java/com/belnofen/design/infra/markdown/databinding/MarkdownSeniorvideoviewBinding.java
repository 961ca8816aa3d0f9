/*
 * Typed holder for the children of the markdown_seniorvideoview layout, whose root is a
 * SeniorVideoView. It includes a nested MarkdownSivVideoBinding for the embedded
 * markdown_siv_video_ll block. bind() resolves nine ids in a fixed order and throws on the first
 * missing one, then binds the nested block, whose own missing children throw from
 * MarkdownSivVideoBinding.bind(). inflate() only builds the layout and delegates to bind().
 */
package com.belnofen.design.infra.markdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.infra.markdown.R;
import com.belnofen.design.infra.markdown.SeniorVideoView;

public final class MarkdownSeniorvideoviewBinding implements ViewBinding {
    @NonNull
    public final ImageView markdownBgImg;
    @NonNull
    public final FrameLayout markdownIconContainer;
    @NonNull
    public final ImageView markdownImg;
    @NonNull
    public final ImageView markdownImgIcon;
    @NonNull
    public final ImageView markdownImgIconAmin;
    @NonNull
    public final TextView markdownImgLinkText;
    @NonNull
    public final LinearLayout markdownImgStatus;
    @NonNull
    public final TextView markdownImgTips;
    /**
     * A nested binding rather than a raw view, so its children are reached through it, for example
     * markdownSivVideoLl.markdownSivPlay.
     */
    @NonNull
    public final MarkdownSivVideoBinding markdownSivVideoLl;
    @NonNull
    private final SeniorVideoView rootView;

    private MarkdownSeniorvideoviewBinding(@NonNull SeniorVideoView seniorVideoView, @NonNull ImageView imageView, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull TextView textView, @NonNull LinearLayout linearLayout, @NonNull TextView textView2, @NonNull MarkdownSivVideoBinding markdownSivVideoBinding) {
        this.rootView = seniorVideoView;
        this.markdownBgImg = imageView;
        this.markdownIconContainer = frameLayout;
        this.markdownImg = imageView2;
        this.markdownImgIcon = imageView3;
        this.markdownImgIconAmin = imageView4;
        this.markdownImgLinkText = textView;
        this.markdownImgStatus = linearLayout;
        this.markdownImgTips = textView2;
        this.markdownSivVideoLl = markdownSivVideoBinding;
    }

    /**
     * Each lookup sits inside the previous null check, so id always names the last id tried. A
     * miss drops out of the nest to the throw with that id. The order is bg image, icon container,
     * image, icon, animated icon, link text, status, tips, then the nested block.
     */
    @NonNull
    public static MarkdownSeniorvideoviewBinding bind(@NonNull View root) {
        int id = R.id.markdown_bg_img;
        ImageView bgImg = (ImageView)ViewBindings.findChildViewById(root, id);
        if (bgImg != null) {
            id = R.id.markdown_icon_container;
            FrameLayout iconContainer = (FrameLayout)ViewBindings.findChildViewById(root, id);
            if (iconContainer != null) {
                id = R.id.markdown_img;
                ImageView img = (ImageView)ViewBindings.findChildViewById(root, id);
                if (img != null) {
                    id = R.id.markdown_img_icon;
                    ImageView imageView = (ImageView)ViewBindings.findChildViewById(root, id);
                    if (imageView != null) {
                        id = R.id.markdown_img_icon_amin;
                        ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(root, id);
                        if (imageView2 != null) {
                            id = R.id.markdown_img_link_text;
                            TextView textView = (TextView)ViewBindings.findChildViewById(root, id);
                            if (textView != null) {
                                id = R.id.markdown_img_status;
                                LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(root, id);
                                if (linearLayout != null) {
                                    id = R.id.markdown_img_tips;
                                    TextView textView2 = (TextView)ViewBindings.findChildViewById(root, id);
                                    if (textView2 != null) {
                                        // This last child is found as a plain View and then bound
                                        // as a whole MarkdownSivVideoBinding, so its six children
                                        // must exist under it as well.
                                        id = R.id.markdown_siv_video_ll;
                                        View view = ViewBindings.findChildViewById(root, id);
                                        if (view != null) {
                                            // A failure here comes from the nested bind() and
                                            // names the nested missing id, not one of this
                                            // layout's ids. That bind() also casts the view to
                                            // RelativeLayout.
                                            MarkdownSivVideoBinding markdownSivVideoBinding = MarkdownSivVideoBinding.bind(view);
                                            // Casting root to SeniorVideoView throws
                                            // ClassCastException for any other root type.
                                            return new MarkdownSeniorvideoviewBinding((SeniorVideoView)root, bgImg, iconContainer, img, imageView, imageView2, textView, linearLayout, textView2, markdownSivVideoBinding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup of one of this layout's own nine ids.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static MarkdownSeniorvideoviewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Creates a detached view with no parent.
        return MarkdownSeniorvideoviewBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static MarkdownSeniorvideoviewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        int layoutId = R.layout.markdown_seniorvideoview;
        // Attach stays false so that inflate returns the new view, not the parent, for bind() to
        // inspect. It is added to viewGroup afterwards only when attachToParent is true, and that
        // case needs a non-null viewGroup or addView throws NullPointerException.
        View view = layoutInflater.inflate(layoutId, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return MarkdownSeniorvideoviewBinding.bind(view);
    }

    /**
     * Returns the SeniorVideoView root captured by bind().
     */
    @Override
    @NonNull
    public SeniorVideoView getRoot() {
        return this.rootView;
    }
}
