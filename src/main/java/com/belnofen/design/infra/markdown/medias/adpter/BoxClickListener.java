/*
 * Click handler that routes a click to one of two static adapter callbacks, passing along the
 * stored adapter, the item position and the clicked view.
 */
package com.belnofen.design.infra.markdown.medias.adpter;

import android.view.View;

import com.belnofen.design.infra.markdown.medias.base.BoxAdapter;

public final class BoxClickListener implements View.OnClickListener {
    public final int type;
    public final BoxAdapter adapter;
    public final int position;

    public BoxClickListener(BoxAdapter boxAdapter, int position, int type) {
        this.type = type;
        this.adapter = boxAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type 0 treats the adapter as ImageBoxAdapter and any other value as VideoBoxAdapter, so
        // the type must match the adapter's real class or the cast throws.
        switch (this.type) {
            case 0:
                ImageBoxAdapter.onImageClick((ImageBoxAdapter) this.adapter, this.position, view);
                return;
            default:
                VideoBoxAdapter.onVideoClick((VideoBoxAdapter) this.adapter, this.position, view);
                return;
        }
    }
}
