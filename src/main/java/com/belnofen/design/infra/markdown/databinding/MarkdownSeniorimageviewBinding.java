/*
 * Typed holder for the eight children of the markdown_seniorimageview layout, whose root is itself
 * a SeniorImageView. inflate() builds the layout and passes it to bind(), which resolves every
 * child by id and throws on the first one missing. The constructor is private, so instances come
 * only from bind().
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
import com.belnofen.design.infra.markdown.SeniorImageView;

public final class MarkdownSeniorimageviewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout markdownIconContainer;
    @NonNull
    public final ImageView markdownImg;
    @NonNull
    public final ImageView markdownImgIcon;
    @NonNull
    public final ImageView markdownImgIconAmin;
    @NonNull
    public final ImageView markdownImgLink;
    @NonNull
    public final TextView markdownImgLinkText;
    @NonNull
    public final LinearLayout markdownImgStatus;
    @NonNull
    public final TextView markdownImgTips;
    /**
     * Typed as SeniorImageView, so bind() requires the view handed to it to be that custom class
     * rather than any layout.
     */
    @NonNull
    private final SeniorImageView rootView;

    private MarkdownSeniorimageviewBinding(@NonNull SeniorImageView seniorImageView, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull TextView textView, @NonNull LinearLayout linearLayout, @NonNull TextView textView2) {
        this.rootView = seniorImageView;
        this.markdownIconContainer = frameLayout;
        this.markdownImg = imageView;
        this.markdownImgIcon = imageView2;
        this.markdownImgIconAmin = imageView3;
        this.markdownImgLink = imageView4;
        this.markdownImgLinkText = textView;
        this.markdownImgStatus = linearLayout;
        this.markdownImgTips = textView2;
    }

    /**
     * Walks the ids in a fixed order from markdown_icon_container to markdown_img_tips, each check
     * nested in the one before. The first failure stops the search and leaves id naming that view.
     * Example: if markdown_img_link is absent, the four earlier lookups succeed and the exception
     * names markdown_img_link.
     */
    @NonNull
    public static MarkdownSeniorimageviewBinding bind(@NonNull View view) {
        int id = R.id.markdown_icon_container;
        FrameLayout iconContainer = (FrameLayout)ViewBindings.findChildViewById(view, id);
        if (iconContainer != null) {
            id = R.id.markdown_img;
            ImageView img = (ImageView)ViewBindings.findChildViewById(view, id);
            if (img != null) {
                id = R.id.markdown_img_icon;
                ImageView imgIcon = (ImageView)ViewBindings.findChildViewById(view, id);
                if (imgIcon != null) {
                    id = R.id.markdown_img_icon_amin;
                    ImageView imgIconAmin = (ImageView)ViewBindings.findChildViewById(view, id);
                    if (imgIconAmin != null) {
                        id = R.id.markdown_img_link;
                        ImageView imgLink = (ImageView)ViewBindings.findChildViewById(view, id);
                        if (imgLink != null) {
                            id = R.id.markdown_img_link_text;
                            TextView imgLinkText = (TextView)ViewBindings.findChildViewById(view, id);
                            if (imgLinkText != null) {
                                id = R.id.markdown_img_status;
                                LinearLayout imgStatus = (LinearLayout)ViewBindings.findChildViewById(view, id);
                                if (imgStatus != null) {
                                    id = R.id.markdown_img_tips;
                                    TextView imgTips = (TextView)ViewBindings.findChildViewById(view, id);
                                    if (imgTips != null) {
                                        // The root cast is only checked at run time. A view that
                                        // is not a SeniorImageView throws ClassCastException here
                                        // even when all eight children are present.
                                        return new MarkdownSeniorimageviewBinding((SeniorImageView)view, iconContainer, img, imgIcon, imgIconAmin, imgLink, imgLinkText, imgStatus, imgTips);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. The message carries the package-qualified resource
        // name of the first missing id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Creates a detached view with no parent.
     */
    @NonNull
    public static MarkdownSeniorimageviewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return MarkdownSeniorimageviewBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static MarkdownSeniorimageviewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        int layoutId = R.layout.markdown_seniorimageview;
        // Inflated with attach false so that bind() receives the new view rather than the parent.
        // The parent still supplies layout params when given. addView runs afterwards only when
        // attachToParent is true, which then requires a non-null viewGroup.
        View view = layoutInflater.inflate(layoutId, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return MarkdownSeniorimageviewBinding.bind(view);
    }

    /**
     * Returns the SeniorImageView root captured by bind().
     */
    @Override
    @NonNull
    public SeniorImageView getRoot() {
        return this.rootView;
    }
}
