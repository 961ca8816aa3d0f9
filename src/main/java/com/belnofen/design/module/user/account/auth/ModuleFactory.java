/*
 * Produces one object for a caller that holds it as a kotlin Function0, with the index passed at
 * construction choosing which producer runs. Most branches call a static factory on a fragment,
 * popup or infra class and return its result directly. Branch 23 instead builds a lookup table
 * from kotlin's CharDirectionality entries. invoke keeps no state besides the index, so each call
 * runs the chosen producer again.
 */
package com.belnofen.design.module.user.account.auth;

import com.belnofen.design.infra.base.ui.compose.theme.ColorsKt;
import com.belnofen.design.infra.base.ui.permission.PermissionRequester;
import com.belnofen.design.infra.event.bus.EventBus;
import com.belnofen.design.infra.glide.transformation.ResizeWidthImageViewTarget;
import com.belnofen.design.infra.highlight.HighLightKt;
import com.belnofen.design.infra.log.LogManager;
import com.belnofen.design.module.user.account.profile.PersonalProfileFragment;
import com.belnofen.design.module.user.center.collect.CollectWorksFragment;
import com.belnofen.design.module.user.center.like.LikeWorksFragment;
import com.belnofen.design.module.user.info.honor.level.HonorLevelsFragment;
import com.belnofen.design.module.user.info.member.MemberCenterFragment;
import com.belnofen.design.module.user.info.member.order.MemberOrdersFragment;
import com.belnofen.design.module.user.info.points.BuyPointsFragment;
import com.belnofen.design.module.user.info.points.usage_record.PointsUsageRecordsFragment;
import com.belnofen.design.module.user.msg.interaction.follow.FollowMessagesFragment;
import com.belnofen.design.module.user.msg.interaction.work.LikeOrCollectMessagesFragment;
import com.belnofen.design.module.user.msg.notification.NotificationsFragment;
import com.belnofen.design.module.user.social.fans.UserFansFragment;
import com.belnofen.design.module.user.social.follow.UserFollowFragment;
import com.belnofen.design.module.user.team.list.TeamManageFragment;
import com.belnofen.design.ui.dialog.share.ShareAndOperationPopup;
import com.belnofen.design.ui.dialog.share.ShareHelper;
import com.belnofen.design.ui.dialog.share.ShareSentencePosterPopup;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.CharDirectionality;

/**
 * 各模块 lazy 属性的初始化入口，按 index 分派
 */
public final class ModuleFactory implements Function0 {
    /**
     * Chooses the producer; 0 to 28 are explicit, and any other value, including negatives, yields
     * the log manager in the default branch.
     */
    public final int index;

    public ModuleFactory(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Every branch returns through Object, so nothing here checks that the index matches the
        // type the holder expects.
        switch (index) {
            case 0:
                return RealNameAuthFragment.createHelper();
            case 1:
                return PersonalProfileFragment.createHelper();
            case 2:
                return CollectWorksFragment.createAdapter();
            case 3:
                return LikeWorksFragment.createAdapter();
            case 4:
                return HonorLevelsFragment.createAdapter();
            case 5:
                return MemberCenterFragment.createPackageAdapter();
            case 6:
                return MemberCenterFragment.createRightsAdapter();
            case 7:
                return MemberCenterFragment.createHelper();
            case 8:
                return MemberOrdersFragment.createAdapter();
            case 9:
                return BuyPointsFragment.createAdapter();
            case 10:
                return PointsUsageRecordsFragment.createAdapter();
            case 11:
                return PointsUsageRecordsFragment.createHelper();
            case 12:
                return FollowMessagesFragment.createAdapter();
            case 13:
                return LikeOrCollectMessagesFragment.createAdapter();
            case 14:
                return NotificationsFragment.createAdapter();
            case 15:
                return UserFansFragment.createHelper();
            case 16:
                return UserFollowFragment.createHelper();
            case 17:
                return TeamManageFragment.createHelper();
            case 18:
                return ShareAndOperationPopup.createOperationAdapter();
            case 19:
                return ShareAndOperationPopup.createShareAdapter();
            case 20:
                return ShareHelper.createShareParams();
            case 21:
                return ShareHelper.createWxEventHandler();
            case 22:
                return ShareSentencePosterPopup.createAdapter();
            case 23: {
                // 以 value 为键的 CharDirectionality 映射
                Iterable entries = CharDirectionality.getEntries();
                // collectionSizeOrDefault gives the size when entries is a Collection and 10
                // otherwise, and mapCapacity turns that expected size into a table capacity sized
                // for that many keys.
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10));
                // The capacity is raised to at least 16: if mapCapacity returns 7, the map is
                // created with 16, while a computed capacity of 16 or more is used as is.
                Map map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                // LinkedHashMap keeps entries in the order getEntries returns them, and if two
                // entries share a value, the later put replaces the earlier one.
                for (Object entry : entries) {
                    map.put(((CharDirectionality) entry).getValue(), entry);
                }
                // A new map is built on every invoke, so callers that need one shared table must
                // keep the first result.
                return map;
            }
            case 24:
                return ColorsKt.defaultColors();
            case 25:
                return PermissionRequester.createInstance();
            case 26:
                return EventBus.createInstance();
            case 27:
                return ResizeWidthImageViewTarget.createTransitionFactory();
            case 28:
                return HighLightKt.createHelper();
            default:
                return LogManager.createInstance();
        }
    }
}
