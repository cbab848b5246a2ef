/*
 * Builds the contact detail list by registering one item provider per row kind on a
 * MultiItemEntityAdapter that starts with the given data list. Five providers receive the same
 * ContactsDetailEventHelper: the user info, position duty, recent task, personal label and contact
 * info ones. Events from those rows therefore go through one shared helper, while the others are
 * created without it. Every provider is added in the init block, before any row is bound.
 */
package adapter3

import com.chad.library.adapter.base.entity.MultiItemEntity
import app.adapter.SpacerItem
import app.multitype.MultiItemEntityAdapter
import contacts.detail.adapter.AchievementAdapter
import contacts.detail.adapter.CardItemBinder
import contacts.detail.adapter.CardTitleBinder
import contacts.detail.adapter.ContactInfoBinder
import contacts.detail.adapter.ContactTrackAdapter
import contacts.detail.adapter.ContactsBaseInfoAdapter
import contacts.detail.adapter.ContactsDetailCardFooterAdapter
import contacts.detail.adapter.ContactsDetailPositionDutyAdapter
import contacts.detail.adapter.EducationInfoProvider
import contacts.detail.adapter.MedalWorkYearProvider
import contacts.detail.adapter.PersonalLabelAdapter
import contacts.detail.adapter.RecentTaskAdapter
import contacts.detail.adapter.RecordTabBinder
import contacts.detail.adapter.SalaryItemProvider
import contacts.detail.adapter.UserInfoAdapter
import contacts.detail.adapter.ViewsCountAdapter
import contacts.detail.helper.ContactsDetailEventHelper

class ContactsMultiAdapter(data: MutableList<MultiItemEntity>, eventHelper: ContactsDetailEventHelper) :
        MultiItemEntityAdapter(data) {
    init {
        addItemProvider(UserInfoAdapter(eventHelper))
        addItemProvider(CardTitleBinder())
        addItemProvider(CardItemBinder())
        addItemProvider(ContactsDetailCardFooterAdapter())
        addItemProvider(ViewsCountAdapter())
        // SpacerItem comes from the shared app adapter package, unlike the contacts detail
        // providers around it.
        addItemProvider(SpacerItem())
        addItemProvider(ContactsBaseInfoAdapter())

        addItemProvider(SalaryItemProvider())
        addItemProvider(MedalWorkYearProvider())
        addItemProvider(ContactsDetailPositionDutyAdapter(eventHelper))

        addItemProvider(AchievementAdapter())
        addItemProvider(RecentTaskAdapter(eventHelper))
        addItemProvider(PersonalLabelAdapter(eventHelper))

        addItemProvider(EducationInfoProvider())
        addItemProvider(RecordTabBinder())
        addItemProvider(ContactInfoBinder(eventHelper))
        addItemProvider(ContactTrackAdapter())
    }
}
