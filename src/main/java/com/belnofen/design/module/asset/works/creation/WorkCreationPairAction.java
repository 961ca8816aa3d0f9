/*
 * Stores a payload and a fragment under loose types and casts both per branch, so one class serves
 * both the work creation screen and the user home screen. Index 0 expects a ProductMaterial
 * payload, and index 1 expects a FragmentWorkCreationBinding with a Boolean first argument. Any
 * other index expects a List payload, and each of these branches takes a String second argument.
 */
package com.belnofen.design.module.asset.works.creation;

import com.belnofen.design.databinding.FragmentWorkCreationBinding;
import com.belnofen.design.deps.service.model.response.ProductMaterial;
import com.belnofen.design.infra.base.ui.TIBaseVBFragment;
import com.belnofen.design.module.user.home.UserHomeFragment;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Two-argument callback bound to a payload; {@code index} selects the fragment handler and the payload's type.
 */
public final class WorkCreationPairAction implements Function2 {
   public final int index;
   public final Object payload;
   public final TIBaseVBFragment fragment;

   public WorkCreationPairAction(Object payload, TIBaseVBFragment fragment, int index) {
      this.index = index;
      this.payload = payload;
      this.fragment = fragment;
   }

   public final Object invoke(Object first, Object second) {
      switch (this.index) {
         case 0:
            return WorkCreationFragment.onMaterialSelected((ProductMaterial)this.payload, (WorkCreationFragment)this.fragment, (Integer)first, (String)second);
         case 1:
            return WorkCreationFragment.onBindingInputChanged((FragmentWorkCreationBinding)this.payload, (WorkCreationFragment)this.fragment, (Boolean)first, (String)second);
         default:
            // Any index other than 0 or 1 goes to UserHomeFragment, so the fragment passed in must
            // be a UserHomeFragment or the cast fails.
            return UserHomeFragment.onReportOptionSelected((List)this.payload, (UserHomeFragment)this.fragment, (Integer)first, (String)second);
      }
   }
}
