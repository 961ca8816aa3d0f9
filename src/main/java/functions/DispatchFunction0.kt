/*
 * Wraps a captured value and an integer selector into a zero-argument function, so one class can
 * serve as many different lazy initializers and serialization descriptor builders. Each call to
 * invoke casts the captured value to the type the selected branch expects and returns that
 * branch's result. No state is kept beyond the two constructor fields. A value of the wrong type
 * for its index is accepted at construction and fails with ClassCastException only when invoke
 * runs.
 */
package functions

import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import com.google.android.filament.Engine
import com.google.android.filament.utils.IBLPrefilterContext
import com.belnofen.design.common.network.NetworkManager
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.highlight.parser.Prettify
import com.belnofen.design.module.asset.UserAssetsTabFragment
import com.belnofen.design.module.asset.deepen.detail.DeepenDesignDetailFragment
import com.belnofen.design.module.asset.works.WorksTabFragment
import com.belnofen.design.module.launch.LaunchScreenFragment
import com.belnofen.design.module.settings.feedback.HelpFeedbackFragment
import com.belnofen.design.module.user.center.PersonalCenterFragment
import com.belnofen.design.module.user.home.UserHomeFragment
import com.belnofen.design.module.user.info.member.benefit.DispatchFunction1
import com.belnofen.design.module.user.msg.SiteMessagesFragment
import com.belnofen.design.module.user.msg.interaction.InteractionTabFragment
import kotlin.reflect.KType
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ContextAwareKt
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.SerialDescriptorsKt
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt

/**
 * Produces one of several values, chosen by [index], from the captured [value].
 */
class DispatchFunction0(val value: Any?, val index: Int) : Function0<Any?> {

    /**
     * The index is matched on every call. Any index outside 0 to 18, negative ones included,
     * reaches the final branch, which casts the value to ObjectSerializer.
     */
    override fun invoke(): Any? {
        return when (index) {
            0->IBLPrefilterContext(value as Engine)
            1->SavedStateRegistryController.Companion.Alpha(value as SavedStateRegistryOwner)
            2->NetworkManager.createLazyValue(value as NetworkManager)
            3->TIBaseViewModel.createLazyValue(value as String)
            4->Prettify.createLazyValue(value as Prettify)
            5->UserAssetsTabFragment.createLazyValue(value as UserAssetsTabFragment)
            6->DeepenDesignDetailFragment.createLazyValue(value as DeepenDesignDetailFragment)
            7->WorksTabFragment.createLazyValue(value as WorksTabFragment)
            8->LaunchScreenFragment.createLazyValue(value as LaunchScreenFragment)
            9->HelpFeedbackFragment.createLazyValue(value as HelpFeedbackFragment)
            10->PersonalCenterFragment.createLazyValue(value as PersonalCenterFragment)
            11->UserHomeFragment.createLazyValue(value as UserHomeFragment)
            12->SiteMessagesFragment.createLazyValue(value as SiteMessagesFragment)
            13->InteractionTabFragment.createLazyValue(value as InteractionTabFragment)
            // A new iterator is created on each call, so repeated invocations each start again
            // from the first array element.
            14->(value as Array<*>).iterator()
            // The captured value is returned without a cast, so a null value yields null here
            // instead of failing.
            15->value
            16-> {
                val serializer = value as PolymorphicSerializer<*>
                // The descriptor gets the polymorphic serial name, OPEN kind and no type-parameter
                // descriptors. Its element-building step is a DispatchFunction1 with selector 27
                // that holds the same serializer. The result is then combined with the
                // serializer's Alpha through ContextAwareKt.Alpha.
                ContextAwareKt.Alpha(
                    SerialDescriptorsKt.Delta(
                        "kotlinx.serialization.Polymorphic",
                        PolymorphicKind.OPEN,
                        arrayOf<SerialDescriptor>(),
                        DispatchFunction1(serializer, 27)
                    ),
                    serializer.Alpha
                )
            }
            // Only the first list element is read, and it is cast to KType. An empty list throws
            // IndexOutOfBoundsException, and the returned classifier may itself be null.
            17-> ((value as ArrayList<*>)[0] as KType).classifier
            18-> {
                val impl = value as SerialDescriptorImpl
                // The same descriptor is passed both as the receiver and, through its Kappa field,
                // as the second argument.
                PluginGeneratedSerialDescriptorKt.Alpha(impl, impl.Kappa)
            }
            else->SerialDescriptorsKt.Delta(
                "kotlin.Unit",
                StructureKind.OBJECT,
                arrayOf<SerialDescriptor>(),
                DispatchFunction1(value as ObjectSerializer<*>, 29)
            )
        }
    }
}
