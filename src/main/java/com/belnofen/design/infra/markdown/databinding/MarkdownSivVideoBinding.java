/*
 * Typed holder for the six children of the markdown_siv_video layout, rooted at a RelativeLayout.
 * It is built either on its own through inflate() or by MarkdownSeniorvideoviewBinding.bind(),
 * which wraps an existing markdown_siv_video_ll view with it. Either way, bind() looks up every
 * child and throws if any is missing.
 */
package com.belnofen.design.infra.markdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnofen.design.infra.markdown.R;

public final class MarkdownSivVideoBinding implements ViewBinding {
    @NonNull
    public final ImageView markdownSivAuthIcon;
    @NonNull
    public final ImageView markdownSivIcon;
    @NonNull
    public final TextView markdownSivName;
    @NonNull
    public final ImageView markdownSivPlay;
    @NonNull
    public final TextView markdownSivTime;
    @NonNull
    public final ImageView markdownSivWxIcon;
    /**
     * Set only by bind(), since the constructor is private.
     */
    @NonNull
    private final RelativeLayout rootView;

    private MarkdownSivVideoBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull ImageView imageView3, @NonNull TextView textView2, @NonNull ImageView imageView4) {
        this.rootView = relativeLayout;
        this.markdownSivAuthIcon = imageView;
        this.markdownSivIcon = imageView2;
        this.markdownSivName = textView;
        this.markdownSivPlay = imageView3;
        this.markdownSivTime = textView2;
        this.markdownSivWxIcon = imageView4;
    }

    /**
     * Checks in this order: auth icon, icon, name, play, time, wx icon. id tracks the latest one,
     * so the thrown message names the first absent child. Example: with markdown_siv_name missing,
     * the first two lookups pass and the message names markdown_siv_name.
     */
    @NonNull
    public static MarkdownSivVideoBinding bind(@NonNull View view) {
        int id = R.id.markdown_siv_auth_icon;
        ImageView authIcon = (ImageView)ViewBindings.findChildViewById(view, id);
        if (authIcon != null) {
            id = R.id.markdown_siv_icon;
            ImageView icon = (ImageView)ViewBindings.findChildViewById(view, id);
            if (icon != null) {
                id = R.id.markdown_siv_name;
                TextView name = (TextView)ViewBindings.findChildViewById(view, id);
                if (name != null) {
                    id = R.id.markdown_siv_play;
                    ImageView play = (ImageView)ViewBindings.findChildViewById(view, id);
                    if (play != null) {
                        id = R.id.markdown_siv_time;
                        TextView time = (TextView)ViewBindings.findChildViewById(view, id);
                        if (time != null) {
                            id = R.id.markdown_siv_wx_icon;
                            ImageView wxIcon = (ImageView)ViewBindings.findChildViewById(view, id);
                            if (wxIcon != null) {
                                // The view must be a RelativeLayout. The view passed in from
                                // MarkdownSeniorvideoviewBinding is cast here too, so that
                                // layout's markdown_siv_video_ll must be one as well.
                                return new MarkdownSivVideoBinding((RelativeLayout)view, authIcon, icon, name, play, time, wxIcon);
                            }
                        }
                    }
                }
            }
        }
        // The message is built from the full resource name of the missing id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent and returns the binding of a detached view.
     */
    @NonNull
    public static MarkdownSivVideoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return MarkdownSivVideoBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static MarkdownSivVideoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        int layoutId = R.layout.markdown_siv_video;
        // Attach stays false so that inflate returns the new RelativeLayout that bind() expects.
        // viewGroup.addView runs only when attachToParent is true and throws NullPointerException
        // if viewGroup is null.
        View view = layoutInflater.inflate(layoutId, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return MarkdownSivVideoBinding.bind(view);
    }

    /**
     * Returns the RelativeLayout root captured by bind().
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
