/*
 * Builds an add-view helper whose tip-host roles are each handed to a separate tip object made
 * from the same param provider.
 */
package com.ch999.imoa.chat.chat.view.helper.view

import app.tip.BottomAltTip
import app.tip.BottomTip
import app.tip.BottomTipHost
import app.tip.CenterTipHost
import app.tip.Dismissable
import app.tip.TipActions
import app.tip.TopAltTip
import app.tip.TopTip
import app.tip.TopTipHost
import chat.ui.ChatComponents
import com.ch999.imoa.chat.chat.ChatParamProvider
import com.ch999.imoa.chat.chat.view.helper.ChatBaseParamHelperWithHelpers

/**
 * Each interface is served by the object after its by, and the pairings do not follow the names:
 * for example, TopTipHost calls go to BottomAltTip.
 */
class DefaultChatAddViewHelper(
    helpers: ChatComponents,
    paramProvider: ChatParamProvider
) : ChatBaseParamHelperWithHelpers(
    helpers, paramProvider
), TipActions,
    CenterTipHost by TopAltTip(paramProvider),
    BottomTipHost by BottomTip(paramProvider),
    TopTipHost by BottomAltTip(paramProvider),
    Dismissable by TopTip(paramProvider)
