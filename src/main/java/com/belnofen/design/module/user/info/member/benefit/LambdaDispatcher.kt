/*
 * Implements one Function1 that stands in for many different one-argument callbacks, choosing
 * which one runs by the integer metadata and casting the captured object and the argument to the
 * types that branch expects. Most branches forward to a named static helper on a fragment, popup
 * or view model, passing the captured owner and the incoming View, Resource, AlipayResult,
 * SystemBarsInfo or Int. The other branches render collection, map and type-projection text, adapt
 * predicates and no-argument functions, track a shared flag, or fill kotlinx.serialization
 * descriptors. Both fields are fixed at construction, so an instance always takes the same branch.
 */
package com.belnofen.design.module.user.info.member.benefit

import android.view.View
import com.belnofen.design.databinding.DialogInviteFriendsRewardsRulesBinding
import com.belnofen.design.databinding.DialogShareAndOperationBinding
import com.belnofen.design.databinding.DialogShareSentencePosterBinding
import com.belnofen.design.deps.service.model.Resource
import com.belnofen.design.infra.common.kts.SystemBarsInfo
import com.belnofen.design.module.user.info.points.BuyPointsViewModel
import com.belnofen.design.module.user.msg.interaction.follow.FollowMessagesFragment
import com.belnofen.design.module.user.msg.interaction.work.LikeOrCollectMessagesFragment
import com.belnofen.design.module.user.msg.notification.NotificationsFragment
import com.belnofen.design.ui.dialog.BuyNoticePopup
import com.belnofen.design.ui.dialog.BuyWorkCerPopup
import com.belnofen.design.ui.dialog.DeepenReferenceImageGuidePopup
import com.belnofen.design.ui.dialog.EditProductParamPopup
import com.belnofen.design.ui.dialog.ImgExamplePopup
import com.belnofen.design.ui.dialog.InviteFriendsRewardsRulesPopup
import com.belnofen.design.ui.dialog.LikeAndCollectCountPopup
import com.belnofen.design.ui.dialog.PickerAddressPopup
import com.belnofen.design.ui.dialog.RealNameAuthPopup
import com.belnofen.design.ui.dialog.UpdateVersionPopup
import com.belnofen.design.ui.dialog.UploadIdCardExamplePopup
import com.belnofen.design.ui.dialog.share.ShareAndOperationPopup
import com.belnofen.design.ui.dialog.share.ShareSentencePosterPopup
import com.belnofen.design.util.alipay.AlipayResult
import io.github.sceneview.utils.FileKt
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.internal.StringSerializer

/**
 * One-argument callback that selects its behaviour by [metadata] and works on the [captured] object.
 */
class LambdaDispatcher(@JvmField val captured: Any?, @JvmField val metadata: Int) : Function1<Any?, Any?> {
    /**
     * Wraps a no-argument function as a one-argument one by selecting branch 24, which ignores the
     * argument.
     */
    constructor(function0: Function0<Any?>) : this(function0, 24)

