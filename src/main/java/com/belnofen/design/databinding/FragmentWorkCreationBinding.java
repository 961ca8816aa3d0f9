/*
 * Holds typed references to the 73 child views of the fragment_work_creation layout, plus its
 * ConstraintLayout root, so callers reach views through fields instead of repeated lookups. An
 * instance comes either from inflate, which inflates the layout and may attach it to a parent, or
 * from bind, which takes a root that is already inflated. Both paths end in bind. It looks up
 * every ID in a fixed order, stops at the first one it cannot find and throws a
 * NullPointerException naming that ID. The only shared state is the set of final fields, which the
 * private constructor writes once and nothing writes again.
 */
package com.belnofen.design.databinding;

import androidx.viewbinding.ViewBindings;

import com.belnofen.design.R;

public final class FragmentWorkCreationBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The private constructor fills each field below once, with the view that bind found under the
     * matching layout ID, and no field can be reassigned. The NonNull marks are compile-time hints
     * only. bind is what actually guarantees them, because it refuses to build an instance while
     * any lookup returns null.
     */
    @androidx.annotation.NonNull
    public final eightbitlab.com.blurview.BlurTarget blurTargetStyleChild;
    @androidx.annotation.NonNull
    public final eightbitlab.com.blurview.BlurView blurViewStyleChild;
    /**
     * Declared with its exact library class, so the element under bvp_product_styles must be that
     * class or a subclass of it. Otherwise the assignment in bind fails with a ClassCastException
     * rather than the missing-view NullPointerException.
     */
    @androidx.annotation.NonNull
    public final com.zhpan.bannerview.BannerViewPager bvpProductStyles;
    /**
     * The sixteen ConstraintLayout fields that start here share one type, so the compiler cannot
     * tell if two of them are swapped in the constructor's argument list. Their order there, and
     * in the call at the end of bind, has to match exactly.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clAddMoreParameters;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clAttachPhoto;
    /**
     * Two same-typed fields that differ only by a trailing digit. bind checks each ID separately,
     * so both IDs must exist in the layout for binding to succeed.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clAttachPhoto2;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clChildStyle;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clDesc;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clEditIntent;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clExample;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clFeatures;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clIntentMathLoading;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clMoreParameters;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clParams;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clPhoto;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clProductDesc;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clStyles;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clTitle;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clTopSlogan;
    /**
     * The three edit fields are typed AppCompatEditText, so the lookup cast in bind requires that
     * class or a subclass under each of their IDs. Any text they hold lives in the views
     * themselves, because this class keeps only references.
     */
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatEditText etDesc;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatEditText etDetailOptimization;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatEditText etMatchIntent;
    /**
     * Nine image fields typed AppCompatImageView start here. A view under one of these IDs that is
     * not an AppCompatImageView would fail the cast made when bind assigns the lookup result.
     */
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivAddParameters;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivBackStep;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivDeletePhoto;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivDeletePhoto2;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivIntentMathLoading;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivMoreParameters;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivParametersExpand;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivRefreshExample;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivTopSlogan;
    /**
     * Both upload fields use the app's own RoundedImageView class, so the layout must declare that
     * class for these two IDs. The neighbouring image fields use AppCompatImageView instead.
     */
    @androidx.annotation.NonNull
    public final com.belnofen.design.infra.base.ui.components.roundedimageview.RoundedImageView ivUploadAttach;
    @androidx.annotation.NonNull
    public final com.belnofen.design.infra.base.ui.components.roundedimageview.RoundedImageView ivUploadAttach2;
    /**
     * Thirteen LinearLayout fields start here. Any LinearLayout subclass in the layout satisfies
     * them, and only their presence and type are checked.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llDetailOptimization;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llGenerate2d;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llGenerateWork;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llMaterialAndProcess;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llMaterialsParamsFeatures;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llMath;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llRefreshExample;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llSelectMaterial;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llSelectProcess;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llStep1;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llStep2;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llUploadPhoto;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llUploadPhoto2;
    /**
     * Typed with the app's own markdown view class. This class only stores the reference and never
     * calls into it.
     */
    @androidx.annotation.NonNull
    public final com.belnofen.design.infra.markdown.MarkdownView mdThoughtProcess;
    /**
     * Typed as the framework ProgressBar, so any ProgressBar subclass declared under this ID is
     * accepted.
     */
    @androidx.annotation.NonNull
    public final android.widget.ProgressBar progressIntentMathLoading;
    /**
     * Three fields use the plain RecyclerView type, so any RecyclerView subclass in the layout
     * satisfies them. Adapters and layout managers are not set here, so the caller has to attach
     * them.
     */
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView rvExample;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView rvFeatures;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView rvParameters;
    /**
     * Unlike the three RecyclerView fields above, this one requires the app's
     * ScrollableRecyclerView class. A plain RecyclerView under rv_product_style_child would fail
     * the cast in bind.
     */
    @androidx.annotation.NonNull
    public final com.belnofen.design.infra.base.ui.components.rv.ScrollableRecyclerView rvProductStyleChild;
    /**
     * scrollStep1 and scrollThoughtProcess require the app's ScrollableNestedScrollView, while
     * scrollStep2 accepts any NestedScrollView. Changing the declared classes in the layout can
     * therefore break binding for the first and third without affecting the second.
     */
    @androidx.annotation.NonNull
    public final com.belnofen.design.infra.base.ui.components.ScrollableNestedScrollView scrollStep1;
    @androidx.annotation.NonNull
    public final androidx.core.widget.NestedScrollView scrollStep2;
    @androidx.annotation.NonNull
    public final com.belnofen.design.infra.base.ui.components.ScrollableNestedScrollView scrollThoughtProcess;
    /**
     * Fourteen of the fifteen text fields are AppCompatTextView. A plain TextView under one of
     * their IDs would throw ClassCastException during bind.
     */
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvAddParameters;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvEditProductName;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvExample;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvIntentLength;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvIntentMathLoading;
    /**
     * The one text field typed as the framework TextView, so it accepts AppCompatTextView or any
     * other TextView subclass. Changing its type to AppCompatTextView would narrow what the layout
     * may declare under tv_math_error_tips.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView tvMathErrorTips;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvMoreParameters;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvPretty;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvProductDesc;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvProductFeatures;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvProductParameters;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvProductStyle;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSelectMaterial;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSelectProcess;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;
    /**
     * The last three fields are plain View, the widest type, so bind accepts any element under
     * those IDs and checks only that each is present.
     */
    @androidx.annotation.NonNull
    public final android.view.View viewBottomPlaceholder;
    @androidx.annotation.NonNull
    public final android.view.View viewIntentMathProgress;
    @androidx.annotation.NonNull
    public final android.view.View viewIntentMathProgressBg;

    /**
     * Stores the root and all 73 lookups exactly as it receives them. Being private, it can only
     * be reached through bind, so the null checks there are the only guard on the fields.
     * Arguments are positional and many share a type. Adding or removing a view therefore means
     * editing the field, this parameter list, the assignment, the lookup in bind and the call at
     * its end, all in the same position.
     */
    private FragmentWorkCreationBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout root, @androidx.annotation.NonNull eightbitlab.com.blurview.BlurTarget blurTargetStyleChild, @androidx.annotation.NonNull eightbitlab.com.blurview.BlurView blurViewStyleChild, @androidx.annotation.NonNull com.zhpan.bannerview.BannerViewPager bvpProductStyles, @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout clAddMoreParameters, @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout clAttachPhoto, @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout clAttachPhoto2, @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout clChildStyle, @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout clDesc, @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout clEditIntent, @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout clExample, @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout clFeatures, @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout clIntentMathLoading, @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout clMoreParameters, @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout clParams, @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout clPhoto, @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout clProductDesc, @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout clStyles, @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout clTitle, @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout clTopSlogan, @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatEditText etDesc, @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatEditText etDetailOptimization, @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatEditText etMatchIntent, @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView ivAddParameters, @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView ivBackStep, @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView ivDeletePhoto, @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView ivDeletePhoto2, @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView ivIntentMathLoading, @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView ivMoreParameters, @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView ivParametersExpand, @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView ivRefreshExample, @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView ivTopSlogan, @androidx.annotation.NonNull com.belnofen.design.infra.base.ui.components.roundedimageview.RoundedImageView ivUploadAttach, @androidx.annotation.NonNull com.belnofen.design.infra.base.ui.components.roundedimageview.RoundedImageView ivUploadAttach2, @androidx.annotation.NonNull android.widget.LinearLayout llDetailOptimization, @androidx.annotation.NonNull android.widget.LinearLayout llGenerate2d, @androidx.annotation.NonNull android.widget.LinearLayout llGenerateWork, @androidx.annotation.NonNull android.widget.LinearLayout llMaterialAndProcess, @androidx.annotation.NonNull android.widget.LinearLayout llMaterialsParamsFeatures, @androidx.annotation.NonNull android.widget.LinearLayout llMath, @androidx.annotation.NonNull android.widget.LinearLayout llRefreshExample, @androidx.annotation.NonNull android.widget.LinearLayout llSelectMaterial, @androidx.annotation.NonNull android.widget.LinearLayout llSelectProcess, @androidx.annotation.NonNull android.widget.LinearLayout llStep1, @androidx.annotation.NonNull android.widget.LinearLayout llStep2, @androidx.annotation.NonNull android.widget.LinearLayout llUploadPhoto, @androidx.annotation.NonNull android.widget.LinearLayout llUploadPhoto2, @androidx.annotation.NonNull com.belnofen.design.infra.markdown.MarkdownView mdThoughtProcess, @androidx.annotation.NonNull android.widget.ProgressBar progressIntentMathLoading, @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvExample, @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvFeatures, @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvParameters, @androidx.annotation.NonNull com.belnofen.design.infra.base.ui.components.rv.ScrollableRecyclerView rvProductStyleChild, @androidx.annotation.NonNull com.belnofen.design.infra.base.ui.components.ScrollableNestedScrollView scrollStep1, @androidx.annotation.NonNull androidx.core.widget.NestedScrollView scrollStep2, @androidx.annotation.NonNull com.belnofen.design.infra.base.ui.components.ScrollableNestedScrollView scrollThoughtProcess, @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tvAddParameters, @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tvEditProductName, @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tvExample, @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tvIntentLength, @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tvIntentMathLoading, @androidx.annotation.NonNull android.widget.TextView tvMathErrorTips, @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tvMoreParameters, @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tvPretty, @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tvProductDesc, @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tvProductFeatures, @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tvProductParameters, @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tvProductStyle, @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tvSelectMaterial, @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tvSelectProcess, @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tvTitle, @androidx.annotation.NonNull android.view.View viewBottomPlaceholder, @androidx.annotation.NonNull android.view.View viewIntentMathProgress, @androidx.annotation.NonNull android.view.View viewIntentMathProgressBg) {
        // rootView is declared further down but is still a final field, so Java requires this
        // assignment on every constructor path. Where the field appears in the source text does
        // not matter.
        this.rootView = root;
        this.blurTargetStyleChild = blurTargetStyleChild;
        this.blurViewStyleChild = blurViewStyleChild;
        this.bvpProductStyles = bvpProductStyles;
        this.clAddMoreParameters = clAddMoreParameters;
        this.clAttachPhoto = clAttachPhoto;
        this.clAttachPhoto2 = clAttachPhoto2;
        this.clChildStyle = clChildStyle;
        this.clDesc = clDesc;
        this.clEditIntent = clEditIntent;
        this.clExample = clExample;
        this.clFeatures = clFeatures;
        this.clIntentMathLoading = clIntentMathLoading;
        this.clMoreParameters = clMoreParameters;
        this.clParams = clParams;
        this.clPhoto = clPhoto;
        this.clProductDesc = clProductDesc;
        this.clStyles = clStyles;
        this.clTitle = clTitle;
        this.clTopSlogan = clTopSlogan;
        this.etDesc = etDesc;
        this.etDetailOptimization = etDetailOptimization;
        this.etMatchIntent = etMatchIntent;
        this.ivAddParameters = ivAddParameters;
        this.ivBackStep = ivBackStep;
        this.ivDeletePhoto = ivDeletePhoto;
        this.ivDeletePhoto2 = ivDeletePhoto2;
        this.ivIntentMathLoading = ivIntentMathLoading;
        this.ivMoreParameters = ivMoreParameters;
        this.ivParametersExpand = ivParametersExpand;
        this.ivRefreshExample = ivRefreshExample;
        this.ivTopSlogan = ivTopSlogan;
        this.ivUploadAttach = ivUploadAttach;
        this.ivUploadAttach2 = ivUploadAttach2;
        this.llDetailOptimization = llDetailOptimization;
        this.llGenerate2d = llGenerate2d;
        this.llGenerateWork = llGenerateWork;
        this.llMaterialAndProcess = llMaterialAndProcess;
        this.llMaterialsParamsFeatures = llMaterialsParamsFeatures;
        this.llMath = llMath;
        this.llRefreshExample = llRefreshExample;
        this.llSelectMaterial = llSelectMaterial;
        this.llSelectProcess = llSelectProcess;
        this.llStep1 = llStep1;
        this.llStep2 = llStep2;
        this.llUploadPhoto = llUploadPhoto;
        this.llUploadPhoto2 = llUploadPhoto2;
        this.mdThoughtProcess = mdThoughtProcess;
        this.progressIntentMathLoading = progressIntentMathLoading;
        this.rvExample = rvExample;
        this.rvFeatures = rvFeatures;
        this.rvParameters = rvParameters;
        this.rvProductStyleChild = rvProductStyleChild;
        this.scrollStep1 = scrollStep1;
        this.scrollStep2 = scrollStep2;
        this.scrollThoughtProcess = scrollThoughtProcess;
        this.tvAddParameters = tvAddParameters;
        this.tvEditProductName = tvEditProductName;
        this.tvExample = tvExample;
        this.tvIntentLength = tvIntentLength;
        this.tvIntentMathLoading = tvIntentMathLoading;
        this.tvMathErrorTips = tvMathErrorTips;
        this.tvMoreParameters = tvMoreParameters;
        this.tvPretty = tvPretty;
        this.tvProductDesc = tvProductDesc;
        this.tvProductFeatures = tvProductFeatures;
        this.tvProductParameters = tvProductParameters;
        this.tvProductStyle = tvProductStyle;
        this.tvSelectMaterial = tvSelectMaterial;
        this.tvSelectProcess = tvSelectProcess;
        this.tvTitle = tvTitle;
        this.viewBottomPlaceholder = viewBottomPlaceholder;
        this.viewIntentMathProgress = viewIntentMathProgress;
        this.viewIntentMathProgressBg = viewIntentMathProgressBg;
    }

    /**
     * Narrows the ViewBinding return type from View to ConstraintLayout, so callers get the root
     * without a cast.
     */
    @androidx.annotation.NonNull
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        // Returns the stored reference, which is the same object that was passed to bind or
        // produced by inflate. No lookup happens after construction.
        return rootView;
    }

    /**
     * Private and exposed only through getRoot, unlike the child fields, which are public.
     */
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * Overload for when no parent is known. It passes a null parent and false, so the root gets no
     * layout parameters from a parent and is not attached anywhere.
     */
    @androidx.annotation.NonNull
    public static FragmentWorkCreationBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates fragment_work_creation and binds it in one step. When attachToParent is true,
     * parent must be non-null; otherwise addView throws a NullPointerException after inflation has
     * already happened.
     */
    @androidx.annotation.NonNull
    public static FragmentWorkCreationBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Passing false here even when attaching keeps inflate returning the new layout's root.
        // With true, LayoutInflater returns the parent instead, and bind would then search the
        // wrong tree. A non-null parent is still used to create matching layout parameters for the
        // root.
        android.view.View root = inflater.inflate(R.layout.fragment_work_creation, parent, false);
        // Attaching by hand after inflation ends with the same tree as inflating with attachToRoot
        // true, while root still refers to the layout's own top view for the bind call below.
        if (attachToParent) parent.addView(root);
        // If bind throws here, the root stays added to parent, because nothing on this path
        // removes it.
        return bind(root);
    }

    /**
     * Looks up every child view by ID beneath rootView, in alphabetical order of name, and returns
     * a binding only when all 73 are found. The first lookup that returns null ends the search, so
     * only that ID appears in the exception, even if later ones are also absent.
     */
    @androidx.annotation.NonNull
    public static FragmentWorkCreationBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Holds the ID of the lookup in progress, and after a break it is still the ID that
        // failed, which is what the message below reports. The first assignment comes before any
        // break, which satisfies Java's definite-assignment check.
        int id;
        // A labeled block used as a forward jump. Every break missingId skips past the return to
        // the exception code after the block, and the block's final statement is that return, so
        // the block can only be left by returning or by breaking.
        missingId: {
        // For example, if the layout lacks cl_desc, the first seven lookups succeed and id is then
        // set to R.id.cl_desc. findChildViewById returns null, the break exits the block, and the
        // exception message ends with id/cl_desc as formatted by getResourceName.
        id = R.id.blur_target_style_child;
        // findChildViewById returns null when rootView is not a ViewGroup, so such a root always
        // fails at this first lookup. Otherwise it asks each direct child in turn to findViewById
        // the ID and returns the first match. The root's own ID is never matched, and duplicate
        // IDs resolve to the earliest one in child order.
        eightbitlab.com.blurview.BlurTarget blurTargetStyleChild = ViewBindings.findChildViewById(rootView, id);
        // A null here means the ID is absent from this tree. The break leaves id holding
        // blur_target_style_child, so the error names it.
        if (blurTargetStyleChild == null) break missingId;
        id = R.id.blurView_style_child;
        // The generic return type is inferred from the local variable, so a view of another class
        // under this ID throws ClassCastException here, not the NullPointerException from the
        // label path.
        eightbitlab.com.blurview.BlurView blurViewStyleChild = ViewBindings.findChildViewById(rootView, id);
        if (blurViewStyleChild == null) break missingId;
        // The same three steps repeat for each remaining ID: set id, look up, break on null.
        // Assigning id before each lookup is what makes the error message name the right view.
        id = R.id.bvp_product_styles;
        com.zhpan.bannerview.BannerViewPager bvpProductStyles = ViewBindings.findChildViewById(rootView, id);
        if (bvpProductStyles == null) break missingId;
        id = R.id.cl_add_more_parameters;
        androidx.constraintlayout.widget.ConstraintLayout clAddMoreParameters = ViewBindings.findChildViewById(rootView, id);
        if (clAddMoreParameters == null) break missingId;
        id = R.id.cl_attach_photo;
        androidx.constraintlayout.widget.ConstraintLayout clAttachPhoto = ViewBindings.findChildViewById(rootView, id);
        if (clAttachPhoto == null) break missingId;
        id = R.id.cl_attach_photo2;
        androidx.constraintlayout.widget.ConstraintLayout clAttachPhoto2 = ViewBindings.findChildViewById(rootView, id);
        if (clAttachPhoto2 == null) break missingId;
        id = R.id.cl_child_style;
        androidx.constraintlayout.widget.ConstraintLayout clChildStyle = ViewBindings.findChildViewById(rootView, id);
        if (clChildStyle == null) break missingId;
        id = R.id.cl_desc;
        androidx.constraintlayout.widget.ConstraintLayout clDesc = ViewBindings.findChildViewById(rootView, id);
        if (clDesc == null) break missingId;
        id = R.id.cl_edit_intent;
        androidx.constraintlayout.widget.ConstraintLayout clEditIntent = ViewBindings.findChildViewById(rootView, id);
        if (clEditIntent == null) break missingId;
        id = R.id.cl_example;
        androidx.constraintlayout.widget.ConstraintLayout clExample = ViewBindings.findChildViewById(rootView, id);
        if (clExample == null) break missingId;
        id = R.id.cl_features;
        androidx.constraintlayout.widget.ConstraintLayout clFeatures = ViewBindings.findChildViewById(rootView, id);
        if (clFeatures == null) break missingId;
        id = R.id.cl_intent_math_loading;
        androidx.constraintlayout.widget.ConstraintLayout clIntentMathLoading = ViewBindings.findChildViewById(rootView, id);
        if (clIntentMathLoading == null) break missingId;
        id = R.id.cl_more_parameters;
        androidx.constraintlayout.widget.ConstraintLayout clMoreParameters = ViewBindings.findChildViewById(rootView, id);
        if (clMoreParameters == null) break missingId;
        id = R.id.cl_params;
        androidx.constraintlayout.widget.ConstraintLayout clParams = ViewBindings.findChildViewById(rootView, id);
        if (clParams == null) break missingId;
        id = R.id.cl_photo;
        androidx.constraintlayout.widget.ConstraintLayout clPhoto = ViewBindings.findChildViewById(rootView, id);
        if (clPhoto == null) break missingId;
        id = R.id.cl_product_desc;
        androidx.constraintlayout.widget.ConstraintLayout clProductDesc = ViewBindings.findChildViewById(rootView, id);
        if (clProductDesc == null) break missingId;
        id = R.id.cl_styles;
        androidx.constraintlayout.widget.ConstraintLayout clStyles = ViewBindings.findChildViewById(rootView, id);
        if (clStyles == null) break missingId;
        id = R.id.cl_title;
        androidx.constraintlayout.widget.ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
        if (clTitle == null) break missingId;
        id = R.id.cl_top_slogan;
        androidx.constraintlayout.widget.ConstraintLayout clTopSlogan = ViewBindings.findChildViewById(rootView, id);
        if (clTopSlogan == null) break missingId;
        id = R.id.et_desc;
        androidx.appcompat.widget.AppCompatEditText etDesc = ViewBindings.findChildViewById(rootView, id);
        if (etDesc == null) break missingId;
        id = R.id.et_detail_optimization;
        androidx.appcompat.widget.AppCompatEditText etDetailOptimization = ViewBindings.findChildViewById(rootView, id);
        if (etDetailOptimization == null) break missingId;
        id = R.id.et_match_intent;
        androidx.appcompat.widget.AppCompatEditText etMatchIntent = ViewBindings.findChildViewById(rootView, id);
        if (etMatchIntent == null) break missingId;
        id = R.id.iv_add_parameters;
        androidx.appcompat.widget.AppCompatImageView ivAddParameters = ViewBindings.findChildViewById(rootView, id);
        if (ivAddParameters == null) break missingId;
        id = R.id.iv_back_step;
        androidx.appcompat.widget.AppCompatImageView ivBackStep = ViewBindings.findChildViewById(rootView, id);
        if (ivBackStep == null) break missingId;
        id = R.id.iv_delete_photo;
        androidx.appcompat.widget.AppCompatImageView ivDeletePhoto = ViewBindings.findChildViewById(rootView, id);
        if (ivDeletePhoto == null) break missingId;
        id = R.id.iv_delete_photo2;
        androidx.appcompat.widget.AppCompatImageView ivDeletePhoto2 = ViewBindings.findChildViewById(rootView, id);
        if (ivDeletePhoto2 == null) break missingId;
        id = R.id.iv_intent_math_loading;
        androidx.appcompat.widget.AppCompatImageView ivIntentMathLoading = ViewBindings.findChildViewById(rootView, id);
        if (ivIntentMathLoading == null) break missingId;
        id = R.id.iv_more_parameters;
        androidx.appcompat.widget.AppCompatImageView ivMoreParameters = ViewBindings.findChildViewById(rootView, id);
        if (ivMoreParameters == null) break missingId;
        id = R.id.iv_parameters_expand;
        androidx.appcompat.widget.AppCompatImageView ivParametersExpand = ViewBindings.findChildViewById(rootView, id);
        if (ivParametersExpand == null) break missingId;
        id = R.id.iv_refresh_example;
        androidx.appcompat.widget.AppCompatImageView ivRefreshExample = ViewBindings.findChildViewById(rootView, id);
        if (ivRefreshExample == null) break missingId;
        id = R.id.iv_top_slogan;
        androidx.appcompat.widget.AppCompatImageView ivTopSlogan = ViewBindings.findChildViewById(rootView, id);
        if (ivTopSlogan == null) break missingId;
        id = R.id.iv_upload_attach;
        com.belnofen.design.infra.base.ui.components.roundedimageview.RoundedImageView ivUploadAttach = ViewBindings.findChildViewById(rootView, id);
        if (ivUploadAttach == null) break missingId;
        id = R.id.iv_upload_attach2;
        com.belnofen.design.infra.base.ui.components.roundedimageview.RoundedImageView ivUploadAttach2 = ViewBindings.findChildViewById(rootView, id);
        if (ivUploadAttach2 == null) break missingId;
        id = R.id.ll_detail_optimization;
        android.widget.LinearLayout llDetailOptimization = ViewBindings.findChildViewById(rootView, id);
        if (llDetailOptimization == null) break missingId;
        id = R.id.ll_generate_2d;
        android.widget.LinearLayout llGenerate2d = ViewBindings.findChildViewById(rootView, id);
        if (llGenerate2d == null) break missingId;
        id = R.id.ll_generate_work;
        android.widget.LinearLayout llGenerateWork = ViewBindings.findChildViewById(rootView, id);
        if (llGenerateWork == null) break missingId;
        id = R.id.ll_material_and_process;
        android.widget.LinearLayout llMaterialAndProcess = ViewBindings.findChildViewById(rootView, id);
        if (llMaterialAndProcess == null) break missingId;
        id = R.id.ll_materials_params_features;
        android.widget.LinearLayout llMaterialsParamsFeatures = ViewBindings.findChildViewById(rootView, id);
        if (llMaterialsParamsFeatures == null) break missingId;
        id = R.id.ll_math;
        android.widget.LinearLayout llMath = ViewBindings.findChildViewById(rootView, id);
        if (llMath == null) break missingId;
        id = R.id.ll_refresh_example;
        android.widget.LinearLayout llRefreshExample = ViewBindings.findChildViewById(rootView, id);
        if (llRefreshExample == null) break missingId;
        id = R.id.ll_select_material;
        android.widget.LinearLayout llSelectMaterial = ViewBindings.findChildViewById(rootView, id);
        if (llSelectMaterial == null) break missingId;
        id = R.id.ll_select_process;
        android.widget.LinearLayout llSelectProcess = ViewBindings.findChildViewById(rootView, id);
        if (llSelectProcess == null) break missingId;
        // Lookups follow name order, not the order of views in the tree, so ll_step1 and ll_step2
        // are checked after ll_select_process wherever they sit in the layout.
        id = R.id.ll_step1;
        android.widget.LinearLayout llStep1 = ViewBindings.findChildViewById(rootView, id);
        if (llStep1 == null) break missingId;
        id = R.id.ll_step2;
        android.widget.LinearLayout llStep2 = ViewBindings.findChildViewById(rootView, id);
        if (llStep2 == null) break missingId;
        id = R.id.ll_upload_photo;
        android.widget.LinearLayout llUploadPhoto = ViewBindings.findChildViewById(rootView, id);
        if (llUploadPhoto == null) break missingId;
        id = R.id.ll_upload_photo2;
        android.widget.LinearLayout llUploadPhoto2 = ViewBindings.findChildViewById(rootView, id);
        if (llUploadPhoto2 == null) break missingId;
        id = R.id.md_thought_process;
        com.belnofen.design.infra.markdown.MarkdownView mdThoughtProcess = ViewBindings.findChildViewById(rootView, id);
        if (mdThoughtProcess == null) break missingId;
        id = R.id.progress_intent_math_loading;
        android.widget.ProgressBar progressIntentMathLoading = ViewBindings.findChildViewById(rootView, id);
        if (progressIntentMathLoading == null) break missingId;
        id = R.id.rv_example;
        androidx.recyclerview.widget.RecyclerView rvExample = ViewBindings.findChildViewById(rootView, id);
        if (rvExample == null) break missingId;
        id = R.id.rv_features;
        androidx.recyclerview.widget.RecyclerView rvFeatures = ViewBindings.findChildViewById(rootView, id);
        if (rvFeatures == null) break missingId;
        id = R.id.rv_parameters;
        androidx.recyclerview.widget.RecyclerView rvParameters = ViewBindings.findChildViewById(rootView, id);
        if (rvParameters == null) break missingId;
        id = R.id.rv_product_style_child;
        com.belnofen.design.infra.base.ui.components.rv.ScrollableRecyclerView rvProductStyleChild = ViewBindings.findChildViewById(rootView, id);
        if (rvProductStyleChild == null) break missingId;
        id = R.id.scroll_step1;
        com.belnofen.design.infra.base.ui.components.ScrollableNestedScrollView scrollStep1 = ViewBindings.findChildViewById(rootView, id);
        if (scrollStep1 == null) break missingId;
        id = R.id.scroll_step2;
        // scroll_step2 is looked up as NestedScrollView while its two neighbours use
        // ScrollableNestedScrollView. The looser type is why this lookup accepts either class.
        androidx.core.widget.NestedScrollView scrollStep2 = ViewBindings.findChildViewById(rootView, id);
        if (scrollStep2 == null) break missingId;
        id = R.id.scroll_thought_process;
        com.belnofen.design.infra.base.ui.components.ScrollableNestedScrollView scrollThoughtProcess = ViewBindings.findChildViewById(rootView, id);
        if (scrollThoughtProcess == null) break missingId;
        id = R.id.tv_add_parameters;
        androidx.appcompat.widget.AppCompatTextView tvAddParameters = ViewBindings.findChildViewById(rootView, id);
        if (tvAddParameters == null) break missingId;
        id = R.id.tv_edit_product_name;
        androidx.appcompat.widget.AppCompatTextView tvEditProductName = ViewBindings.findChildViewById(rootView, id);
        if (tvEditProductName == null) break missingId;
        id = R.id.tv_example;
        androidx.appcompat.widget.AppCompatTextView tvExample = ViewBindings.findChildViewById(rootView, id);
        if (tvExample == null) break missingId;
        id = R.id.tv_intent_length;
        androidx.appcompat.widget.AppCompatTextView tvIntentLength = ViewBindings.findChildViewById(rootView, id);
        if (tvIntentLength == null) break missingId;
        id = R.id.tv_intent_math_loading;
        androidx.appcompat.widget.AppCompatTextView tvIntentMathLoading = ViewBindings.findChildViewById(rootView, id);
        if (tvIntentMathLoading == null) break missingId;
        id = R.id.tv_math_error_tips;
        // The only text lookup typed as the framework TextView, so it passes for any TextView
        // subclass. The other fourteen text lookups demand AppCompatTextView.
        android.widget.TextView tvMathErrorTips = ViewBindings.findChildViewById(rootView, id);
        if (tvMathErrorTips == null) break missingId;
        id = R.id.tv_more_parameters;
        androidx.appcompat.widget.AppCompatTextView tvMoreParameters = ViewBindings.findChildViewById(rootView, id);
        if (tvMoreParameters == null) break missingId;
        id = R.id.tv_pretty;
        androidx.appcompat.widget.AppCompatTextView tvPretty = ViewBindings.findChildViewById(rootView, id);
        if (tvPretty == null) break missingId;
        id = R.id.tv_product_desc;
        androidx.appcompat.widget.AppCompatTextView tvProductDesc = ViewBindings.findChildViewById(rootView, id);
        if (tvProductDesc == null) break missingId;
        id = R.id.tv_product_features;
        androidx.appcompat.widget.AppCompatTextView tvProductFeatures = ViewBindings.findChildViewById(rootView, id);
        if (tvProductFeatures == null) break missingId;
        id = R.id.tv_product_parameters;
        androidx.appcompat.widget.AppCompatTextView tvProductParameters = ViewBindings.findChildViewById(rootView, id);
        if (tvProductParameters == null) break missingId;
        id = R.id.tv_product_style;
        androidx.appcompat.widget.AppCompatTextView tvProductStyle = ViewBindings.findChildViewById(rootView, id);
        if (tvProductStyle == null) break missingId;
        id = R.id.tv_select_material;
        androidx.appcompat.widget.AppCompatTextView tvSelectMaterial = ViewBindings.findChildViewById(rootView, id);
        if (tvSelectMaterial == null) break missingId;
        id = R.id.tv_select_process;
        androidx.appcompat.widget.AppCompatTextView tvSelectProcess = ViewBindings.findChildViewById(rootView, id);
        if (tvSelectProcess == null) break missingId;
        id = R.id.tv_title;
        androidx.appcompat.widget.AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) break missingId;
        id = R.id.view_bottom_placeholder;
        // The three plain View lookups test presence only, so any widget under these IDs passes.
        android.view.View viewBottomPlaceholder = ViewBindings.findChildViewById(rootView, id);
        if (viewBottomPlaceholder == null) break missingId;
        id = R.id.view_intent_math_progress;
        android.view.View viewIntentMathProgress = ViewBindings.findChildViewById(rootView, id);
        if (viewIntentMathProgress == null) break missingId;
        id = R.id.view_intent_math_progress_bg;
        android.view.View viewIntentMathProgressBg = ViewBindings.findChildViewById(rootView, id);
        // The last check. Reaching the return below means all 73 lookups found a view.
        if (viewIntentMathProgressBg == null) break missingId;

        // rootView is cast to ConstraintLayout only after every lookup passes. A root of another
        // ViewGroup type that contains every ID still fails, but with ClassCastException instead
        // of the missing-view error. Arguments follow field order to match the constructor.
        return new FragmentWorkCreationBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, blurTargetStyleChild, blurViewStyleChild, bvpProductStyles, clAddMoreParameters, clAttachPhoto, clAttachPhoto2, clChildStyle, clDesc, clEditIntent, clExample, clFeatures, clIntentMathLoading, clMoreParameters, clParams, clPhoto, clProductDesc, clStyles, clTitle, clTopSlogan, etDesc, etDetailOptimization, etMatchIntent, ivAddParameters, ivBackStep, ivDeletePhoto, ivDeletePhoto2, ivIntentMathLoading, ivMoreParameters, ivParametersExpand, ivRefreshExample, ivTopSlogan, ivUploadAttach, ivUploadAttach2, llDetailOptimization, llGenerate2d, llGenerateWork, llMaterialAndProcess, llMaterialsParamsFeatures, llMath, llRefreshExample, llSelectMaterial, llSelectProcess, llStep1, llStep2, llUploadPhoto, llUploadPhoto2, mdThoughtProcess, progressIntentMathLoading, rvExample, rvFeatures, rvParameters, rvProductStyleChild, scrollStep1, scrollStep2, scrollThoughtProcess, tvAddParameters, tvEditProductName, tvExample, tvIntentLength, tvIntentMathLoading, tvMathErrorTips, tvMoreParameters, tvPretty, tvProductDesc, tvProductFeatures, tvProductParameters, tvProductStyle, tvSelectMaterial, tvSelectProcess, tvTitle, viewBottomPlaceholder, viewIntentMathProgress, viewIntentMathProgressBg);
        }
        // Reached only through a break. getResourceName turns the integer ID into its
        // package:type/entry name, so the message shows a readable ID, such as one ending in
        // id/cl_desc, rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers of bind and inflate are not forced to
        // handle it. The message carries only the first missing ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
