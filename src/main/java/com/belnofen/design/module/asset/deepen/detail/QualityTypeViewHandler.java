/*
 * A Function1 click callback for a quality type item that bundles a RecyclerView, the item
 * binding, a list and an ImageView. On invoke it hands all four, plus the clicked View, to a
 * handler picked by an integer type. Types 0 and 1 go to DeepenDesignDetailFragment, while 2 and
 * every other value go to WorkDetailFragment, so the same holder serves both detail screens.
 */
package com.belnofen.design.module.asset.deepen.detail;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnofen.design.databinding.ItemWorkQualityTypeBinding;
import com.belnofen.design.module.asset.works.detail.WorkDetailFragment;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class QualityTypeViewHandler implements Function1 {
    public final int type;
    public final ItemWorkQualityTypeBinding binding;
    public final List list;
    public final RecyclerView recyclerView;
    public final ImageView imageView;

    public QualityTypeViewHandler(int i, List list, ItemWorkQualityTypeBinding itemWorkQualityTypeBinding, RecyclerView recyclerView, ImageView imageView) {
        this.type = i;
        this.recyclerView = recyclerView;
        this.binding = itemWorkQualityTypeBinding;
        this.list = list;
        this.imageView = imageView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Fields are copied into locals first so that each branch passes the same five arguments
        // in one fixed order: recycler view, binding, list, image view, then the clicked view.
        int i = this.type;
        View view = (View) obj;
        ItemWorkQualityTypeBinding itemWorkQualityTypeBinding = this.binding;
        List list = this.list;
        ImageView imageView = this.imageView;
        RecyclerView recyclerView = this.recyclerView;
        switch (i) {
            case 0:
                return DeepenDesignDetailFragment.onQualityTypeListClick(recyclerView, itemWorkQualityTypeBinding, list, imageView, view);
            case 1:
                return DeepenDesignDetailFragment.onQualityTypeListSelected(recyclerView, itemWorkQualityTypeBinding, list, imageView, view);
            case 2:
                return WorkDetailFragment.onQualityTypeListClick(recyclerView, itemWorkQualityTypeBinding, list, imageView, view);
            // Type 3, negatives and any value above 2 fall through to this WorkDetailFragment
            // handler.
            default:
                return WorkDetailFragment.onQualityTypeListChecked(recyclerView, itemWorkQualityTypeBinding, list, imageView, view);
        }
    }
}
