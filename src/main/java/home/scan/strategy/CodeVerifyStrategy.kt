/*
 * Identifies a member by member code. Input of 4 or 5 characters starts a code search, and
 * submission always passes isSubmitEnabled as true.
 */
package home.scan.strategy

import com.soldalin.home.helper.scan.model.data.SearchMemberResultData

class CodeVerifyStrategy(provider: StrategyHost) : MemberVerifyStrategy(provider, "会员识别码"){
    override val isSubmitEnabled: Boolean = true
    override suspend fun searchMember(text: String): Result<SearchMemberResultData> {
        return repository.searchMemberByMemberCode(text)
    }

    override fun isValidInput(keywords: String): Boolean {
        return  keywords.length in 4..<6
    }

    override val errorMessage: String
        get() = "会员识别码错误"
}