    override fun invoke(obj: Any?): Any? {
        // Each branch casts captured and obj without checking, so an instance built with a
        // metadata value whose expected types do not match throws ClassCastException when invoked.
        return when (metadata) {
            0 -> {
                val memberBenefitsFragment = captured as MemberBenefitsFragment
                val v = obj as View
                MemberBenefitsFragment.`handleClick$lambda$33`(memberBenefitsFragment, v)
            }
            1 -> {
                val buyPointsViewModel = captured as BuyPointsViewModel
                val alipayResult = obj as AlipayResult
                BuyPointsViewModel.`handlePayResult$lambda$8`(buyPointsViewModel, alipayResult)
            }
            2 -> {
                val followMessagesFragment = captured as FollowMessagesFragment
                val resource = obj as Resource
                FollowMessagesFragment.`handleResource$lambda$5`(followMessagesFragment, resource)
            }
            3 -> {
                val likeOrCollectMessagesFragment = captured as LikeOrCollectMessagesFragment
                val resource2 = obj as Resource
                LikeOrCollectMessagesFragment.`handleResource$lambda$5`(likeOrCollectMessagesFragment, resource2)
            }
            4 -> {
                val notificationsFragment = captured as NotificationsFragment
                val resource3 = obj as Resource
                NotificationsFragment.`handleResource$lambda$5`(notificationsFragment, resource3)
            }
            5 -> {
                val buyNoticePopup = captured as BuyNoticePopup
                val v2 = obj as View
                BuyNoticePopup.`onClick$lambda$0`(buyNoticePopup, v2)
            }
            6 -> {
                val buyWorkCerPopup = captured as BuyWorkCerPopup
                val v3 = obj as View
                BuyWorkCerPopup.`onClick$lambda$1`(buyWorkCerPopup, v3)
            }
            7 -> {
                val deepenReferenceImageGuidePopup = captured as DeepenReferenceImageGuidePopup
                val v4 = obj as View
                DeepenReferenceImageGuidePopup.`onClick$lambda$4`(deepenReferenceImageGuidePopup, v4)
            }
            8 -> {
                val editProductParamPopup = captured as EditProductParamPopup
                val v5 = obj as View
                EditProductParamPopup.`onClick$lambda$9`(editProductParamPopup, v5)
            }
            9 -> {
                val imgExamplePopup = captured as ImgExamplePopup
                val v6 = obj as View
                ImgExamplePopup.`onClick$lambda$2`(imgExamplePopup, v6)
            }
            // Here the captured object is a view binding rather than the popup, and the argument
            // is system-bar information.
            10 -> {
                val inviteFriendsRewardsRulesBinding = captured as DialogInviteFriendsRewardsRulesBinding
                val systemBarsInfo = obj as SystemBarsInfo
                InviteFriendsRewardsRulesPopup.`showPopupCenter$lambda$4$lambda$3`(inviteFriendsRewardsRulesBinding, systemBarsInfo)
            }
            11 -> {
                val inviteFriendsRewardsRulesPopup2 = captured as InviteFriendsRewardsRulesPopup
                val v7 = obj as View
                InviteFriendsRewardsRulesPopup.`onClick$lambda$4`(inviteFriendsRewardsRulesPopup2, v7)
            }
            12 -> {
                val likeAndCollectCountPopup = captured as LikeAndCollectCountPopup
                val v8 = obj as View
                LikeAndCollectCountPopup.`onClick$lambda$4`(likeAndCollectCountPopup, v8)
            }
            13 -> {
                val pickerAddressPopup = captured as PickerAddressPopup
                val v9 = obj as View
                PickerAddressPopup.`onClick$lambda$2`(pickerAddressPopup, v9)
            }
            // The argument is unboxed to an Int before it is passed to the helper.
            14 -> {
                val realNameAuthPopup = captured as RealNameAuthPopup
                val num = obj as Int
                RealNameAuthPopup.`onResult$lambda$6$lambda$5$lambda$1`(realNameAuthPopup, num)
            }
            15 -> {
                val updateVersionPopup = captured as UpdateVersionPopup
                val v10 = obj as View
                UpdateVersionPopup.`onClick$lambda$5$lambda$0`(updateVersionPopup, v10)
            }
            16 -> {
                val uploadIdCardExamplePopup = captured as UploadIdCardExamplePopup
                val v11 = obj as View
                UploadIdCardExamplePopup.`onClick$lambda$2`(uploadIdCardExamplePopup, v11)
            }
            17 -> {
                val shareAndOperationBinding = captured as DialogShareAndOperationBinding
                val systemBarsInfo2 = obj as SystemBarsInfo
                ShareAndOperationPopup.`onCreate$lambda$4$lambda$3`(shareAndOperationBinding, systemBarsInfo2)
            }
            18 -> {
                val shareSentencePosterBinding = captured as DialogShareSentencePosterBinding
                val systemBarsInfo3 = obj as SystemBarsInfo
                ShareSentencePosterPopup.`onCreate$lambda$5$lambda$4`(shareSentencePosterBinding, systemBarsInfo3)
            }
            19 -> {
                val shareSentencePosterPopup = captured as ShareSentencePosterPopup
                val v12 = obj as View
                ShareSentencePosterPopup.`onClick$lambda$3`(shareSentencePosterPopup, v12)
            }
            // Resolves the file name against the directory that contains the captured file, so a
            // base of a/b/model.glb and "tex.png" opens a/b/tex.png.
            20 -> {
                val resourceFile = obj as String
                val curBasePath = captured as File
                // use closes the stream even if FileKt.Gamma throws, and the returned ByteBuffer
                // wraps its result without copying.
                FileInputStream(File(curBasePath.parent, resourceFile)).use { inputStream ->
                    ByteBuffer.wrap(FileKt.Gamma(inputStream))
                }
            }
            // An element that is the collection itself prints as a placeholder instead of
            // recursing into the collection's own text.
            21 -> if (obj === (captured as AbstractCollection<*>)) "(this Collection)" else obj.toString()
            // Renders one map entry as "key=value", replacing the key or value with a placeholder
            // when it is the map itself, to avoid endless recursion.
            22 -> {
                val entry = obj as Map.Entry<*, *>
                val map = captured as AbstractMap<*, *>
                val k = entry.key
                val value = entry.value
                (if (k === map) "(this Map)" else k.toString()) + "=" + (if (value === map) "(this Map)" else value.toString())
            }
            // A projection with no variance is a star projection and prints "*"; the in and out
            // cases add their keyword before the type text.
            23 -> {
                val typeProjection = obj as KTypeProjection
                when (typeProjection.variance) {
                    null -> "*"
                    KVariance.INVARIANT -> {
                        (typeProjection.type as? TypeReference)?.Beta(true) ?: typeProjection.type.toString()
                    }
                    KVariance.IN -> {
                        "in " + ((typeProjection.type as? TypeReference)?.Beta(true) ?: typeProjection.type.toString())
                    }
                    KVariance.OUT -> {
                        "out " + ((typeProjection.type as? TypeReference)?.Beta(true) ?: typeProjection.type.toString())
                    }
                }
            }
            // The argument is ignored; the result is whatever the wrapped function returns.
            24 -> {
                val function = captured as Function0<*>
                function.invoke()
            }
            // Adapts an (index, value) predicate so it can be applied to IndexedValue items.
            25 -> {
                val indexedValue = obj as IndexedValue<*>
                @Suppress("UNCHECKED_CAST")
                val predicate = captured as Function2<Int, Any?, Boolean>
                predicate.invoke(indexedValue.index, indexedValue.value)
            }
            26 -> {
                // Returns false only for the first null element
                val ref = captured as Ref.BooleanRef
                // The BooleanRef is shared across calls, so once one null has been seen, every
                // later element, null or not, returns true.
                if (ref.element || obj != null) {
                    true
                } else {
                    ref.element = true
                    false
                }
            }
            // Fills a builder with a "type" element holding a string and a "value" element whose
            // descriptor is contextual and named after the base class, so a base class Shape gives
            // "kotlinx.serialization.Polymorphic<Shape>".
            27 -> {
                val builder = obj as ClassSerialDescriptorBuilder
                builder.element("type", StringSerializer.descriptor)
                val serialName = "kotlinx.serialization.Polymorphic<" + (captured as PolymorphicSerializer<*>).baseClass.simpleName + ">"
                val kind = SerialKind.CONTEXTUAL
                val typeParameters = arrayOf<SerialDescriptor>()
                require(!serialName.isBlank()) { "Blank serial names are prohibited" }
                require(kind != StructureKind.CLASS) { "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead" }
                // The value builder is new and has no elements, so the value descriptor is built
                // with an element count of 0 and no type parameters.
                val valueBuilder = ClassSerialDescriptorBuilder(serialName)
                builder.element(
                    "value",
                    SerialDescriptorImpl(serialName, kind, valueBuilder.elementNames.size, typeParameters.toList(), valueBuilder)
                )
                Unit
            }
            // Formats element i as "name: serialName"; for index 0 of a descriptor filled by
            // branch 27 this gives "type: kotlin.String".
            28 -> {
                val i = obj as Int
                val descriptor = captured as SerialDescriptorImpl
                descriptor.getElementName(i) + ": " + descriptor.getElementDescriptor(i).serialName
            }
            else -> {
                // Any other metadata value only checks that the argument is a
                // ClassSerialDescriptorBuilder and returns Unit, adding nothing to the builder.
                obj as ClassSerialDescriptorBuilder
                Unit
            }
        }
    }
}
