/*
 * Identifies a member by phone number. Only 11-character input starting with 1 is searched, and
 * any other input shows the format error. Submission uses the base class flag.
 */
package home.scan.strategy

import com.soldalin.home.helper.scan.model.data.SearchMemberResultData

class PhoneVerifyStrategy(
    provider: StrategyHost,
) : MemberVerifyStrategy(provider, "会员手机号") {

    override suspend fun searchMember(text: String): Result<SearchMemberResultData> {
        return repository.searchMemberByPhoneNumber(text)
    }

    override fun isValidInput(keywords: String): Boolean {
        return keywords.startsWith('1') && keywords.length == 11
    }

    override val errorMessage: String
        get() = "手机号格式错误"
}
